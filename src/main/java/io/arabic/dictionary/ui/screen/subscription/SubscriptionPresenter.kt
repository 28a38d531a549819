/*
 * Drives the subscription screen. loadSubscriptions connects billing, queries existing purchases
 * and refreshes the user's subscription status. If that leaves App.enabled true, the view is
 * marked subscribed. Otherwise store products are fetched and each becomes a SubscriptionItem with
 * a per-month price and a period label. The fetched details stay in skuDetails, so
 * purchaseSubscription only acts on SKUs loaded by an earlier loadSubscriptions call. It runs the
 * billing flow, hands the purchase to the user repository, and enables sync when that succeeds.
 */
package io.arabic.dictionary.ui.screen.subscription

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.billing.BillingRepository
import io.arabic.dictionary.billing.priceAmount
import io.arabic.dictionary.data.FavoriteSyncManager
import io.arabic.dictionary.data.UserRepository
import io.arabic.dictionary.data.api.ApiService
import io.arabic.dictionary.utils.extensions.runSuspending
import java.util.Currency
import javax.inject.Inject
import kotlin.math.roundToInt

class SubscriptionPresenter : BasePresenter<SubscriptionView>()
{
    @Inject lateinit var coroutineBilling: BillingRepository
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var userProfileRepository: UserRepository
    @Inject lateinit var favoriteSyncManager: FavoriteSyncManager
    
    /**
     * Null until loadSubscriptions queries the store; purchaseSubscription looks up the chosen SKU
     * here.
     */
    private var skuDetails: List<SkuDetails>? = null
    /**
     * Play Billing product type for subscriptions, used for both the purchase and the detail
     * queries.
     */
    private val skuType = "subs"

    init
    {
        App.appComponent.inject(this)
        view?.setSubscribed(App.enabled == true)
    }

    // Approximate length of a billing period in months; a week counts as 0.7.
    private fun periodToMonths(period: String): Float = when (period)
    {
        "P1W" -> 0.7f
        "P1M" -> 1f
        "P3M" -> 3f
        "P6M" -> 6f
        "P1Y" -> 12f
        else -> throw NullPointerException()
    }

    /**
     * Expects a value from periodToMonths. 0.7 matches the week literal exactly. 12 falls outside
     * 1..11, so it gets the year label. For example, 3.0 becomes getQuantityString(months, 3, 3).
     */
    private fun formatPeriodLabel(months: Float): String = when (months)
    {
        0.7f -> resources.getString(R.string._1_week)
        in 1f..11f ->
        {
            val i = months.toInt()
            resources.getQuantityString(R.plurals.months, i, i)
        }
        12f -> resources.getString(R.string._1_year)
        else -> throw NullPointerException()
    }

    fun loadSubscriptions(context: Context) = launchSafe {
        view.setLoading(true)
        runSuspending {
            coroutineBilling.connect(context)
            coroutineBilling.queryPurchases(skuType)
        }
        val status = runSuspending {
            userProfileRepository.refreshSubscription()
        }

        // Read after refreshSubscription, so a subscription found on the server skips loading the
        // product list.
        if (App.enabled == true) {
            view?.setSubscribed(true)
            view?.setLoading(false)
        } else {
            val skuIds = resources.getStringArray(R.array.subscription_sku_identifiers).toList()
            skuDetails = runSuspending {
                coroutineBilling.querySkuDetails(skuIds, skuType)
            }
            // Without a store (billing unavailable) no product comes back: shown as a payment error.
            if (skuDetails.isNullOrEmpty()) view.showPurchaseResult(false)
            view.showSubscriptions(skuDetails?.map { details ->
                val months = periodToMonths(details.subscriptionPeriod)
                // Example: a 30.00 three-month plan gives 30 / 3 = 10, shown as "10" plus the
                // currency symbol. A 7.00 weekly plan gives 7 / 0.7 = 10.
                val monthPrice = (details.priceAmount() / months).roundToInt()
                val symbol = Currency.getInstance(details.priceCurrencyCode).symbol
                // Marks an item as owned only when the refreshed status is active and its purchase
                // has this exact SKU.
                val ownedSku = status.purchase?.sku == details.sku && status.isActive
                SubscriptionItem(
                    ownedSku,
                    details.sku,
                    details.price,
                    "$monthPrice$symbol",
                    formatPeriodLabel(months),
                )
            } ?: emptyList())
            view.setLoading(false)
        }
    }

    fun purchaseSubscription(activity: Activity, sku: String) = launchSafe {
        // Returns silently if the SKU was not among the details from the last loadSubscriptions.
        val skuDetail = skuDetails?.firstOrNull { it.sku == sku } ?: return@launchSafe
        val purchase = runSuspending {
            val params = BillingFlowParams.newBuilder().apply {
                setSkuDetails(skuDetail)
            }.build()
            val billingResult = coroutineBilling.launchBillingFlow(activity, params)
            billingResult.purchases?.firstOrNull()
        }
        val priceAmount = skuDetail.priceAmount()
        view.onLaunch()
        // With no purchase from the billing flow, the repository is not called and the result is
        // false.
        val isSuccess = purchase?.let {
            runSuspending {
                userProfileRepository.purchase(purchase)
            }
        } ?: false
        if(isSuccess) {
            App.enabled = true
            runSuspending {
                favoriteSyncManager.startPeriodicSync()
            }
        }
        // The price is truncated to a whole number for the analytics event.
        AnalyticsLogger.logCompleteDonate(skuDetail, priceAmount.toInt(), isSuccess)
        view.onFinish()
        view.showPurchaseResult(isSuccess)
    }
}
