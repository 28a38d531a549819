/*
 * Robolectric tests of the settings screen (Arabic font, font size, night mode, daily reminder),
 * of the new-word form and its validator, and of a user's word surviving a re-copy of the shipped
 * dictionary. RecyclerView.rows lays a list out on a fixed 1080 px wide area so its rows exist as
 * child views. searchCards opens Main's search, types a query and polls until the result cards
 * meet a condition. Settings are read back from each PreferenceView's value and from the "prefs"
 * shared preferences. Effects are then checked where they show up: in card text sizes and
 * typefaces, in scheduled alarms, in the uiMode of the next activity, and in the suggestions the
 * test server receives.
 */
package io.arabic.dictionary.settings

import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.installDictionary
import io.arabic.dictionary.launch
import io.arabic.dictionary.favorite.viewsWithText
import io.arabic.dictionary.nextStartedActivity
import io.arabic.dictionary.waitUntil
import io.arabic.dictionary.withServer

import android.app.AlarmManager
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.mancj.materialsearchbar.MaterialSearchBar
import io.arabic.dictionary.data.model.ArabicLetter
import io.arabic.dictionary.data.model.NewArticleSuggestion
import io.arabic.dictionary.data.model.PartOfSpeech
import io.arabic.dictionary.data.model.VerbPattern
import io.arabic.dictionary.ui.screen.addarticle.NewArticleActivity
import io.arabic.dictionary.ui.screen.detail.ArticleDetailActivity
import io.arabic.dictionary.ui.screen.main.MainActivity
import io.arabic.dictionary.ui.screen.settings.SettingsActivity
import io.arabic.dictionary.ui.widget.PreferenceView
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Lays the list out so its rows exist as views, and returns them. */
fun RecyclerView.rows(): List<View> {
    // The height is AT_MOST 6000, so a short list is not stretched. Rows that fall below 6000 px
    // are not laid out and are missing from the result.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, 6000)
    return (0 until childCount).map { getChildAt(it) }
}

/**
 * Casts to MaterialDialog; any other dialog type throws.
 */
fun Dialog.list(): RecyclerView = (this as MaterialDialog).recyclerView

/** The search screen of Main, with [query] typed into its search bar; the result cards' views. */
fun searchCards(query: String, expect: (List<View>) -> Boolean = { it.isNotEmpty() }): List<View> {
    // Every call launches a new MainActivity, so a search after a settings change sees the new
    // settings.
    val main = launch(MainActivity::class.java)
    main.findViewById<View>(R.id.searchButton)!!.performClick()
    main.findViewById<MaterialSearchBar>(R.id.searchBar)!!.searchEditText.setText(query)
    var cards = emptyList<View>()
    waitUntil {
        // Only rows holding txtArInf count as cards. The list is laid out again on each poll,
        // because results arrive asynchronously.
        cards = main.findViewById<RecyclerView>(R.id.cardlist)!!.rows().filter { it.findViewById<View>(R.id.txtArInf) != null }
        expect(cards)
    }
    // The result of waitUntil is ignored, so cards may not meet expect. Callers fail later,
    // through first() or single().
    return cards
}

fun View.arabic(): TextView = findViewById(R.id.txtArInf)!!

@RunWith(RobolectricTestRunner::class)
class SettingsNewWordTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the value text a PreferenceView shows, as the settings screen renders it.
     */
    private fun settingsValue(activity: SettingsActivity, id: Int) = activity.findViewById<PreferenceView>(id)!!.value

    @Test
    fun settingsChangeFontSizeThemeAndReminder() = withServer {
        installDictionary()
        // Baseline text size of the first card, in px, taken before any setting changes.
        val before = searchCards("كتب").first().arabic().textSize
        val settings = launch(SettingsActivity::class.java)

        // Arabic font: Arial
        settings.findViewById<View>(R.id.arabicFontView)!!.performClick()
        // Idling the main looper lets the click's dialog show before it is read as the latest
        // dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val fonts = ShadowDialog.getLatestDialog()
        // The third row is picked, and the font setting must then read font_name_arial.
        fonts.list().rows()[2].performClick()
        (fonts as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        assertEquals(app.getString(R.string.font_name_arial), settingsValue(settings, R.id.arabicFontView))

        // Font size: three steps up from the default
        settings.findViewById<View>(R.id.fontSizeView)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val size = ShadowDialog.getLatestDialog() as MaterialDialog
        (size.findViewById(R.id.seekBar) as SeekBar).progress = 8
        size.getActionButton(DialogAction.POSITIVE).performClick()
        val defaultSize = app.resources.getInteger(R.integer.default_font_size)
        assertEquals((defaultSize + 3).toString(), settingsValue(settings, R.id.fontSizeView))

        // Reminder off, then on at 07:45
        val switch = settings.findViewById<Switch>(R.id.notificationsSwitch)!!
        assertTrue(switch.isChecked)
        switch.performClick()
        // The key is read with the default true, so the assertion fails unless the switch wrote
        // false.
        assertFalse(App.appComponent.let { settingsPrefs().getBoolean("dailyNotificationsEnabled", true) })
        switch.performClick()
        // The default is false this time, so the key must have been written true.
        assertTrue(settingsPrefs().getBoolean("dailyNotificationsEnabled", false))
        settings.findViewById<View>(R.id.dailyNotificationsTimeView)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(7, 45)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("07:45", settingsValue(settings, R.id.dailyNotificationsTimeView))
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // Matches the alarm by the receiver's class-name suffix. single() fails if a second daily
        // alarm was scheduled.
        val alarm = alarms.single { shadowOf(it.operation).savedIntent.component?.className?.endsWith("DailyNotificationReceiver") == true }
        val at = DateTime(alarm.triggerAtTime)
        assertEquals(7 to 45, at.hourOfDay to at.minuteOfHour)
        // The trigger must be the next 07:45, within the coming 24 hours.
        assertTrue(at.isAfterNow && at.isBefore(DateTime.now().plusDays(1)))
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)

        // The search and detail screens show the chosen font and size.
        val card = searchCards("كتب").first()
        // textSize is in px, so three sp steps add 3 × scaledDensity px to the baseline, with a
        // tolerance of 0.5 px.
        assertEquals(before + 3 * app.resources.displayMetrics.scaledDensity, card.arabic().textSize, 0.5f)
        assertEquals(ResourcesCompat.getFont(app, R.font.arial), card.arabic().typeface)
        val detail = launch(ArticleDetailActivity::class.java, ArticleDetailActivity.createIntent(app, 5))
        var title: TextView? = null
        // The detail list is laid out on every poll. Its first row with txtArInf carries the
        // word's title text.
        assertTrue(waitUntil { title = detail.findViewById<RecyclerView>(R.id.recyclerView)!!.rows().firstOrNull { it.findViewById<View>(R.id.txtArInf) != null }?.arabic(); title != null })
        assertEquals(ResourcesCompat.getFont(app, R.font.arial), title!!.typeface)
    }

    @Test
    fun darkModeChoiceIsKeptAndAppliedAtOnce() {
        // Activities left by earlier tests in this JVM would be recreated too: only this test's screen stays registered.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).clear()
        val settings = launch(SettingsActivity::class.java)
        try {
            settings.findViewById<View>(R.id.nightModeView)!!.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The first row of the night-mode dialog turns dark mode on, and it applies without a
            // positive button.
            ShadowDialog.getLatestDialog().list().rows()[0].performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            // -5 is only a fallback that never equals MODE_NIGHT_YES, so the assertion fails
            // unless the choice was stored.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, settingsPrefs().getInt("PREF_NIGHT_MODE", -5))
            assertEquals(app.getString(R.string.dm_enabled), settingsValue(settings, R.id.nightModeView))
            // The next screen opens in the dark theme.
            val detail = launch(SettingsActivity::class.java)
            assertEquals(Configuration.UI_MODE_NIGHT_YES, detail.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } finally {
            // Resets the process-wide night mode even if an assertion fails, so later tests start
            // from following the system.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    private fun settingsPrefs() = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    private fun fill(activity: NewArticleActivity, part: PartOfSpeech, word: String, root: String, vararg translations: String) {
        // The part of speech is chosen by setting the spinner's text to its localized name.
        activity.findViewById<io.arabic.dictionary.ui.widget.SpinnerInputLayout>(R.id.partOfSpeechView)!!.text = app.getString(part.nameRes)
        activity.findViewById<io.arabic.dictionary.ui.widget.MergedTextInputLayout>(R.id.arabicWordView)!!.editText!!.setText(word)
        activity.findViewById<io.arabic.dictionary.ui.widget.MergedTextInputLayout>(R.id.rootView)!!.editText!!.setText(root)
        val container = activity.findViewById<ViewGroup>(R.id.translationsContainer)!!
        // Each translation adds a new row and then fills the last child of the container, which is
        // the row just added.
        translations.forEach {
            activity.findViewById<View>(R.id.addTranslationButton)!!.performClick()
            container.getChildAt(container.childCount - 1).findViewById<TextView>(R.id.featureEditText)!!.text = it
        }
    }

    private fun save(activity: NewArticleActivity) = shadowOf(activity).clickMenuItem(R.id.action_save)

    @Test
    fun newWordsFromSettingsAreSavedSentAndFound() = withServer { server ->
        installDictionary()
        val settings = launch(SettingsActivity::class.java)
        settings.findViewById<View>(R.id.newArticleButton)!!.performClick()
        val intent = nextStartedActivity()!!
        assertEquals(NewArticleActivity::class.java.name, intent.component!!.className)

        // A word typed in Latin letters is refused with the validator's warning, and nothing is sent.
        val form = launch(NewArticleActivity::class.java, intent)
        // A Latin-letter word with a Latin root must be stopped on the device.
        fill(form, PartOfSpeech.NOUN, "qalam", "qlm", "ручка")
        save(form)
        val warning = app.getString(R.string.warn_word_ar_symbols)
        assertTrue(waitUntil { viewsWithText(form.window.decorView, warning).isNotEmpty() })
        // The server has received nothing, so the refused form sent no request.
        assertTrue(server.articleSuggestions().isEmpty())

        // A noun with a plural
        val noun = launch(NewArticleActivity::class.java, intent)
        fill(noun, PartOfSpeech.NOUN, "حَاسُوبٌ", "حسب", "компьютер", "вычислитель")
        noun.findViewById<View>(R.id.addNounPluralButton)!!.performClick()
        val plurals = noun.findViewById<ViewGroup>(R.id.nounPluralsContainer)!!
        plurals.getChildAt(0).findViewById<TextView>(R.id.featureEditText)!!.text = "حَوَاسِيبُ"
        save(noun)
        // A successful save finishes the form and shows the new_article_added toast.
        assertTrue(waitUntil { noun.isFinishing })
        assertEquals(app.getString(R.string.new_article_added), ShadowToast.getTextOfLatestToast())

        // A verb of form I with its present-tense vowel
        val verb = launch(NewArticleActivity::class.java, intent)
        fill(verb, PartOfSpeech.VERB, "رَقَصَ", "رقص", "танцевать")
        // The verb form is chosen by text in the spinner's "I (formulae)" format, and the vowel by
        // its localized letter name.
        verb.findViewById<io.arabic.dictionary.ui.widget.SpinnerInputLayout>(R.id.verbFormView)!!.text = "I (${VerbPattern.I.formulae})"
        verb.findViewById<io.arabic.dictionary.ui.widget.SpinnerInputLayout>(R.id.futureTenseView)!!.text = app.getString(ArabicLetter.DAMMA.localizedName)
        save(verb)
        assertTrue(waitUntil { verb.isFinishing })

        // The server must hold exactly the two valid words, in the order they were saved.
        assertEquals(listOf("حَاسُوبٌ", "رَقَصَ"), server.articleSuggestions().map { it.article.get("arabicWord").asString })
        val cards = searchCards("компьютер")
        assertEquals("حَاسُوبٌ", cards.single().arabic().text.toString())
        // Either translation of the noun finds the same single card.
        assertEquals("حَاسُوبٌ", searchCards("вычислитель").single().arabic().text.toString())
        val verbCard = searchCards("رقص").single()
        assertEquals("رَقَصَ", verbCard.arabic().text.toString())
        // The verb's form text must contain "(у)", the text expected for the damma vowel picked
        // above.
        assertTrue(verbCard.findViewById<TextView>(R.id.txtForm)!!.text.toString().contains("(у)"))
    }

    @Test
    fun validatorRefusesIncompleteWords() {
        // The validator comes from a new AddArticlePresenter; App.appComponent is touched first
        // inside let.
        val validator = App.appComponent.let { io.arabic.dictionary.ui.screen.addarticle.AddArticlePresenter().newArticleValidator }
        // The defaults build a valid noun, so each call below changes one field and gets that
        // field's warning.
        fun word(part: PartOfSpeech?, word: String? = "قَلَمٌ", root: String? = "قلم", translations: List<String>? = listOf("ручка"),
                 form: VerbPattern? = null, vowel: ArabicLetter? = null) =
            validator.validate(NewArticleSuggestion(partOfSpeech = part, arabicWord = word, root = root, translations = translations, verbForm = form, haraka = vowel))
        fun warn(id: Int) = app.getString(id)

        assertEquals(warn(R.string.warn_select_part_of_speech), word(null).error)
        assertEquals(warn(R.string.warn_type_arabic_word), word(PartOfSpeech.NOUN, word = "").error)
        assertEquals(warn(R.string.warn_type_word_root), word(PartOfSpeech.NOUN, root = null).error)
        assertEquals(warn(R.string.warn_word_ar_symbols), word(PartOfSpeech.NOUN, word = "qalam").error)
        assertEquals(warn(R.string.warn_root_ar_symbols), word(PartOfSpeech.NOUN, root = "qlm").error)
        assertEquals(warn(R.string.warn_add_translations), word(PartOfSpeech.NOUN, translations = emptyList()).error)
        // A verb with a vowel but no form is refused for the missing form. The next line shows
        // that a form without a vowel is refused for the missing future tense.
        assertEquals(warn(R.string.warn_select_verb_form), word(PartOfSpeech.VERB, vowel = ArabicLetter.FATHA).error)
        assertEquals(warn(R.string.warn_select_future_tense), word(PartOfSpeech.VERB, form = VerbPattern.I).error)
        assertTrue(word(PartOfSpeech.VERB, form = VerbPattern.I, vowel = ArabicLetter.FATHA).isValid)
        val ok = word(PartOfSpeech.NOUN)
        assertTrue(ok.isValid)
        // A valid suggestion carries no error text.
        assertNull(ok.error)
    }

    @Test
    fun usersWordSurvivesDictionaryCopiedAgain() = withServer {
        installDictionary()
        val form = launch(NewArticleActivity::class.java)
        fill(form, PartOfSpeech.NOUN, "حَاسُوبٌ", "حسب", "компьютер")
        save(form)
        assertTrue(waitUntil { form.isFinishing })
        // The user's word is found once before the dictionary is copied again.
        assertEquals(1, searchCards("компьютер").size)

        // The app is updated with a new dictionary version: on the next start the shipped file is copied again.
        val file = app.getDatabasePath("articles.db")
        // Writes version 33 into the installed database file; after reinstall, installDictionary
        // must leave version 34.
        android.database.sqlite.SQLiteDatabase.openDatabase(file.path, null, 0).use { it.version = 33 }
        (app as App).onCreate() // the app's process starts again
        installDictionary()
        android.database.sqlite.SQLiteDatabase.openDatabase(file.path, null, 0).use { assertEquals(34, it.version) }
        // After the copy, the user's word is still found, exactly once.
        assertEquals("حَاسُوبٌ", searchCards("компьютер").single().arabic().text.toString())
    }
}
