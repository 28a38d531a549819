/*
 * Screen callbacks the presenter drives: product list, subscribed state, purchase outcome and
 * loading indicator.
 */
package io.arabic.dictionary.ui.screen.subscription

import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface SubscriptionView : LaunchCallbacks
{
    fun showSubscriptions(items: List<SubscriptionItem>)
    fun setSubscribed(subscribed: Boolean)
    fun showPurchaseResult(success: Boolean)
    fun setLoading(loading: Boolean)
}
