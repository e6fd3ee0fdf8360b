package app.ads.inject

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/** Purchase updates of the splash billing client; no purchase flow runs there, so they are only logged. */
class PurchaseListener : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only the response code is logged; the purchases list, which may be null, is not read.
        Log.d("IAPurchase", "onPurchasesUpdated ${billingResult.responseCode}")
    }
}
