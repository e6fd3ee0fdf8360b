/*
 * Given whether subscriptions are supported, either queries the client's subscription purchases or
 * reports NOT_SUPPORTED to the optional callback. The query result reaches
 * PurchaseOwnershipChecker through a ListenerAdapter, and that checker decides between OWNED and a
 * fallback purchase check.
 */
package ads

import app.transport.ListenerAdapter
import billing.BillingStatus as PurchaseStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.dorradex.proxy.activity.SplashActivity

class SubscriptionQueryHandler(
    private val billingClient: BillingClient,
    private val activity: SplashActivity,
    private val callback: ((PurchaseStatus) -> Unit)?,
) : ((Boolean) -> Unit) {
    override fun invoke(isSupported: Boolean) {
        if (isSupported) {
            val responseListener = PurchaseOwnershipChecker(billingClient, activity, callback)
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            // queryPurchasesAsync returns at once, so the status reaches the callback later
            // through the listener, not during this call.
            billingClient.queryPurchasesAsync(params, ListenerAdapter(responseListener, 7))
        } else {
            callback?.invoke(PurchaseStatus.NOT_SUPPORTED)
        }
    }
}
