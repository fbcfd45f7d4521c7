// Test-facing side of the Play Billing stand-in: the store's products and purchases, which only a test's call fills.
package com.android.billingclient.api

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object BillingStandIn {
    internal class Record(val sku: String, val type: String, val token: String, var acknowledged: Boolean)

    internal val products = ConcurrentHashMap<String, SkuDetails>()
    internal val records = CopyOnWriteArrayList<Record>()
    /** Open purchase flows: client -> sku being bought. */
    internal val flows = ConcurrentHashMap<BillingClient, String>()

    /** The store offers [sku] at [priceAmountMicros] (price x 1,000,000); querySkuDetails then answers it. */
    @JvmStatic
    fun offer(sku: String, priceAmountMicros: Long, type: String = BillingClient.SkuType.INAPP) {
        products[sku] = SkuDetails(sku, type, priceAmountMicros)
    }

    /**
     * The user buys [sku]: the store records an unacknowledged purchase (queryPurchases lists it), and a
     * billing flow open for [sku] ends with it: that client's PurchasesUpdatedListener gets OK and the purchase.
     */
    @JvmStatic
    fun purchase(sku: String): String {
        val record = Record(sku, products[sku]?.type ?: BillingClient.SkuType.INAPP, UUID.randomUUID().toString(), false)
        records += record
        flows.filterValues { it == sku }.keys.forEach {
            flows.remove(it)
            it.deliver(BillingClient.BillingResponseCode.OK, record)
        }
        return record.token
    }

    /** The user backs out of every open billing flow: the listener gets USER_CANCELED. */
    @JvmStatic
    fun cancel() {
        flows.keys.toList().forEach {
            flows.remove(it)
            it.deliver(BillingClient.BillingResponseCode.USER_CANCELED, null)
        }
    }

    /** Empties the store: no products, no purchases, no open flows. */
    @JvmStatic
    fun reset() {
        products.clear()
        records.clear()
        flows.clear()
    }
}
