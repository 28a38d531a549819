package io.arabic.dictionary.billing

import com.android.billingclient.api.j

/**
 * b() divided by one million; 1_990_000 gives 1.99f.
 */
fun j.priceAmount(): Float = b() / 1_000_000f
