package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * Reports once whether the billing connection was set up: true for an OK setup, false for a
 * failed one or a disconnect before setup finished.
 */
class BillingConnectionListener(
    private val billingClient: BillingClient,
    private val callback: (Boolean, BillingClient) -> Unit,
) : BillingClientStateListener {
    /**
     * Only setup sets this. A disconnect reports false only while it is unset, so a disconnect
     * after setup never calls back.
     */
    private var finished = false

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        finished = true
        // Any response code other than OK counts as a failed setup.
        callback(billingResult.responseCode == BillingClient.BillingResponseCode.OK, billingClient)
    }

    override fun onBillingServiceDisconnected() {
        if (!finished) {
            finished = true
            callback(false, billingClient)
        }
    }
}
