package ads

import app.util.AppUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.dorradex.proxy.R
import com.dorradex.proxy.activity.SubscriptionPlusActivity

/**
 * Launches the purchase of the first subscription offer; a missing product or a flow that does
 * not start shows the error toast and leaves the user unpaid.
 */
class ProductDetailsCallback(private val activity: SubscriptionPlusActivity) :
    (List<ProductDetails>) -> Unit {

    override fun invoke(detailsList: List<ProductDetails>) {
        // The purchase flow and the toast both run on the UI thread.
        activity.runOnUiThread {
            // Products without subscription offers are skipped, so the [0] below never indexes an
            // empty list.
            val details = detailsList.firstOrNull { !it.subscriptionOfferDetails.isNullOrEmpty() }
            // A missing product is treated as ITEM_UNAVAILABLE, so it gets the same toast as a
            // failed launch.
            val responseCode = if (details == null) BillingClient.BillingResponseCode.ITEM_UNAVAILABLE else {
                val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                    .setOfferToken(details.subscriptionOfferDetails!![0].offerToken).build()
                val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
                activity.billingClient.launchBillingFlow(activity, params).responseCode
            }
            // Only the launch result is checked here, not the outcome of the purchase.
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                AppUtils.showToast(activity, R.string.toast_uh_oh_there_are_an_error)
            }
        }
    }
}
