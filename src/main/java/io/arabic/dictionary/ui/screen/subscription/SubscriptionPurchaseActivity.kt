/*
 * Shows subscription offers as clickable price rows and runs the purchase and login flows through
 * the injected presenter, which reports back through the SubscriptionView methods. onCreate asks
 * the presenter to load offers, and showSubscriptions rebuilds the rows. Each row passes its sku
 * to purchaseSubscription. An authorization error reveals the auth container, whose button opens
 * LoginActivity for a result.
 */
package io.arabic.dictionary.ui.screen.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils

import com.google.android.material.snackbar.Snackbar

import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.data.api.NotAuthorizedException
import io.arabic.dictionary.ui.screen.login.LoginActivity
import io.arabic.dictionary.ui.widget.SubscriptionPricesView
import io.arabic.dictionary.utils.extensions.showToastResId
import io.arabic.dictionary.utils.extensions.showWithDefaultStyle

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_subscription_purchase.*

class SubscriptionPurchaseActivity : BaseActivity(), SubscriptionView {

    // Must be assigned before onCreate runs, because onCreate calls loadSubscriptions on it and
    // reading an unset lateinit property throws.
    @Inject
    lateinit var presenter: SubscriptionPresenter

    // Builds one row per offer and appends it, so rows keep the order of the list given to
    // showSubscriptions.
    private fun addPriceItem(item: SubscriptionItem) {
        val priceView = SubscriptionPricesView(this)
        val monthPrice = getString(R.string.monthly_price_format, item.monthPrice)
        priceView.monthPrice = monthPrice
        priceView.period = item.period
        // The handler captures this item's sku, so each row buys its own offer; active rows stay
        // clickable too.
        priceView.setOnClickListener {
            val skuDetail = item.sku
            presenter.purchaseSubscription(this, skuDetail)
        }

        // An active subscription shows the purchased label in place of its price.
        val price = if (!item.isActive) {
            item.price
        } else {
            getString(R.string.purchased)
        }

        priceView.price = price
        pricesContainer.addView(priceView)
    }

    override fun setSubscribed(show: Boolean) {
        successContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setLoading(show: Boolean) {
        subscriptionListProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_REQUEST) {
            // Any result other than RESULT_OK, including a cancelled login, closes the screen
            // instead of reloading offers.
            if (resultCode != Activity.RESULT_OK) {
                finish()
            } else {
                presenter.loadSubscriptions(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_purchase)
        presenter.loadSubscriptions(this)
        closeButton.setOnClickListener {
            finish()
        }

        closeButton2.setOnClickListener {
            finish()
        }

        authButton.setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            startActivityForResult(intent, LOGIN_REQUEST)
        }
    }

    override fun showSubscriptions(items: List<SubscriptionItem>) {
        authContainer.visibility = View.GONE
        // Clearing first stops a second load, such as the one after login, from duplicating rows.
        pricesContainer.removeAllViews()
        items.forEach {
            this.addPriceItem(it)
        }
    }

    override fun onError(thr: Throwable) {
        // Only NotAuthorizedException reveals the login prompt; every other error shows a generic
        // toast, and both paths hide the loader.
        if (thr is NotAuthorizedException) {
            authContainer.visibility = View.VISIBLE
        } else {
            showToastResId(this, R.string.common_error)
        }
        setLoading(false)
        onFinish()
    }

    override fun showPurchaseResult(success: Boolean) {
        if (success) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.fade_in_300)
            // Overrides the duration loaded from the animation resource with 100 milliseconds.
            animation.duration = 100
            successContainer.startAnimation(animation)
            successContainer.visibility = View.VISIBLE
        } else {
            val snackbar = Snackbar.make(pricesContainer, R.string.payment_error, Snackbar.LENGTH_SHORT)
            snackbar.showWithDefaultStyle()
        }
    }

    companion object {
        // Request code for the login screen started from the auth button
        private const val LOGIN_REQUEST = 1
    }
}
