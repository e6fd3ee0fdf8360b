/*
 * Receives the billing connection result, stores it on the subscription activity and, once
 * connected, checks purchased packages on the UI thread and sends a user with any purchase to the
 * main screen; the status argument is ignored.
 */
package ads

import android.util.Log
import billing.BillingStatus
import com.dorradex.proxy.activity.SubscriptionPlusActivity

class BillingReadyCallback(private val activity: SubscriptionPlusActivity) :
    (Boolean, BillingStatus) -> Unit {

    override fun invoke(isBillingApiEstablish: Boolean, @Suppress("UNUSED_PARAMETER") status: BillingStatus) {
        activity.isBillingApiEstablished = isBillingApiEstablish
        Log.d(TAG, "billingClient isBillingApiEstablish=$isBillingApiEstablish")
        if (isBillingApiEstablish) {
            activity.runOnUiThread { if (activity.queryPurchasedPackages().isNotEmpty()
            ) activity.goToMainOnPremium() }
        }
    }

    private companion object {
        const val TAG = "IAPurchase"
    }
}
