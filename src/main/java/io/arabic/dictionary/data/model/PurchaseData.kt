package io.arabic.dictionary.data.model

import com.android.billingclient.api.h_2

data class PurchaseData(val sku: String?, val purchaseToken: String?) {

    /**
     * A null details object leaves both sku and purchaseToken null.
     */
    constructor(details: h_2?) : this(details?.e(), details?.c())
}
