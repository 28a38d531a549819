/*
 * Carries one subscription offer: its sku, price strings, period and active state.
 */
package io.arabic.dictionary.ui.screen.subscription

data class SubscriptionItem(
    val isActive: Boolean,
    val sku: String,
    val price: String,
    val monthPrice: String,
    val period: String
)
