/*
 * Keeps the SKU and token of a Play Billing purchase.
 */
package io.arabic.dictionary.data.model

import com.android.billingclient.api.Purchase as BillingPurchase

data class Purchase(val sku: String?, val purchaseToken: String?) {

    /**
     * Takes only the first SKU; a null purchase or an empty SKU list leaves the fields null.
     */
    constructor(details: BillingPurchase?) : this(details?.skus?.firstOrNull(), details?.purchaseToken)
}
