/*
 * Loads the donation products from the billing repository, sorts them from cheapest to dearest,
 * and runs the purchase flow for the one the view picks by index. skuDetails is the state that
 * loadSkus and purchase share. A purchase asked for before loading ends, or with an index outside
 * the list, does nothing. The billing connection opened in loadSkus is closed in onDestroy.
 */
package io.arabic.dictionary.ui.screen.donate

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.billing.BillingRepository
import io.arabic.dictionary.billing.ProductPriceUtils
import io.arabic.dictionary.utils.extensions.runSuspending
import java.text.DecimalFormat
import java.util.Currency
import javax.inject.Inject
import kotlin.comparisons.compareValues

class DonatePresenter : BasePresenter<DonateView>() {

    private var skuDetails: List<SkuDetails>? = null
    /**
     * DecimalFormat built with the default locale's pattern, so grouping and decimal separators
     * follow the device locale.
     */
    private val priceFormat = DecimalFormat()

    @Inject
    lateinit var coroutineBilling: BillingRepository

    init {
        App.appComponent.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineBilling.disconnect()
    }

    fun loadSkus(context: Context) = launchSafe(showProgress = true) {
        runSuspending {
            coroutineBilling.connect(context)
            val skuIds = resources.getStringArray(R.array.donate_sku_identifiers).toList()
            skuDetails = coroutineBilling
                    .querySkuDetails(skuIds, "inapp")
                    ?.sortedWith(SkuPriceComparator())
        }

        view?.showDonationSums(skuDetails)
        // Without a store (billing unavailable) no sum comes back: shown as a payment error.
        if (skuDetails.isNullOrEmpty()) view?.showResult(false)
    }

    fun purchase(activity: Activity, selectedSumIndex: Int) = launchSafe(block = {
        val sku = skuDetails?.getOrNull(selectedSumIndex)
        if (sku != null) {
            val flowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(sku)
                    .build()
            val purchaseSuccessful = runSuspending {
                val result = coroutineBilling.launchBillingFlow(activity, flowParams)
                val purchase = result.purchases?.firstOrNull()
                coroutineBilling.acknowledge(purchase)
                purchase != null
            }

            // The logged price is truncated by toInt(), so a price of 2.99 is logged as 2.
            AnalyticsLogger.logCompleteDonate(sku, ProductPriceUtils.getPrice(sku).toInt(), purchaseSuccessful)

            view.showResult(purchaseSuccessful)
        }
    })

    fun formatPrice(skuDetails: SkuDetails): String {
        val c = Currency.getInstance(skuDetails.priceCurrencyCode)
        val symbol = c.symbol
        val productPrice = ProductPriceUtils.getPrice(skuDetails)
        // For a price of 4.99 with currency code USD this gives "4.99 $" under a US default
        // locale. The symbol comes from Currency for the default locale.
        return priceFormat.format(productPrice) + " " + symbol
    }

    private class SkuPriceComparator : Comparator<SkuDetails> {
        override fun compare(o1: SkuDetails?, o2: SkuDetails?): Int {
            // compareValues puts a null amount before any number, and 1000000 micros sorts before
            // 5000000.
            return compareValues(o1?.priceAmountMicros, o2?.priceAmountMicros)
        }
    }
}
