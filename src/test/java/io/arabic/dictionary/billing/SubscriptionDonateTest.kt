/*
 * Checks the subscription and donate screens and how premium is switched on, under Robolectric
 * with a test server. Where no prices load, both screens must show the payment error and nothing
 * to buy. App.enabled turns true only after the subscription screen finds an active purchase for
 * the signed-in user, and sign-out or another account turns it off. A reflective test covers how a
 * SKU's period becomes a month count and label for the per-month price.
 */
package io.arabic.dictionary.billing

import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.DictionaryScreens.snackbarText
import io.arabic.dictionary.forgetSnackbars
import io.arabic.dictionary.launch
import io.arabic.dictionary.offMain
import io.arabic.dictionary.nextStartedActivity
import io.arabic.dictionary.waitUntil
import io.arabic.dictionary.withServer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.Purchase as BillingPurchase
import com.android.billingclient.api.SkuDetails
import com.google.android.material.navigation.NavigationView
import io.arabic.dictionary.data.FavoriteSyncManager
import io.arabic.dictionary.sharedtranslation.signIn
import io.arabic.dictionary.sharedtranslation.signOut
import io.arabic.dictionary.sharedtranslation.users
import io.arabic.dictionary.sharedtranslation.v
import io.arabic.dictionary.ui.screen.donate.DonateActivity
import io.arabic.dictionary.ui.screen.main.MainActivity
import io.arabic.dictionary.ui.screen.subscription.SubscriptionPresenter
import io.arabic.dictionary.ui.screen.subscription.SubscriptionPurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubscriptionDonateTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val paymentError get() = app.getString(R.string.payment_error)

    /**
     * Waits until the progress is hidden and one of three outcomes is on screen: a snackbar, the
     * login prompt or the success panel. The "no hang" message marks a screen that never settles.
     */
    private fun openSubscription(): SubscriptionPurchaseActivity {
        val screen = launch(SubscriptionPurchaseActivity::class.java)
        assertTrue("no hang", waitUntil {
            screen.v<View>(R.id.subscriptionListProgress).visibility == View.GONE &&
                (screen.snackbarText() != null || screen.v<View>(R.id.authContainer).visibility == View.VISIBLE ||
                    screen.v<View>(R.id.successContainer).visibility == View.VISIBLE)
        })
        return screen
    }

    @Test
    fun premiumItemOpensSubscriptionWhichShowsThePaymentErrorWithoutPrices() = withServer { _ ->
        signIn("carol")
        val main = launch(MainActivity::class.java)
        main.v<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.actionPremium, 0)
        val open = nextStartedActivity()!!
        assertEquals(SubscriptionPurchaseActivity::class.java.name, open.component!!.className)
        // Clears earlier snackbars so that snackbarText reads only what the new screen posts.
        forgetSnackbars()
        val screen = launch(SubscriptionPurchaseActivity::class.java, open)
        assertTrue("no hang", waitUntil { screen.snackbarText() != null })
        assertEquals(paymentError, screen.snackbarText())
        assertEquals(View.GONE, screen.v<View>(R.id.subscriptionListProgress).visibility)
        assertEquals(0, screen.v<ViewGroup>(R.id.pricesContainer).childCount)
        assertEquals(View.GONE, screen.v<View>(R.id.successContainer).visibility)
        assertEquals(false, App.enabled)
    }

    @Test
    fun donateShowsThePaymentErrorWithoutSums() = withServer { _ ->
        forgetSnackbars()
        val screen = launch(DonateActivity::class.java)
        assertTrue("no hang", waitUntil { screen.snackbarText() != null })
        assertEquals(paymentError, screen.snackbarText())
        assertEquals(0, screen.v<ViewGroup>(R.id.donateGroup).childCount)
        assertEquals(View.GONE, screen.v<View>(R.id.progressLayout).visibility)
        screen.v<View>(R.id.donateButton).performClick()
        // Runs whatever the click posted to the main looper before checking that no success panel
        // appeared.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, screen.v<View>(R.id.successContainer).visibility)
        // Passes whether App.enabled is false or null.
        assertFalse(App.enabled == true)
    }

    @Test
    fun premiumComesOnlyFromTheServersActivePurchaseAndLogoutClearsIt() = withServer { _ ->
        assertEquals("logged out: the login prompt", View.VISIBLE, openSubscription().v<View>(R.id.authContainer).visibility)

        signIn("erin")
        val repo = users()
        // A fresh account has no active purchase on the server, so premium stays off both in
        // App.enabled and in the repository.
        assertFalse(offMain { repo.refreshSubscription() }.isActive)
        assertEquals(false, App.enabled)
        assertFalse(repo.hasSubscription)
        val unknownSku = BillingPurchase("""{"productId":"donate_1","purchaseToken":"donate-token","purchaseState":1}""", "")
        // A product that is not a subscription is refused; runCatching counts a thrown exception
        // the same as a false result.
        assertFalse(runCatching { offMain { repo.purchase(unknownSku) } }.getOrDefault(false))

        val bought = BillingPurchase("""{"productId":"subscription_1_month","purchaseToken":"month-token","purchaseState":1}""", "")
        assertTrue(offMain { repo.purchase(bought) })
        // purchase alone does not switch premium on; the flag flips only once the subscription
        // screen loads and shows success.
        assertEquals(false, App.enabled)
        assertEquals(View.VISIBLE, openSubscription().v<View>(R.id.successContainer).visibility)
        assertEquals(true, App.enabled)
        assertTrue(repo.hasSubscription)

        val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // Resetting the stamp to -1 lets the wait below tell that the main screen, now premium,
        // started a sync that wrote a new stamp.
        prefs.edit().putLong(FavoriteSyncManager.LAST_COLLECTIONS_UPDATE_PREF, -1).apply()
        launch(MainActivity::class.java)
        assertTrue("sync started", waitUntil { prefs.getLong(FavoriteSyncManager.LAST_COLLECTIONS_UPDATE_PREF, -1) != -1L })
        SubscriptionPresenter().favoriteSyncManager.cancelSync()

        signOut()
        assertEquals(false, App.enabled)
        signIn("frank")
        offMain { repo.refreshSubscription() }
        // The repository first used for erin, refreshed while frank is signed in, finds no premium
        // for him.
        assertEquals("another user's check", false, App.enabled)
    }

    @Test
    fun pricePerMonthForEachPeriod() {
        val presenter = SubscriptionPresenter()
        val months = SubscriptionPresenter::class.java.getDeclaredMethod("periodToMonths", String::class.java).apply { isAccessible = true }
        val label = SubscriptionPresenter::class.java.getDeclaredMethod("formatPeriodLabel", Float::class.java).apply { isAccessible = true }
        fun perMonth(period: String, micros: Long): Pair<Int, String> {
            val sku = SkuDetails("""{"productId":"s","type":"subs","price":"x","price_amount_micros":$micros,"price_currency_code":"RUB","subscriptionPeriod":"$period"}""")
            // Turns the period into months and rounds the price per month. P1M: 199 over 1 gives
            // 199. P3M: 299 over 3 is 99.67, rounded to 100. P6M: 499 over 6 is 83.17, giving 83.
            // P1Y: 799 over 12 is 66.58, giving 67. For P1W, 7 must round to 10, so a week must
            // count as a fraction of a month between about 0.67 and 0.74.
            val m = months.invoke(presenter, sku.subscriptionPeriod) as Float
            return Math.round(sku.priceAmount() / m) to label.invoke(presenter, m) as String
        }
        assertEquals(10 to app.getString(R.string._1_week), perMonth("P1W", 7_000_000))
        assertEquals(199 to app.resources.getQuantityString(R.plurals.months, 1, 1), perMonth("P1M", 199_000_000))
        assertEquals(100 to app.resources.getQuantityString(R.plurals.months, 3, 3), perMonth("P3M", 299_000_000))
        assertEquals(83 to app.resources.getQuantityString(R.plurals.months, 6, 6), perMonth("P6M", 499_000_000))
        assertEquals(67 to app.getString(R.string._1_year), perMonth("P1Y", 799_000_000))
        // A period outside the handled set must fail; any exception counts.
        assertTrue(runCatching { perMonth("P2M", 1) }.isFailure)
    }
}
