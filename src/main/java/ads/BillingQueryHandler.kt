/*
 * Asks the Play Billing client to show its transactional in-app messages over the main activity
 * when it is called with a ready flag and the client. Any exception thrown while the parameters
 * are built or the messages are shown goes to the crash reporter and is not rethrown, so the
 * caller carries on.
 */
package ads

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.dorradex.proxy.activity.MainActivity
import crash.CrashReporter

class BillingQueryHandler(
    private val activity: MainActivity,
) : ((Boolean, BillingClient) -> Unit) {
    override fun invoke(
        isReady: Boolean,
        billingClient: BillingClient,
    ) {
        try {
            // Message categories to show: only category 2.
            val params = InAppMessageParams.newBuilder().addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL).build()
            // The response listener is empty, so whatever the billing library reports about the
            // messages is dropped.
            billingClient.showInAppMessages(activity, params, InAppMessageResponseListener { })
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        }
    }
}
