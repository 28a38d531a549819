/*
 * Robolectric tests of the splash's routing and set-up work and of the main screen's blocks,
 * drawer, feature cards, premium banner and account header. Each test runs inside withServer and
 * reaches Main through the intent the splash asks to start. The dictionary test seeds user words
 * and a collection link through repositories taken from a fresh SplashPresenter, runs them off the
 * main thread with offMain, lowers the database version, and checks after a second splash that the
 * words survive the rebuild. Night mode and App.enabled outlive a test, so resetProcessState
 * clears them after each one.
 */
package io.arabic.dictionary

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.mancj.materialsearchbar.MaterialSearchBar
import io.arabic.dictionary.DictionaryScreens.byId
import io.arabic.dictionary.DictionaryScreens.settle
import io.arabic.dictionary.DictionaryScreens.texts
import io.arabic.dictionary.data.model.NewArticleSuggestion
import io.arabic.dictionary.data.model.PartOfSpeech
import io.arabic.dictionary.data.request.RegistrationRequest
import io.arabic.dictionary.ui.adapter.FeaturePagerAdapter
import io.arabic.dictionary.ui.screen.detail.DetailPresenter
import io.arabic.dictionary.ui.screen.donate.DonateActivity
import io.arabic.dictionary.ui.screen.favorite.FavoritesActivity
import io.arabic.dictionary.ui.screen.favorite.archive.CollectionArchiveActivity
import io.arabic.dictionary.ui.screen.login.LoginActivity
import io.arabic.dictionary.ui.screen.main.MainActivity
import io.arabic.dictionary.ui.screen.settings.SettingsActivity
import io.arabic.dictionary.ui.screen.sharedtranslation.list.SharedTranslationListActivity
import io.arabic.dictionary.ui.screen.splash.SplashActivity
import io.arabic.dictionary.ui.screen.splash.SplashPresenter
import io.arabic.dictionary.ui.screen.subscription.SubscriptionPurchaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.android.billingclient.api.Purchase as BillingPurchase

/** Issue 21: the splash, the main screen and its small jobs (rating, links, the premium banner). */
@RunWith(RobolectricTestRunner::class)
class SplashAndMainScreenTest {

    /**
     * Read anew on each access, so it is the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The file the night-mode test writes to before the splash reads it.
     */
    private val prefs get() = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /** The night mode and the premium flag are the process's: the next test starts without them. */
    @After
    fun resetProcessState() {
        // Both values belong to the process, so they are reset here after every test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        App.enabled = null
    }

    private fun launcherIntent() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** The splash started as [intent] (the launcher icon by default), and the intent it goes on with. */
    private fun splash(intent: Intent = launcherIntent()): Intent {
        // The splash activity is launched only to obtain its next intent; the activity itself is
        // not used.
        launch(SplashActivity::class.java, intent)
        return nextStartedActivity()!!
    }

    private fun startMain(): MainActivity = launch(MainActivity::class.java, splash())

    /**
     * The cast fails the test if the pager's adapter is of another type.
     */
    private fun MainActivity.features() = byId<ViewPager>(R.id.featuresListView).adapter as FeaturePagerAdapter

    /** Taps the feature card with this title, as the pager shows it. */
    private fun MainActivity.tapFeature(title: Int) {
        val pager = byId<ViewPager>(R.id.featuresListView)
        // Pages are found by title because the card list changes; the rate card goes once the app
        // is rated.
        pager.currentItem = features().pages.indexOfFirst { it.name == getString(title) }
        // One looper step so the pager lays out the page it moved to.
        settle { true }
        (0 until pager.childCount).map { pager.getChildAt(it)!! }
            .single { it.texts(R.id.titleView) == listOf(getString(title)) }.performClick()
    }

    /**
     * Any view that is not VISIBLE, whether invisible or gone, counts as hidden here.
     */
    private fun MainActivity.visible(id: Int) = byId<View>(id).visibility == View.VISIBLE

    @Test
    fun splashAppliesTheKeptSettingsInstallsOrRebuildsTheDictionaryWithTheUsersWordsAndOpensMain() = withServer {
        // "always day" rather than night: a change of the shown mode recreates the screens, and
        // recreating fails here (the build's androidx.lifecycle is older than activity's)
        prefs.edit().putInt("PREF_NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_NO).commit()
        val first = splash()
        // The splash routes the launcher start to Main.
        assertEquals(MainActivity::class.java.name, first.component!!.className)
        // The kept night mode has been applied process-wide.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // Without a subscription the premium flag comes out false, not null.
        assertEquals(false, App.enabled)
        // The splash has copied the dictionary into this database file.
        val file = app.getDatabasePath("articles.db")
        assertTrue(file.exists())

        // the user's own word, and one the dictionary has taken in since; then an update of the
        // app finds the installed dictionary older than its own
        val suggestions = SplashPresenter().newArticleSuggestionDao
        // the user's word is in the default collection (as article 900), and a shipped one was typed with a vowelled root
        val favorites = SplashPresenter().favoriteRepository
        // The DAO and repository calls run on the IO dispatcher while the main looper idles.
        offMain {
            suggestions.insert(NewArticleSuggestion(partOfSpeech = PartOfSpeech.NOUN, arabicWord = "قِطٌّ", root = "قطط",
                translations = listOf("кот"), articleId = 900))
            suggestions.insert(NewArticleSuggestion(partOfSpeech = PartOfSpeech.NOUN, arabicWord = "مَدْرَسَةٌ", root = "درس",
                plurals = listOf("مَدَارِسُ"), translations = listOf("школа")))
            // The root is written with vowels, unlike the other seeded words.
            suggestions.insert(NewArticleSuggestion(partOfSpeech = PartOfSpeech.NOUN, arabicWord = "دَرْسٌ", root = "دَرَسَ",
                plurals = listOf("دُرُوسٌ"), translations = listOf("урок")))
            // The collections are loaded before article 900 is linked to collection 0.
            favorites.getCollections()
            favorites.syncCollections(900, hashSetOf(0L), "")
        }
        // Version 33 sits below the app's own, so the next splash rebuilds; use closes the handle
        // before that.
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { it.version = 33 }

        // The second splash does the rebuild before routing to Main.
        val next = splash()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val db = DetailPresenter().articleDatabase
        offMain {
            // The suggestion for a word the shipped dictionary has is dropped; the search finds
            // that one article.
            assertEquals(listOf("مَدْرَسَةٌ"), db.searchArticles("школа", true).map { it.arInf })
            // single() requires exactly one match for the user's own word, and it is marked
            // custom.
            val own = db.searchArticles("кот", true).single()
            assertEquals("قِطٌّ", own.arInf)
            assertTrue(own.isCustom)
            assertEquals(listOf("قِطٌّ"), suggestions.getAll().map { it.arabicWord })
            // The remaining suggestion is re-pointed to the rebuilt article's number.
            assertEquals(listOf(own.nr), suggestions.getAll().map { it.articleId })
            // The collection link follows the article to its new number.
            assertEquals(listOf(own.nr), favorites.getCollectionLinks(0).map { it.articleId })
            // The vowelled-root word is still found, and its suggestion is gone too, since only
            // قِطٌّ remains.
            assertEquals(listOf("دَرْسٌ"), db.searchArticles("урок", true).map { it.arInf })
        }
        val main = launch(MainActivity::class.java, next)
        // Main opens with the search bar showing after the rebuild.
        assertTrue(main.visible(R.id.searchBar))
    }

    @Test
    fun aDailyArticlePushOpensMainWithTheWordAndASharedTranslationPushNeedsALogin() = withServer {
        // Push extras are all strings, including the article id.
        val daily = Intent(launcherIntent()).putExtra("target", "daily_article").putExtra("articleId", "1")
            .putExtra("arabic", "كِتَابٌ").putExtra("translation", "книга")
        val next = splash(daily)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        launch(MainActivity::class.java, next)
        // The word dialog appears some time after Main starts, so the test waits for it.
        assertTrue(settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals("كِتَابٌ", ShadowDialog.getLatestDialog()!!.byId<TextView>(R.id.arabicView).text.toString())
        assertEquals("книга", ShadowDialog.getLatestDialog()!!.byId<TextView>(R.id.translationView).text.toString())

        // A shared-translation push arrives with no account logged in.
        val shared = Intent(launcherIntent()).putExtra("target", "shared_translation").putExtra("sharedTranslationRequestId", "7")
        val plain = splash(shared)
        assertEquals(MainActivity::class.java.name, plain.component!!.className)
        // The push target is dropped, so Main opens plainly.
        assertEquals(null, plain.getStringExtra("target"))
    }

    @Test
    fun mainScreenShowsItsBlocksAndItsItemsOpenTheirScreens() = withServer {
        val main = startMain()
        val drawer = main.byId<DrawerLayout>(R.id.drawerLayout)
        val nav = main.byId<NavigationView>(R.id.navView)
        // With no login, the header's version text shows the not-logged-in string.
        assertEquals(main.getString(R.string.not_logged_in), nav.getHeaderView(0)!!.byId<TextView>(R.id.versionView).text.toString())
        // The premium banner and the sync view show while there is no subscription.
        assertTrue(main.visible(R.id.collectionsLayout) && main.visible(R.id.premiumBanner) && main.visible(R.id.collectionsSyncView))
        // Exact search starts switched on.
        assertTrue(main.byId<Switch>(R.id.exactSearchView).isChecked)
        assertNotNull(main.supportFragmentManager.findFragmentById(R.id.collectionsFragment))
        // Five feature cards, in this order, before the app is rated.
        assertEquals(listOf(R.string.feature_instagram, R.string.training_new_feature, R.string.feature_qiraa, R.string.donate_feature,
            R.string.rate_app_dialog_title).map { main.getString(it) }, main.features().pages.map { it.name })

        // the search bar's navigation button opens the drawer
        val bar = main.byId<MaterialSearchBar>(R.id.searchBar)
        bar.getChildAt(0)!!.performClick()
        // nothing draws here, so the drawer's slide is stepped as its frames would
        assertTrue(settle { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) })

        // Returns null when nothing starts within nextStartedActivity's wait, so the assertion
        // shows which item failed.
        fun opens(click: () -> Unit): String? { click(); return nextStartedActivity()?.component?.className }
        val drawerItems = mapOf(R.id.actionSettings to SettingsActivity::class.java, R.id.actionPremium to SubscriptionPurchaseActivity::class.java,
            R.id.actionCollections to FavoritesActivity::class.java, R.id.actionSharedTransl to SharedTranslationListActivity::class.java,
            R.id.actionArchive to CollectionArchiveActivity::class.java, R.id.actionProfile to LoginActivity::class.java)
        // Each drawer item must start its own screen.
        drawerItems.forEach { (id, screen) -> assertEquals(screen.name, opens { nav.menu.performIdentifierAction(id, 0) }) }
        // Exit stays hidden while no one is logged in.
        assertFalse(nav.menu.findItem(R.id.actionExit)!!.isVisible)
        val menuItems = listOf(R.id.actionCollections, R.id.actionSharedTransl, R.id.actionSettings)
        // These three ids also exist as views on the main screen, and clicking each opens the same
        // screen as its drawer item.
        menuItems.forEach { id -> assertEquals(drawerItems[id]!!.name, opens { main.byId<View>(id).performClick() }) }
    }

    @Test
    fun rateTheAppOpensTheStoreThenItsCardGoesAndTheLinksOpenTheirPages() = withServer {
        // The controller is kept so the screen can be paused and resumed.
        val controller = Robolectric.buildActivity(MainActivity::class.java, splash()).setup()
        val main = controller.get()
        main.tapFeature(R.string.rate_app_dialog_title)
        val store = nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The rate card opens the store page for this package.
        assertEquals("market://details?id=${app.packageName}", store.dataString)
        // The card only goes after a return to the screen, which pause and resume stand for.
        controller.pause().resume()
        assertFalse(main.features().pages.any { it.name == main.getString(R.string.rate_app_dialog_title) })
        // Four of the five cards remain.
        assertEquals(4, main.features().pages.size)

        main.tapFeature(R.string.feature_instagram)
        assertEquals(main.getString(R.string.insta_url), nextStartedActivity()!!.dataString)
        main.tapFeature(R.string.feature_qiraa)
        assertEquals("https://play.google.com/store/apps/details?id=io.arabic.qiraa", nextStartedActivity()!!.dataString)
        main.tapFeature(R.string.donate_feature)
        // The donate card opens an activity, not a link.
        assertEquals(DonateActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }

    @Test
    fun hiddenPremiumBannerStaysHidden() = withServer {
        val main = startMain()
        assertTrue(settle { main.visible(R.id.premiumBanner) })
        main.byId<View>(R.id.hidePremiumBannerButton).performClick()
        // Hiding takes effect at once, with no looper step.
        assertFalse(main.visible(R.id.premiumBanner))

        // A second main screen also keeps the banner hidden, so the choice outlives the first
        // screen.
        val again = startMain()
        settle { true }
        assertFalse(again.visible(R.id.premiumBanner))
        // The feature cards still show with the banner hidden.
        assertTrue(again.visible(R.id.featuresListView))
    }

    @Test
    fun bannerAndSyncIconFollowThePremiumAndTheHeaderTheAccount() = withServer {
        // The repository comes from a new presenter, with no screen running.
        val users = SplashPresenter().userProfileRepository
        offMain {
            // The account is registered first, then logged in with the same credentials.
            users.register(RegistrationRequest("amina", "amina@example.com", "secret1", "secret1"))
            users.login("amina@example.com", "secret1")
            // A purchase state of 1 is a completed purchase in the billing library; the signature
            // is empty.
            val bought = BillingPurchase("""{"productId":"subscription_1_month","purchaseToken":"t1-token","purchaseState":1}""", "")
            // purchase returns true when the subscription is accepted.
            assertTrue(users.purchase(bought))
            users.refreshSubscription()
        }
        // Cleared so that only Main's own start can set the flag this test checks.
        App.enabled = null

        val main = startMain()
        // Starting Main has set the premium flag to true.
        assertEquals(true, App.enabled)
        // The sync icon turns active once the subscription is known, which happens asynchronously.
        assertTrue(settle { main.byId<View>(R.id.collectionsSyncView).isActivated })
        assertFalse(main.visible(R.id.premiumBanner))
        val nav = main.byId<NavigationView>(R.id.navView)
        // The header shows the user name and the address, joined by a dot.
        assertTrue(settle { nav.getHeaderView(0)!!.byId<TextView>(R.id.versionView).text.toString() == "amina · amina@example.com" })
        assertTrue(nav.menu.findItem(R.id.actionExit)!!.isVisible)
        // Logged in, the profile item is hidden and exit shows.
        assertFalse(nav.menu.findItem(R.id.actionProfile)!!.isVisible)
        // the store's card stays while the app is not rated, premium or not
        assertEquals(5, main.features().pages.size)
    }
}
