/*
 * Shows the donation screen. It asks the presenter for the available sums and turns each one into
 * a radio row in donateGroup. When the donate button is pressed, it starts a purchase for the
 * checked row. A row's position in donateGroup is the index handed to the presenter, so rows must
 * stay in the order showDonationSums added them.
 */
package io.arabic.dictionary.ui.screen.donate

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.view.children
import com.android.billingclient.api.SkuDetails
import com.google.android.material.snackbar.Snackbar
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.utils.extensions.showWithDefaultStyle
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_donate.*
import kotlinx.android.synthetic.main.item_donate_sum.view.*

class DonateActivity : BaseActivity(), DonateView {

    @Inject
    lateinit var presenter: DonatePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_donate)
        // Rows only appear once the presenter calls showDonationSums back. Until then donateGroup
        // has nothing to pick.
        presenter.loadSkus(this)

        closeButton.setOnClickListener { finish() }
        closeButton2.setOnClickListener { finish() }
        donateButton.setOnClickListener {
            // This is the position of the first checked row, or -1 when none is checked. With
            // three rows and the second one checked it is 1, which picks the second-cheapest sum
            // in the presenter's sorted list.
            val selectedSumIndex = donateGroup.children
                    .indexOfFirst { child ->
                        val button = child.findViewById<RadioButton>(R.id.donateButton)
                        button.isChecked
                    }
            if (selectedSumIndex >= 0) {
                AnalyticsLogger.logStartDonate()
                presenter.purchase(this, selectedSumIndex)
            }
        }

    }

    override fun showResult(success: Boolean) {
        if (success) {
            successContainer.visibility = View.VISIBLE
            // On success only successContainer stays visible; the picker and the button are
            // hidden.
            donateGroup.visibility = View.GONE
            donateButton.visibility = View.GONE
        } else {
            Snackbar.make(donateButton, R.string.payment_error, Snackbar.LENGTH_SHORT).showWithDefaultStyle()
        }
    }

    override fun showDonationSums(skuDetails: List<SkuDetails>?) {
        if (skuDetails != null) {
            for (i in skuDetails.indices) {
                val sku = skuDetails[i]
                // Each row is a separately inflated layout whose RadioButton is found by id.
                // SumClickListener and checkDonateAt make the choice exclusive by unchecking every
                // other row.
                val v = layoutInflater.inflate(R.layout.item_donate_sum, donateGroup, false)
                v.donateButton.text = getString(R.string.donate_format, presenter.formatPrice(sku))
                v.donateButton.setOnClickListener(SumClickListener(i, this))
                donateGroup.addView(v)
            }
        }
    }

    // Checks only the sum at [position] and unchecks all others.
    private fun checkDonateAt(position: Int) {
        for (i in 0 until donateGroup.childCount) {
            val v: View = donateGroup.getChildAt(i)
            val button = v.findViewById<RadioButton>(R.id.donateButton)
            button.isChecked = position == i
        }
    }

    private class SumClickListener(private val index: Int, private val activity: DonateActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.checkDonateAt(index)
        }
    }
}
