package db

import android.app.Activity
import app.transport.ListenerAdapter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams

/** Second look at the purchases: the one-time (in-app) products, with the same ownership rule. */
object BillingHelper {
    fun checkPurchases(activity: Activity, billingClient: BillingClient, callback: (Boolean) -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        // Only INAPP purchases are queried. The answer reaches the callback asynchronously through
        // the adapter.
        billingClient.queryPurchasesAsync(params, ListenerAdapter(callback, 7))
    }
}
