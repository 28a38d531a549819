/*
 * Checks under Robolectric that collections travel through the test server from one device to
 * another. One device's database is filled and synced from the main screen. Then the Room user
 * database is wiped and the stamp reset to stand for another phone, whose sync must pull the same
 * collections. The tests share that database and the stamp in SharedPreferences, so steps run in a
 * set order: signIn, edit, syncOnMainScreen, otherDevice, sync again.
 */
package io.arabic.dictionary

import android.content.Context
import android.view.View
import androidx.room.Room
import com.android.billingclient.api.Purchase as BillingPurchase
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.SyncAction
import io.arabic.dictionary.data.UserRepository
import io.arabic.dictionary.data.db.UserDatabase
import io.arabic.dictionary.data.request.RegistrationRequest
import io.arabic.dictionary.ui.screen.favorite.customMeanings.MeaningPresenter
import io.arabic.dictionary.ui.screen.main.MainActivity
import io.arabic.dictionary.ui.screen.registration.RegistrationPresenter
import io.arabic.dictionary.ui.screen.subscription.SubscriptionPurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Issue 17: a premium user's collections go through the server from one device's database to another. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /**
     * The device's sync stamp: -1 comes back when the key is absent, and apply() makes a new value
     * readable at once.
     */
    private var stamp: Long
        get() = prefs.getLong("LAST_COLLECTIONS_UPDATE", -1)
        set(value) = prefs.edit().putLong("LAST_COLLECTIONS_UPDATE", value).apply()

    private val users: UserRepository by lazy { RegistrationPresenter().userProfileRepository }
    private val collections: CollectionRepository by lazy { MeaningPresenter().favoriteRepository }

    /**
     * Registers and logs in the same account. With buy set it also buys the second subscription
     * SKU from the resource array, and fails the test if the purchase is refused.
     */
    private fun signIn(buy: Boolean) = offMain {
        users.register(RegistrationRequest("amina", "amina@example.com", "secret1", "secret1"))
        users.login("amina@example.com", "secret1")
        if (buy) {
            val sku = app.resources.getStringArray(R.array.subscription_sku_identifiers)[1]
            assertTrue(users.purchase(BillingPurchase("""{"productId":"$sku","purchaseToken":"token-$sku"}""", "")))
        }
    }

    /** Opens the main screen, which syncs; returns it once the sync icon is wired, with the 5-minute loop stopped. */
    private fun syncOnMainScreen(): MainActivity {
        val main = launch(MainActivity::class.java)
        assertTrue(waitUntil { main.findViewById<View>(R.id.collectionsSyncView)!!.hasOnClickListeners() })
        // Stops further runs, so later steps check a database and stamp that no sync is still
        // changing.
        main.presenter.favoriteSyncManager.cancelSync()
        return main
    }

    /** Another phone: an empty user database and no sync stamp of its own. */
    private fun otherDevice(ownStamp: Long = -1) {
        // allowMainThreadQueries lets clearAllTables run on the test thread, which Room refuses by
        // default; closing right away leaves the file to the app.
        Room.databaseBuilder(app, UserDatabase::class.java, "user.db").allowMainThreadQueries().build().apply {
            clearAllTables()
            close()
        }
        stamp = ownStamp
    }

    /**
     * Maps each collection name to its link count; collections sharing a name would collapse into
     * one entry.
     */
    private fun deviceCollections() = offMain { collections.listCollections().associate { it.name to collections.getCollectionLinks(it.id!!).size } }

    @Test
    fun premiumUsersCollectionsReachAnotherDeviceAndEditsComeBack() = withServer { server ->
        signIn(buy = true)
        offMain {
            collections.getCollections()
            val verbs = collections.addCollection("Verbs")
            val nouns = collections.addCollection("Nouns")
            // Article 1 goes to Verbs and article 2 to both, hence Verbs 2 and Nouns 1 in the maps
            // below.
            collections.syncCollections(1, hashSetOf(verbs), "")
            collections.syncCollections(2, hashSetOf(verbs, nouns), "")
        }
        val first = syncOnMainScreen()
        assertTrue(stamp > 0)
        val firstStamp = stamp
        first.findViewById<View>(R.id.collectionsSyncView)!!.performClick()
        assertEquals(app.getString(R.string.collection_sync_active), ShadowToast.getTextOfLatestToast())

        otherDevice()
        assertEquals(emptyMap<String, Int>(), deviceCollections())
        syncOnMainScreen()
        // Stamp -1 with a server sync present resolves to MERGE, so the empty database receives
        // the default collection and both named ones.
        assertEquals(mapOf(app.getString(R.string.favorite) to 0, "Verbs" to 2, "Nouns" to 1), deviceCollections())

        // an edit on the second device goes to the server, and from there to the first one
        offMain { collections.addCollection("Phrases") }
        syncOnMainScreen()
        // After the Phrases upload, the first device's stamp is older than the server's, so
        // resolve gives UPDATE_LOCAL and Phrases comes down.
        otherDevice(firstStamp)
        syncOnMainScreen()
        assertEquals(mapOf(app.getString(R.string.favorite) to 0, "Verbs" to 2, "Nouns" to 1, "Phrases" to 0), deviceCollections())
    }

    /**
     * Traced cases: no server sync always pushes. A newer device stamp pushes (900 > 700), an
     * older one pulls (500 < 700), equal stamps skip, and -1 merges.
     */
    @Test
    fun syncActionFollowsTheStamps() {
        // resolve(device stamp, server's last sync)
        assertEquals(SyncAction.UPDATE_REMOTE, SyncAction.resolve(-1, null))
        assertEquals(SyncAction.UPDATE_REMOTE, SyncAction.resolve(500, null))
        assertEquals(SyncAction.UPDATE_REMOTE, SyncAction.resolve(900, 700))
        assertEquals(SyncAction.UPDATE_LOCAL, SyncAction.resolve(500, 700))
        assertEquals(SyncAction.MERGE, SyncAction.resolve(-1, 700))
        assertEquals(SyncAction.SKIP, SyncAction.resolve(700, 700))
    }

    @Test
    fun noSyncWithoutPremiumOrLogin() = withServer { server ->
        // logged in, no purchase: nothing is sent and the device's stamp is dropped
        signIn(buy = false)
        offMain { collections.getCollections(); collections.addCollection("Verbs") }
        stamp = 500
        val main = syncOnMainScreen()
        assertEquals(false, App.enabled)
        // Without a purchase App.enabled stays false, and the stamp of 500 set above is dropped
        // back to -1.
        assertEquals(-1L, stamp)
        main.findViewById<View>(R.id.collectionsSyncView)!!.performClick()
        // Without premium, the sync icon opens the purchase screen instead of showing the
        // active-sync toast.
        assertEquals(SubscriptionPurchaseActivity::class.java.name, nextStartedActivity()?.component?.className)

        // logged out, the main screen syncs nothing either
        offMain { users.logout() }
        syncOnMainScreen()

        // once she buys, a fresh device finds on the server nothing of the unsynced one's
        offMain {
            users.login("amina@example.com", "secret1")
            val sku = app.resources.getStringArray(R.array.subscription_sku_identifiers)[0]
            assertTrue(users.purchase(BillingPurchase("""{"productId":"$sku","purchaseToken":"later"}""", "")))
        }
        otherDevice()
        syncOnMainScreen()
        assertEquals(true, App.enabled)
        assertTrue(stamp > 0)
        // Verbs was added before the purchase, so the fresh device pulls nothing, not even the
        // default collection.
        assertEquals(emptyMap<String, Int>(), deviceCollections())
    }
}
