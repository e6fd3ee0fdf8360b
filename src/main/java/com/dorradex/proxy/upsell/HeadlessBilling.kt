package com.dorradex.proxy.upsell

import android.app.Activity
import android.util.Log
import androidx.lifecycle.lifecycleScope
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.dorradex.proxy.activity.HeadlessUpgradeActivity
import config.AppConstants
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

/** Runs the upgrade once billing is connected; a failed connection ends the screen with RESULT_FIRST_USER. */
class BillingConnectionCallback(private val activity: HeadlessUpgradeActivity, val kind: Int) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Launched in the activity's lifecycle scope, so the upgrade is cancelled if the
            // activity is destroyed.
            activity.lifecycleScope.launch { activity.runCancelSaveUpgrade() }
        } else {
            activity.setResult(Activity.RESULT_FIRST_USER)
            activity.finish()
        }
    }

    /**
     * Only logged; the connection is not restarted here.
     */
    override fun onBillingServiceDisconnected() {
        Log.w("HeadlessUpgrade", "billing service disconnected")
    }
}

/** Result of the upgrade flow: a purchased Plus subscription makes the user premium. */
class PurchaseUpdatesCallback(private val activity: HeadlessUpgradeActivity, val kind: Int) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Released first on every result, so a failed or cancelled flow frees the gate. The id
        // must match the one used to acquire it.
        BillingFlowGate.release(System.identityHashCode(activity))
        // Counts as upgraded only for OK with a PURCHASED Plus purchase. A pending purchase, or a
        // null list, does not count.
        val upgraded = billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases.orEmpty().any {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.contains(AppConstants.plusMemberIapId)
        }
        // Sets only the in-memory flag; the stored verdict is not written here.
        if (upgraded) BillingManager.isPremium = true
        // RESULT_FIRST_USER means no upgrade, whatever the reason.
        activity.setResult(if (upgraded) Activity.RESULT_OK else Activity.RESULT_FIRST_USER)
        activity.finish()
    }
}

/** Hands the first product found (or null) to the waiting coroutine. */
class ProductDetailsCallback(private val continuation: CancellableContinuation<ProductDetails?>, val kind: Int) :
    ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        // Only the first product is used, since the query asks for one id; any non-OK code gives
        // null.
        continuation.resume(
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) productDetailsList.firstOrNull() else null
        )
    }
}

/** The details of the Plus subscription (AppConstants.plusMemberIapId), or null when the query fails. */
suspend fun BillingClient.plusProductDetails(): ProductDetails? = suspendCancellableCoroutine { continuation ->
    val product = QueryProductDetailsParams.Product.newBuilder()
        .setProductId(AppConstants.plusMemberIapId).setProductType(BillingClient.ProductType.SUBS).build()
    queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build(),
        ProductDetailsCallback(continuation, 3))
}

/**
 * The helpers judge a plan by its last pricing phase, the recurring one.
 */
object SubscriptionOffers {
    /**
     * A free week followed by P1Y still counts as annual, because only the last phase is checked.
     */
    fun isAnnual(offer: ProductDetails.SubscriptionOfferDetails) =
        offer.pricingPhases.pricingPhaseList.lastOrNull()?.billingPeriod == "P1Y"

    /** A phase before the recurring one is a trial or an introductory price. */
    fun hasIntroPricing(offer: ProductDetails.SubscriptionOfferDetails) = offer.pricingPhases.pricingPhaseList.size > 1

    /** The price of the plan billed every [period], without intro pricing, when the product has one. */
    fun basePrice(details: ProductDetails, period: String?) = details.subscriptionOfferDetails.orEmpty()
        .firstOrNull { !hasIntroPricing(it) && it.pricingPhases.pricingPhaseList.lastOrNull()?.billingPeriod == period }
        ?.pricingPhases?.pricingPhaseList?.last()
}

/** Lets one billing flow run at a time, held by the id of the screen that started it. */
object BillingFlowGate {
    /**
     * 0 marks the gate as free, so ids must be non-zero.
     */
    private val holder = AtomicInteger(0)

    /**
     * Fails while any id holds the gate, including the same id.
     */
    fun tryAcquire(id: Int) = holder.compareAndSet(0, id)

    fun release(id: Int) {
        // Only the holder can release; any other id leaves the gate unchanged.
        holder.compareAndSet(id, 0)
    }
}

/** The account id sent with a purchase flow, when one is known. */
object BillingAccount {
    @JvmField var id: String? = null

    /**
     * Null when no account id is known.
     */
    fun obfuscatedId() = id
}

/** The subscription the user holds, when known. */
object ActiveSubscription {
    @JvmField var subscriptionId: String? = null
}

/** Finds the purchase token of the active Plus subscription. */
class PurchaseTokens {
    /**
     * Null when the query fails or no PURCHASED Plus purchase exists; the first match wins.
     */
    suspend fun fetchActiveToken(billingClient: BillingClient): String? = suspendCancellableCoroutine { continuation ->
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            continuation.resume(if (result.responseCode != BillingClient.BillingResponseCode.OK) null else purchases.firstOrNull {
                it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.contains(AppConstants.plusMemberIapId)
            }?.purchaseToken)
        }
    }
}
