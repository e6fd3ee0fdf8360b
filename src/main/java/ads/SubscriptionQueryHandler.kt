package ads

import billing.BillingClient
import billing.QueryParams
import callbacks.CallbackAdapter
import com.dorradex.proxy.activity.SplashActivity
import db.PurchaseStatus

class SubscriptionQueryHandler(
    private val billingClient: BillingClient,
    private val activity: SplashActivity,
    private val callback: ((PurchaseStatus) -> Unit)?,
) : ((Boolean) -> Unit) {
    /**
     * Unsupported billing skips the query and reports NOT_SUPPORTED at once.
     */
    override fun invoke(isSupported: Boolean) {
        if (isSupported) {
            val responseListener = PurchaseOwnershipChecker(billingClient, activity, callback)
            // Only subscription purchases are queried.
            val params = QueryParams(QueryParams.Builder().apply { productType = "subs" })
            billingClient.queryPurchases(params, CallbackAdapter(responseListener, 7))
        } else {
            callback?.invoke(PurchaseStatus.NOT_SUPPORTED)
        }
    }
}
