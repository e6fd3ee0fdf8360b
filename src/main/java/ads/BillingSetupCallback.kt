package ads

import billing.BillingStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.dorradex.proxy.activity.SubscriptionPlusActivity
import config.AppConstants

/**
 * Paywall connection result: when billing is ready the owned subscriptions are looked up before
 * BillingReadyCallback runs, and the plan is loaded.
 */
class BillingSetupCallback(private val activity: SubscriptionPlusActivity) :
    (Boolean, BillingClient) -> Unit {

    override fun invoke(isReady: Boolean, billingClient: BillingClient) {
        // The flag is set first, so it holds on both the ready and the not-ready path.
        activity.billingReady = isReady
        if (!isReady) {
            // Without a connection no purchases are queried and the plan is not loaded.
            BillingReadyCallback(activity).invoke(false, BillingStatus.NOT_SUPPORTED)
            return
        }
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        // A failed query counts as owning nothing, so the status becomes NOT_OWNED rather than an
        // error.
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            // Only a purchase of the plan in state PURCHASED counts as owned.
            activity.purchasedPackages = if (result.responseCode != BillingClient.BillingResponseCode.OK) emptyList()
            else purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .flatMap { it.products }.filter { it == AppConstants.plusMemberIapId }
            BillingReadyCallback(activity).invoke(
                true, if (activity.purchasedPackages.isEmpty()) BillingStatus.NOT_OWNED else BillingStatus.OWNED
            )
            // The plan loads only after the ownership status has been reported.
            activity.loadPlan()
        }
    }
}
