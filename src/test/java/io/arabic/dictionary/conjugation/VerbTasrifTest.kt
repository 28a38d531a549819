/*
 * Checks the verb conjugation screen under Robolectric. The detail screen's conjugation button
 * opens it, and its three tabs load server-built HTML tables into one WebView, read back through
 * the shadow's last loadDataWithBaseURL. Further tests cover a noun that gets no table, the error
 * when the server is down, and how the repository picks the stem vowel from an article's form and
 * vocalization. A last test checks the pronoun order of table rows.
 */
package io.arabic.dictionary.conjugation

import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.installDictionary
import io.arabic.dictionary.launch
import io.arabic.dictionary.nextStartedActivity
import io.arabic.dictionary.waitUntil
import io.arabic.dictionary.withServer

import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.arabic.dictionary.data.model.ArabicLetter
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.data.model.Category
import io.arabic.dictionary.data.model.ConjugationCell
import io.arabic.dictionary.ui.screen.conjugation.ConjugationPresenter
import io.arabic.dictionary.ui.screen.conjugation.VerbTasrifActivity
import io.arabic.dictionary.ui.screen.detail.ArticleDetailActivity
import io.arabic.dictionary.ui.screen.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf


@RunWith(RobolectricTestRunner::class)
class VerbTasrifTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The HTML last handed to the WebView, or null when nothing has been loaded.
     */
    private fun tableOf(activity: VerbTasrifActivity): String? =
        shadowOf(activity.findViewById<WebView>(R.id.tableView)!!).lastLoadDataWithBaseURL?.data

    /** Selects each tab in turn (Maalum is loaded first) and returns the three tables the WebView is given. */
    private fun tablesOf(activity: VerbTasrifActivity): List<String> {
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        // Positions 2, 1, 0 give the tables in the order Maalum, Majhul, Amr that callers
        // destructure. Each later tab waits for HTML different from the one before, so two tabs
        // with identical tables would time out.
        return listOf(2, 1, 0).map { position ->
            // Maalum's table may already be there when setup returns
            val before = if (position == 2) null else tableOf(activity)
            if (position != 2) tabs.getTabAt(position)!!.select()
            val loaded = { tableOf(activity).let { it != null && it != before } }
            assertTrue("tab $position", waitUntil(loaded))
            tableOf(activity)!!
        }
    }

    @Test
    fun conjugationButtonOfDetailShowsServerTablesInThreeTabs() = withServer {
        installDictionary()
        // كَتَبَ (у), form I
        val detail = launch(ArticleDetailActivity::class.java, ArticleDetailActivity.createIntent(app, 5))
        val list = detail.findViewById<RecyclerView>(R.id.recyclerView)!!
        var button: Button? = null
        assertTrue(waitUntil {
            // Measuring and laying out at a fixed size on every poll makes the RecyclerView bind
            // its rows, so the button can be found once it turns visible.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            button = list.findViewById(R.id.tasrifButton)
            button?.visibility == View.VISIBLE
        })
        button!!.performClick()
        val intent = nextStartedActivity()!!
        assertEquals(VerbTasrifActivity::class.java.name, intent.component!!.className)

        // setup takes the activity through create, start and resume; it is torn down once its
        // tables are read.
        val screen = org.robolectric.Robolectric.buildActivity(VerbTasrifActivity::class.java, intent).setup()
        val (maalum, majhul, amr) = tablesOf(screen.get())
        screen.pause().stop().destroy()
        // The template must be filled in: no @body@ placeholder may remain.
        assertTrue(maalum.startsWith("<!DOCTYPE html>") && "<table>" in maalum && "@body@" !in maalum)
        assertTrue(maalum, "كَتَبَ" in maalum && "يَكْتُبُ" in maalum && "<th class='header'>الماضي</th>" in maalum)
        assertTrue(majhul, "كُتِبَ" in majhul && "يُكْتَبُ" in majhul)
        // The imperative table holds the command form and not the past tense.
        assertTrue(amr, "اُكْتُبْ" in amr && "كَتَبَ" !in amr)

        // Another verb, of a derived form, اِسْتَعْمَلَ (X): its own tables, computed by the server from its letters.
        val other = org.robolectric.Robolectric.buildActivity(VerbTasrifActivity::class.java, VerbTasrifActivity.createIntent(app, 25)).setup()
        val (maalum2, majhul2, amr2) = tablesOf(other.get())
        other.pause().stop().destroy()
        assertTrue(maalum2, "يَسْتَعْمِلُ" in maalum2 && "كَتَبَ" !in maalum2)
        assertTrue(majhul2, "اُسْتُعْمِلَ" in majhul2 && "اِسْتَعْمِلْ" in amr2)
        // A noun (كِتَابٌ) has no verb form: no vowel, no table.
        val noun = launch(VerbTasrifActivity::class.java, VerbTasrifActivity.createIntent(app, 1))
        // About a second of pumping the main looper gives any load time to happen before asserting
        // that none did.
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertNull(tableOf(noun))

        // With the server gone the request fails: the error is shown and the progress hidden again.
        it.stop()
        val offline = launch(VerbTasrifActivity::class.java, VerbTasrifActivity.createIntent(app, 5))
        // With the server stopped the request fails, and the generic error toast must follow.
        assertTrue(waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == app.getString(R.string.common_error) })
        assertEquals(View.GONE, offline.findViewById<View>(R.id.progressLayout)!!.visibility)
    }

    @Test
    fun vowelDetection() {
        val parser = ConjugationPresenter().tasrifRepository
        fun verb(form: String?, vocalization: String?) = Article().apply { this.form = form; this.vocalization = vocalization }
        assertEquals(ArabicLetter.DAMMA, parser.detectVowel(verb("I", "(у)")))
        assertEquals(ArabicLetter.KASRA, parser.detectVowel(verb("I", "(и)")))
        assertEquals(ArabicLetter.FATHA, parser.detectVowel(verb("I", "(а)")))
        assertEquals(ArabicLetter.KASRA, parser.detectVowel(verb("X", null)))
        assertEquals(ArabicLetter.FATHA, parser.detectVowel(verb("V", null)))
        assertNull(parser.detectVowel(verb("I", null)))
        assertNull(parser.detectVowel(verb("I", "")))
        assertNull(parser.detectVowel(verb(null, "(у)")))
    }

    @Test
    fun tableRowsFollowPronounOrder() {
        val order = Category.values().map { it.arabicName }
        // A fixed seed makes the shuffle repeatable, and the unknown pronoun is appended last so
        // the sort must move it.
        val cells = order.shuffled(java.util.Random(7)).map { ConjugationCell(it, "x") } + ConjugationCell("?", "y")
        val sorted = cells.sortedWith(ConjugationPresenter.PronounOrderComparator()).map { it.pronoun }
        // An unknown pronoun sorts first, then the 14 in Category order (هو … نحن).
        assertEquals(listOf("?") + order, sorted)
    }
}
