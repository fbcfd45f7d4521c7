// Stand-in for Play Billing 3.x (billing + billing-ktx): the client, its params and results, over BillingStandIn's store.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(
    private val context: Context,
    private val listener: PurchasesUpdatedListener
) {
    object SkuType {
        const val INAPP = "inapp"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        /**
         * Does nothing, and build works without it, unlike Play Billing 3.x, whose build throws
         * when pending purchases were not enabled.
         */
        fun enablePendingPurchases() = this
        fun build() = BillingClient(context, listener!!)
    }

    companion object {
        fun newBuilder(context: Context) = Builder(context)
    }

    private var connected = false

    /** Callbacks come on the main thread, as the store's answers do. */
    private fun onMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    fun startConnection(listener: BillingClientStateListener) {
        // Setup always finishes with OK and onBillingServiceDisconnected is never called, unlike
        // Play Billing, where setup can fail (for example with BILLING_UNAVAILABLE) and the
        // service can disconnect later.
        connected = true
        onMain { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        connected = false
        BillingStandIn.flows.remove(this)
    }

    private fun result(code: Int) = BillingResult(code)

    /**
     * Every purchase comes out PURCHASED and carries no original JSON or signature, unlike Play
     * Billing's Purchase, which can also be PENDING.
     */
    private fun purchaseOf(record: BillingStandIn.Record) =
        Purchase(context.packageName, record.sku, record.token, Purchase.PurchaseState.PURCHASED, record.acknowledged)

    fun queryPurchases(skuType: String): Purchase.PurchasesResult =
        if (!connected) Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null)
        else Purchase.PurchasesResult(
            result(BillingResponseCode.OK),
            BillingStandIn.records.filter { it.type == skuType }.map(::purchaseOf)
        )

    internal fun skuDetailsFor(params: SkuDetailsParams): SkuDetailsResult =
        if (!connected) SkuDetailsResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null)
        else SkuDetailsResult(
            result(BillingResponseCode.OK),
            params.skusList.mapNotNull { BillingStandIn.products[it] }.filter { it.type == params.type }
        )

    internal fun acknowledge(params: AcknowledgePurchaseParams): BillingResult {
        if (!connected) return result(BillingResponseCode.SERVICE_DISCONNECTED)
        val record = BillingStandIn.records.firstOrNull { it.token == params.purchaseToken }
            ?: return result(BillingResponseCode.ITEM_NOT_OWNED)
        record.acknowledged = true
        return result(BillingResponseCode.OK)
    }

    /** Opens the store's purchase flow; only BillingStandIn.purchase or cancel ends it. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return result(BillingResponseCode.SERVICE_DISCONNECTED)
        // The activity is ignored and no purchase screen opens, unlike Play Billing, which shows
        // the store's purchase dialog over it.
        val sku = params.skuDetails.sku
        if (BillingStandIn.products[sku] == null) return result(BillingResponseCode.ITEM_UNAVAILABLE)
        if (BillingStandIn.records.any { it.sku == sku }) {
            onMain { listener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null) }
        } else {
            BillingStandIn.flows[this] = sku
        }
        return result(BillingResponseCode.OK)
    }

    internal fun deliver(code: Int, record: BillingStandIn.Record?) {
        val purchases = record?.let { mutableListOf(purchaseOf(it)) }
        onMain { listener.onPurchasesUpdated(result(code), purchases) }
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

data class BillingResult(val responseCode: Int, val debugMessage: String = "")

data class SkuDetails(val sku: String, val type: String, val priceAmountMicros: Long)

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

data class Purchase(
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val purchaseState: Int,
    val isAcknowledged: Boolean
) {
    object PurchaseState {
        const val PURCHASED = 1
    }

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>?)
}

class SkuDetailsParams private constructor(val skusList: List<String>, val type: String) {
    class Builder internal constructor() {
        private var skusList: List<String> = emptyList()
        private var type = ""
        fun setSkusList(skusList: List<String>) = apply { this.skusList = ArrayList(skusList) }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skusList, type)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails!!)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken: String? = null
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken!!)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult = skuDetailsFor(params)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult = acknowledge(params)
