package io.arabic.dictionary.billing

import com.android.billingclient.api.SkuDetails

/**
 * priceAmountMicros divided by one million; 1_990_000 gives 1.99f.
 */
fun SkuDetails.priceAmount(): Float = priceAmountMicros / 1_000_000f

object ProductPriceUtils {
    /**
     * The price of the product in currency units, as priceAmount gives it.
     */
    fun getPrice(skuDetails: SkuDetails): Float = skuDetails.priceAmount()
}
