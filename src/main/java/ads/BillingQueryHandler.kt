package ads

import billing.BillingClient
import billing.MessageParams
import com.dorradex.proxy.activity.MainActivity
import listeners.IndexedListener
import reporting.CrashReporter

class BillingQueryHandler(
    private val activity: MainActivity,
) : ((Boolean, BillingClient) -> Unit) {
    override fun invoke(
        isKitKatOrAbove: Boolean,
        billingClient: BillingClient,
    ) {
        // Any exception from showing messages is recorded and swallowed, so the caller never sees
        // it.
        try {
            // Message categories to show: only category 2.
            val params = MessageParams(hashSetOf(2))
            // The flag passed in is ignored here; messages are requested regardless.
            billingClient.showMessages(activity, params, IndexedListener(6))
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        }
    }
}
