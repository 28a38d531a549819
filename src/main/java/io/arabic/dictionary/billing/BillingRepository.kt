package io.arabic.dictionary.billing

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.a
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.g_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.i_2
import com.android.billingclient.api.j
import com.android.billingclient.api.k
import com.android.billingclient.api.l

import io.arabic.dictionary.utils.extensions.resumeValue

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine

class BillingRepository {
    /**
     * The order of the constants does not matter, because from() matches by code.
     */
    enum class ResponseCode(val code: Int) {
        ITEM_ALREADY_OWNED(7),
        OK(0),
        USER_CANCELLED(1),
        ERROR(400);

        companion object {
            /**
             * A null result, or a code not listed above, maps to ERROR.
             */
            fun from(result: e_2?) =
                values().firstOrNull { it.code == result?.a() } ?: ERROR
        }
    }

    /**
     * Set in connect(); every other method throws if connect() has not run.
     */
    private lateinit var billingClient: a

    data class PurchaseResult(
        val responseCode: ResponseCode,
        val purchases: List<h_2>? = emptyList()
    )

    /**
     * UNLIMITED capacity lets offer() from the listener always succeed, so updates queue until
     * received.
     */
    private val channel = Channel<PurchaseResult>(Channel.UNLIMITED)

    suspend fun connect(context: Context): a? {
        billingClient = a.a(context).apply {
            a(object : i_2 {
                override fun a(
                    result: e_2?,
                    purchases: MutableList<h_2>?
                ) {
                    // Null purchases become an empty list.
                    channel.offer(PurchaseResult(ResponseCode.from(result), purchases ?: emptyList()))
                }
            })
            b()
        }.a()

        /**
         * The first callback returns the client whatever its result code; the second returns null.
         */
        return suspendCancellableCoroutine { cont ->
            billingClient.a(object : c_2 {
                override fun a(result: e_2?) = cont.resumeValue(billingClient)
                override fun a() = cont.resumeValue(null)
            })
        }
    }

    suspend fun querySkuDetails(
        skus: List<String>,
        type: String
    ): List<j>? =
        suspendCancellableCoroutine { cont ->
            billingClient.a(
                k.d()
                    .a(skus)
                    .a(type)
                    .a(),
                object : l {
                    override fun a(
                        result: e_2?,
                        details: MutableList<j>?
                    ) =
                        cont.resumeValue(details)
                }
            )
        }

    fun queryPurchases(type: String): h_2.a =
        billingClient.a(type)

    suspend fun launchBillingFlow(activity: Activity, params: d_2): PurchaseResult {
        billingClient.a(activity, params)
        // Suspends until a result is queued; a result queued earlier is received first.
        return channel.receive()
    }

    fun disconnect() = billingClient.a()

    /**
     * A null purchase returns null without calling the client.
     */
    suspend fun consumePurchase(purchase: h_2?): String? =
        if (purchase == null) null else
            suspendCancellableCoroutine { cont ->
                billingClient.a(
                    f_2.c().apply {
                        a(purchase.a())
                        b(purchase.c())
                    }.a(),
                    object : g_2 {
                        override fun a(result: e_2?, token: String?) =
                            cont.resumeValue(token)
                    }
                )
            }
}
