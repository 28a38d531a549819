/*
 * Robolectric tests that drive the dictionary's search, history, article detail, sharing and
 * copying through real screens, plus direct checks of the normaliser, the match comparators, the
 * conjugation check and the history list. Each screen test runs inside withServer and starts the
 * splash from the launcher intent, so the dictionary is installed before searching. MainActivity
 * is then built from the intent the splash asked to start. Typing sets the search bar's edit text,
 * and results arrive asynchronously, so every check waits in settle, which advances the main
 * looper's clock until the cards, empty view or suggestions match. DictionaryScreens holds the
 * view lookups that SplashAndMainScreenTest also imports.
 */
package io.arabic.dictionary

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mancj.materialsearchbar.MaterialSearchBar
import io.arabic.dictionary.DictionaryScreens.byId
import io.arabic.dictionary.DictionaryScreens.settle
import io.arabic.dictionary.DictionaryScreens.texts
import io.arabic.dictionary.DictionaryScreens.snackbarText
import io.arabic.dictionary.data.ArabicTextNormalizer
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.ui.screen.article.ArticlePresenter
import io.arabic.dictionary.ui.screen.article.ArticleSearchFragment
import io.arabic.dictionary.ui.screen.detail.ArticleDetailActivity
import io.arabic.dictionary.ui.screen.detail.DetailPresenter
import io.arabic.dictionary.ui.screen.main.MainActivity
import io.arabic.dictionary.ui.screen.splash.SplashActivity
import io.arabic.dictionary.ui.widget.ArabicHighlightTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Searching the dictionary, the search history, an article's detail, sharing and copying. */
@RunWith(RobolectricTestRunner::class)
class DictionarySearchTest {

    /**
     * A getter rather than a stored value, so each access returns the application Robolectric set
     * up for the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The launcher icon: the splash installs the dictionary and asks for the main screen. */
    private fun splash(): Intent {
        // The !! fails the test at once if the manifest names no launcher activity for the
        // package.
        launch(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // nextStartedActivity polls up to 200 times through waitUntil, so a splash that never asks
        // for the next screen returns null and the !! fails here.
        return nextStartedActivity()!!
    }

    /**
     * Main is built from the splash's own intent, so any extras the splash adds reach it.
     */
    private fun startMain(): MainActivity = launch(MainActivity::class.java, splash())

    /**
     * The tests start a search only by changing this text; no submit action is sent, so a test
     * passes only if the text change alone brings results.
     */
    private fun MainActivity.type(text: String) {
        val bar = byId<MaterialSearchBar>(R.id.searchBar)
        bar.enableSearch()
        bar.searchEditText.setText(text)
    }

    /**
     * Child 0 of this list has no visible headword: a query listing the single headword كِتَابٌ
     * still clicks child 1 to open it, so the result cards begin at child 1.
     */
    private fun MainActivity.cards() = byId<RecyclerView>(R.id.cardlist)

    /** The headwords of the result cards, as shown. */
    private fun MainActivity.headwords() = byId<View>(R.id.cardlist).texts(R.id.txtArInf)

    /**
     * A test can see the empty view and no headwords at once, so callers check both.
     */
    private fun MainActivity.emptyShown() = byId<View>(R.id.emptyView).visibility == View.VISIBLE

    @Test
    fun searchShowsRankedHighlightedCardsOrTheEmptyView() = withServer {
        val main = startMain()
        main.type("كِتَاب")
        // The first results come from a background load, so the order is asserted only after some
        // card shows.
        assertTrue(settle { main.headwords().isNotEmpty() })
        // the headword itself first, then the word whose plural is كتاب
        assertEquals(listOf("كِتَابٌ", "كَاتِبٌ"), main.headwords())
        assertFalse(main.emptyShown())

        main.type("учитель")
        // A second query waits for the exact new list, since the cards of the previous query are
        // still on screen when the text changes.
        assertTrue(settle { main.headwords() == listOf("مُعَلِّمٌ", "مُدَرِّسٌ") })
        val translation = main.cards().getChildAt(1)!!.byId<TextView>(R.id.txtTranslation).text as Spanned
        // single() also requires exactly one highlight span in this translation.
        val span = translation.getSpans(0, translation.length, BackgroundColorSpan::class.java).single()
        assertEquals("учитель", translation.subSequence(translation.getSpanStart(span), translation.getSpanEnd(span)).toString())

        main.type("самолёт")
        // A word with no article shows the empty view.
        assertTrue(settle { main.emptyShown() })
        assertEquals(emptyList<String>(), main.headwords())
        // punctuation that is regex syntax is matched as plain text
        main.type("+учитель")
        assertTrue(settle { main.headwords() == listOf("مُعَلِّمٌ", "مُدَرِّسٌ") })

        // exact search matches whole words only; switched off, a part of a word is enough
        main.type("книг")
        assertTrue(settle { main.emptyShown() })
        main.byId<Switch>(R.id.exactSearchView).performClick()
        // The query is typed again after the switch so that a fresh search runs with the new
        // setting.
        main.type("книг")
        assertTrue(settle { main.headwords() == listOf("كِتَابٌ") })
    }

    @Test
    fun historyIsKeptAcrossVisitsAndItsClearingCanBeUndone() = withServer {
        // The controller is kept, not just the activity, so this screen can later be paused.
        val first = Robolectric.buildActivity(MainActivity::class.java, splash()).setup()
        // a query goes to the history when the search box is cleared after it
        for (word in listOf("كتاب", "книга", "самолёт")) {
            first.get().type(word)
            // Waits for either outcome so the search has finished before the box is cleared; the
            // third word has no match and only shows the empty view.
            assertTrue(settle { first.get().headwords().isNotEmpty() || first.get().emptyShown() })
            first.get().type("")
        }
        first.pause()
        // The predicate never holds, so this always runs all 20 steps, about a second of looper
        // time, and its false result is ignored.
        settle(20) { false } // the history is saved while the screen pauses

        // another visit of the main screen (the paused one is left as it is: stopping a screen
        // with fragments fails here, the build's androidx.lifecycle being older than fragment's)
        val main = launch(MainActivity::class.java)
        val fragment = main.supportFragmentManager.findFragmentById(R.id.articleFragmentView) as ArticleSearchFragment
        // The history loads asynchronously into the new screen's fragment, so the test waits for
        // it before opening the suggestions.
        assertTrue(settle { fragment.presenter.hasHistory() })
        main.byId<MaterialSearchBar>(R.id.searchBar).enableSearch()
        val suggestions = main.byId<RecyclerView>(R.id.suggestionsList)
        // The history lists the newest query first: the order is the reverse of the typing.
        assertTrue(settle { suggestions.texts(R.id.textView) == listOf("самолёт", "книга", "كتاب") })

        suggestions.getChildAt(0)!!.performClick() // the "clear" row
        // Both must hold together: the suggestions are empty and the snackbar has appeared.
        assertTrue(settle { suggestions.texts(R.id.textView).isEmpty() && main.snackbarText() != null })
        assertEquals(main.getString(R.string.history_cleared), main.snackbarText())
        // The snackbar's undo action brings back the same three queries in the same order.
        main.byId<View>(com.google.android.material.R.id.snackbar_action).performClick()
        assertTrue(settle { suggestions.texts(R.id.textView) == listOf("самолёт", "книга", "كتاب") })
    }

    @Test
    fun aResultCardOpensTheArticleWithItsRootWordsAndConjugationButton() = withServer {
        val main = startMain()
        main.type("كتب")
        // For a root query the verb itself is the first card.
        assertTrue(settle { main.headwords().firstOrNull() == "كَتَبَ" })
        main.cards().getChildAt(1)!!.performClick()
        // The card click only asks for the detail screen, so the test builds that activity from
        // the intent the click started.
        val detail = launch(ArticleDetailActivity::class.java, nextStartedActivity()!!)
        val list = detail.byId<RecyclerView>(R.id.recyclerView)
        assertTrue(settle { list.texts(R.id.txtArInf).firstOrNull() == "كَتَبَ" })
        val card = list.getChildAt(0)!!
        assertEquals("писать", card.byId<TextView>(R.id.txtTranslation).text.toString())
        assertEquals(View.VISIBLE, card.byId<Button>(R.id.tasrifButton).visibility)
        // A gray bookmark icon means this article starts outside every collection.
        assertEquals(R.drawable.ic_bookmark_gray_24dp, shadowOf(card.byId<ImageView>(R.id.bookmarkView).drawable!!).createdFromResId)
        // the article, a header, then the five other words of the root كتب
        assertEquals(7, list.adapter!!.itemCount)
        // drop(1) skips the article itself; membership is checked, not order.
        assertTrue(list.texts(R.id.txtArInf).drop(1).all { it in listOf("كِتَابٌ", "كَاتِبٌ", "مَكْتَبٌ", "مَكْتَبَةٌ", "كَاتَبَ") })

        // a noun found by its translation has no conjugation button
        main.type("книга")
        assertTrue(settle { main.headwords() == listOf("كِتَابٌ") })
        main.cards().getChildAt(1)!!.performClick()
        val noun = launch(ArticleDetailActivity::class.java, nextStartedActivity()!!)
        val nounList = noun.byId<RecyclerView>(R.id.recyclerView)
        assertTrue(settle { nounList.texts(R.id.txtArInf).firstOrNull() == "كِتَابٌ" })
        assertEquals(View.GONE, nounList.getChildAt(0)!!.byId<Button>(R.id.tasrifButton).visibility)
    }

    @Test
    fun shareSendsTheArticleAndALongPressCopiesATranslation() = withServer {
        val main = startMain()
        main.type("знать")
        assertTrue(settle { main.headwords() == listOf("عَلِمَ") })
        // performLongClick returns true only if a listener handled the press.
        assertTrue(main.cards().getChildAt(1)!!.byId<TextView>(R.id.txtTranslation).performLongClick())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the translation text is copied, without the headword.
        assertEquals("знать", clipboard.primaryClip!!.getItemAt(0)!!.text.toString())
        assertEquals(app.getString(R.string.copy_to_clipboard), ShadowToast.getTextOfLatestToast())

        main.cards().getChildAt(1)!!.performClick()
        val detail = launch(ArticleDetailActivity::class.java, nextStartedActivity()!!)
        assertTrue(settle { detail.byId<RecyclerView>(R.id.recyclerView).texts(R.id.txtArInf).isNotEmpty() })
        // The share action is fired through the menu, as tapping the toolbar item would.
        shadowOf(detail).clickMenuItem(R.id.actionShare)
        val chooser = nextStartedActivity()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the headword, a spaced dash, then the translation.
        assertEquals("عَلِمَ — знать", send.getStringExtra(Intent.EXTRA_TEXT))

        // an article that is not there shows no word, and Share sends the empty form
        val missing = launch(ArticleDetailActivity::class.java, ArticleDetailActivity.createIntent(app, -1))
        // Gives the failed load time to finish before Share is pressed.
        settle(20) { false }
        shadowOf(missing).clickMenuItem(R.id.actionShare)
        // With both parts empty, only the separator is sent.
        assertEquals(" — ", nextStartedActivity()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHighlightCoversTheMatchToItsLastLetter() {
        val view = ArabicHighlightTextView(app)
        view.text = "كتاب"
        view.highlightQuery = "كتاب"
        // The view needs a size and a layout before draw can place the highlight.
        view.layout(0, 0, 400, 60)
        view.draw(Canvas(Bitmap.createBitmap(400, 60, Bitmap.Config.ARGB_8888)))
        val whole = Rect().also { view.paint.getTextBounds("كتاب", 0, 4, it) }
        assertTrue(whole.width() > 0)
        // highlightRect is read after draw, so drawing is what fills it; an equal width means it
        // reaches the last letter.
        assertEquals(whole.width(), view.highlightRect.width())
    }

    @Test
    fun normalisationUnifiesHamzasAndYaAndDropsDiacritics() {
        val n = ArabicTextNormalizer()
        // The hamza on alif becomes plain alif, and the vowel marks go.
        assertEquals("اعلم", n.normalizeQuery("أَعْلَمَ"))
        assertEquals("اداب", n.normalizeQuery("آدَاب"))
        assertEquals("اسلام", n.normalizeQuery("إِسْلَام"))
        assertEquals("سوال", n.normalizeQuery("سُؤَال"))
        // A hamza on a ya seat becomes dotless ya, as the expected value shows.
        assertEquals("مسىلة", n.normalizeQuery("مَسْئَلَة"))
        // Final ya and dotless ya normalise to the same text.
        assertEquals(n.normalizeQuery("فِى"), n.normalizeQuery("فِي"))
        assertTrue(n.isArabic("كِتَابٌ"))
        // Mixed text is not Arabic, and neither is the empty string.
        assertFalse(n.isArabic("كتاب book"))
        assertFalse(n.isArabic("книга"))
        assertFalse(n.isArabic(""))
        // A run of spaces yields one wildcard, and the whole pattern is wrapped in percent signs.
        assertEquals("%письменный%стол%", n.toWildcardPattern("письменный   стол"))
        assertEquals("", n.toWildcardPattern(""))
    }

    @Test
    fun matchesAreOrderedExactThenPrefixThenTheRestShorterFirst() {
        fun ar(word: String) = Article().apply { arInf = word }
        fun tr(text: String) = Article().apply { translation = text }
        val arabic = listOf(ar("مَكْتَبَةٌ"), ar("كَاتِبٌ"), ar("كُتُبِيٌّ"), ar("كُتُبٌ"), ar("كُتُبِيَّاتٌ"))
            .sortedWith(Article.ArabicMatchComparator("كُتُب"))
        // Query كُتُب: the exact match كُتُبٌ is first, then the prefix matches, shorter first,
        // then the rest: كَاتِبٌ (4 letters bare) before مَكْتَبَةٌ (5).
        assertEquals(listOf("كُتُبٌ", "كُتُبِيٌّ", "كُتُبِيَّاتٌ", "كَاتِبٌ", "مَكْتَبَةٌ"), arabic.map { it.arInf })
        // a hamza form in the query still finds the plain-alif headword equal
        assertEquals(listOf("اعلم", "مَعْلَمٌ"), listOf(ar("مَعْلَمٌ"), ar("اعلم"))
            .sortedWith(Article.ArabicMatchComparator("أَعْلَم")).map { it.arInf })

        val russian = listOf(tr("изучать\nучиться"), tr("учитель\nпреподаватель"), tr("учиться, заниматься"), tr("учить"))
            .sortedWith(Article.TranslationMatchComparator(" Учить "))
        // After the exact line, the other three follow by length: 15, 19 and 21 characters.
        assertEquals(listOf("учить", "изучать\nучиться", "учиться, заниматься", "учитель\nпреподаватель"), russian.map { it.translation })
    }

    @Test
    fun onlyAVerbWithAKnownVowelOrADerivedFormCanBeConjugated() {
        // The repository is reached through a newly built presenter, with no activity running.
        val parser = DetailPresenter().tasrifRepository
        fun verb(form: String?, vocalization: String?) = Article().apply { this.form = form; this.vocalization = vocalization }
        assertTrue(parser.hasValidVocalization(verb("I", "(у)")))
        assertTrue(parser.hasValidVocalization(verb("I", "(а)")))
        assertTrue(parser.hasValidVocalization(verb("I", "(и)")))
        assertFalse(parser.hasValidVocalization(verb("I", null)))
        assertFalse(parser.hasValidVocalization(verb("I", "(o)")))
        // A derived form passes without any vowel; a missing form or XVI fails.
        assertTrue(parser.hasValidVocalization(verb("X", null)))
        assertFalse(parser.hasValidVocalization(verb(null, "(а)")))
        assertFalse(parser.hasValidVocalization(verb("XVI", "(а)")))
    }

    @Test
    fun historyKeepsThirtyQueriesNewestFirstEachOnce() {
        val presenter = ArticlePresenter()
        (1..31).forEach { presenter.addToHistory("q$it") }
        // The empty query is not stored: the size stays 30 and q31 stays first.
        presenter.addToHistory("")
        var shown = presenter.historyItems.map { it.suggestion }
        assertEquals(30, shown.size)
        assertEquals("q31", shown.first())
        assertEquals("q2", shown.last())
        // Re-adding a stored query moves it to the front without a second copy.
        presenter.addToHistory("q10")
        shown = presenter.historyItems.map { it.suggestion }
        assertEquals("q10", shown.first())
        assertEquals(1, shown.count { it == "q10" })
        assertTrue(shown.size <= 30)
    }
}

/** View helpers of the search and main-screen tests. */
object DictionaryScreens {
    /** Idles the main looper with its clock going on (animations, delays), until [done] holds or [tries] steps pass. */
    fun settle(tries: Int = 200, done: () -> Boolean): Boolean {
        // Each step advances the looper clock 50 ms, so 200 tries reach about 10 s of app time.
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The predicate runs after every step, so settle { true } runs exactly one step.
            if (done()) return true
            // The real-time pause lets background threads progress between steps.
            Thread.sleep(20)
        }
        // Most callers assert this result, so a predicate that never holds fails the test.
        return false
    }

    /** The texts of the visible text views with this id under this view, in screen order. */
    fun View.texts(id: Int): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // An invisible or gone view is skipped along with all its children.
            if (v.visibility != View.VISIBLE) return
            if (v.id == id && v is TextView) out.add(v.text.toString())
            // Depth-first in child order, so the texts come in layout order.
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)!!) }
        }
        walk(this)
        return out
    }

    /** The text of the snackbar the activity shows, if any. */
    fun android.app.Activity.snackbarText(): String? =
        window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** The view with this id, which must be there. */
    fun <T : View> android.app.Activity.byId(id: Int): T = findViewById<T>(id)!!

    fun <T : View> View.byId(id: Int): T = findViewById<T>(id)!!

    fun <T : View> android.app.Dialog.byId(id: Int): T = findViewById<T>(id)!!
}
