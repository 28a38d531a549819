/*
 * Wraps the Play Billing client in suspending calls. connect builds the client and waits for
 * setup, and then querySkuDetails, queryPurchases, launchBillingFlow and consumePurchase use that
 * client. Purchase updates come through a single listener and are queued in an unbounded channel,
 * and launchBillingFlow takes the next result from it after starting a flow. connect must run
 * first, since every other method reads the lateinit billingClient.
 */
package io.arabic.dictionary.billing

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

import io.arabic.dictionary.utils.extensions.resumeValue

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine

class BillingRepository {
    enum class ResponseCode(val code: Int) {
        ITEM_ALREADY_OWNED(7),
        OK(0),
        USER_CANCELLED(1),
        ERROR(400);

        companion object {
            /**
             * A null result or a code not listed maps to ERROR. For example, responseCode 3 gives
             * ERROR and 7 gives ITEM_ALREADY_OWNED.
             */
            fun from(result: BillingResult?) =
                values().firstOrNull { it.code == result?.responseCode } ?: ERROR
        }
    }

    private lateinit var billingClient: BillingClient

    data class PurchaseResult(
        val responseCode: ResponseCode,
        val purchases: List<Purchase>? = emptyList()
    )

    /**
     * With unlimited capacity, offer succeeds while the channel is open, so no update is dropped.
     * Updates wait in arrival order until they are received.
     */
    private val channel = Channel<PurchaseResult>(Channel.UNLIMITED)

    suspend fun connect(context: Context): BillingClient? {
        billingClient = BillingClient.newBuilder(context).apply {
            setListener(object : PurchasesUpdatedListener {
                override fun onPurchasesUpdated(
                    result: BillingResult,
                    purchases: MutableList<Purchase>?
                ) {
                    // A null purchase list is stored as an empty list.
                    channel.offer(PurchaseResult(ResponseCode.from(result), purchases ?: emptyList()))
                }
            })
            enablePendingPurchases()
        }.build()

        return suspendCancellableCoroutine { cont ->
            billingClient.startConnection(object : BillingClientStateListener {
                // The client is returned for any setup result code, while a lost connection
                // resumes with null instead.
                override fun onBillingSetupFinished(result: BillingResult) = cont.resumeValue(billingClient)
                override fun onBillingServiceDisconnected() = cont.resumeValue(null)
            })
        }
    }

    suspend fun querySkuDetails(
        skus: List<String>,
        type: String
    ): List<SkuDetails> =
        suspendCancellableCoroutine { cont ->
            billingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder()
                    .setSkusList(skus)
                    .setType(type)
                    .build(),
                object : SkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(
                        result: BillingResult,
                        details: MutableList<SkuDetails>?
                    ) =
                        cont.resumeValue(details.orEmpty())
                }
            )
        }

    /**
     * Unlike the other queries, this is a synchronous call on the client rather than a suspending
     * one.
     */
    fun queryPurchases(type: String): Purchase.PurchasesResult =
        billingClient.queryPurchases(type)

    suspend fun launchBillingFlow(activity: Activity, params: BillingFlowParams): PurchaseResult {
        billingClient.launchBillingFlow(activity, params)
        // Suspends until an update is in the channel and returns the oldest queued one, even if it
        // was sent before this flow started.
        return channel.receive()
    }

    fun disconnect() = billingClient.endConnection()

    /**
     * A null purchase returns null without calling the client. Otherwise the call suspends until
     * the consume response arrives and returns its purchase token.
     */
    suspend fun consumePurchase(purchase: Purchase?): String? =
        if (purchase == null) null else
            suspendCancellableCoroutine { cont ->
                billingClient.consumeAsync(
                    ConsumeParams.newBuilder().apply {
                        setPurchaseToken(purchase.purchaseToken)
                    }.build(),
                    object : ConsumeResponseListener {
                        override fun onConsumeResponse(result: BillingResult, token: String) =
                            cont.resumeValue(token)
                    }
                )
            }

    /**
     * Donations are consumed once bought, which also acknowledges them and lets the same sum be
     * bought again.
     */
    suspend fun acknowledge(purchase: Purchase?): String? = consumePurchase(purchase)
}
