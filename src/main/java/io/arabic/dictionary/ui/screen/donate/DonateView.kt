/*
 * Screen callbacks that receive the sorted donation sums and the outcome of loading or purchase.
 */
package io.arabic.dictionary.ui.screen.donate

import com.android.billingclient.api.SkuDetails
import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface DonateView : LaunchCallbacks {

    fun showResult(success: Boolean)
    fun showDonationSums(skuDetails: List<SkuDetails>?)
}
