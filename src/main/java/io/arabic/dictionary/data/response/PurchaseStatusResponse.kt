/*
 * Holds whether a purchase is active, with its details possibly absent.
 */
package io.arabic.dictionary.data.response

import io.arabic.dictionary.data.model.Purchase

data class PurchaseStatusResponse(val isActive: Boolean, val purchase: Purchase?)
