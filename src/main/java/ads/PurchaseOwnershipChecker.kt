/*
 * Turns the Boolean result of the subscription query into a PurchaseStatus for the optional
 * callback. True reports OWNED at once. False falls back to BillingHelper.checkPurchases, whose
 * Boolean answer is passed through OwnershipCallback.
 */
package ads

import com.android.billingclient.api.BillingClient
import com.dorradex.proxy.activity.SplashActivity
import db.BillingHelper
import billing.BillingStatus as PurchaseStatus

class PurchaseOwnershipChecker(
    private val billingClient: BillingClient,
    private val activity: SplashActivity,
    private val callback: ((PurchaseStatus) -> Unit)?,
) : ((Boolean) -> Unit) {
    override fun invoke(success: Boolean) {
        if (success) {
            callback?.invoke(PurchaseStatus.OWNED)
        } else {
            BillingHelper.checkPurchases(activity, billingClient, OwnershipCallback(callback))
        }
    }
}
