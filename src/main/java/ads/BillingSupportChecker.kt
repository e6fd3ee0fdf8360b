/*
 * Starts the splash-screen purchase check. It asks the billing client whether subscriptions are
 * supported and passes the yes-or-no answer to a SubscriptionQueryHandler. That handler either
 * queries owned subscriptions or reports NOT_SUPPORTED to the callback. If the version flag is
 * false, the feature is not asked about and the answer is false.
 */
package ads

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.dorradex.proxy.activity.BillingClientCallback
import com.dorradex.proxy.activity.SplashActivity

class BillingSupportChecker(
    private val activity: SplashActivity,
    private val callback: BillingClientCallback,
) : ((Boolean, BillingClient) -> Unit) {
    override fun invoke(
        isKitKatOrAbove: Boolean,
        billingClient: BillingClient,
    ) {
        // The handler is built before the branch, so every path below ends in exactly one call to
        // it.
        val subscriptionQueryHandler = SubscriptionQueryHandler(billingClient, activity, callback)
        Log.d("IAPurchase", "checkSupportBillingAPI")
        Log.d("IAPurchase", "billingClient")
        if (isKitKatOrAbove) {
            // isFeatureSupported returns a BillingResult at once, and only its response code is
            // read.
            val responseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode
            Log.d("IAPurchase", "response=$responseCode")
            // Only a response code of 0 counts as supported.
            when (responseCode) {
                -2 -> subscriptionQueryHandler.invoke(false)
                -1 -> subscriptionQueryHandler.invoke(false)
                0 -> subscriptionQueryHandler.invoke(true)
                else -> subscriptionQueryHandler.invoke(false)
            }
        } else {
            subscriptionQueryHandler.invoke(false)
        }
    }
}
