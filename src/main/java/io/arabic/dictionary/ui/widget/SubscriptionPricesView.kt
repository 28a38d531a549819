/*
 * Displays a subscription's price, period and per-month price in an inflated layout, each exposed
 * as a String property that writes straight into its text view and reads its text back.
 */
package io.arabic.dictionary.ui.widget

import android.content.Context
import android.widget.FrameLayout
import io.arabic.dictionary.R
import kotlinx.android.synthetic.main.item_subscription_prices.view.*

class SubscriptionPricesView(context: Context) : FrameLayout(context) {
    init { FrameLayout.inflate(context, R.layout.item_subscription_prices, this) }

    var price: String
        set(value) = run { priceView.text = value }
        get() = priceView.text.toString()

    var period: String
        set(value) = run { periodView.text = value }
        get() = periodView.text.toString()

    var monthPrice: String
        set(value) = run { monthPriceView.text = value }
        get() = monthPriceView.text.toString()
}
