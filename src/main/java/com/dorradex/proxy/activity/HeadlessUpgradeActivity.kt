package com.dorradex.proxy.activity

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SubscriptionProductReplacementParams

import config.AppConstants

import java.util.ArrayList

import kotlinx.coroutines.suspendCancellableCoroutine

import com.dorradex.proxy.AppServices
import com.dorradex.proxy.upsell.ActiveSubscription
import com.dorradex.proxy.upsell.Analytics
import com.dorradex.proxy.upsell.AnalyticsAction
import com.dorradex.proxy.upsell.AnalyticsTrigger
import com.dorradex.proxy.upsell.BillingAccount
import com.dorradex.proxy.upsell.BillingConnectionCallback
import com.dorradex.proxy.upsell.BillingFlowGate
import com.dorradex.proxy.upsell.ProductDetailsCallback
import com.dorradex.proxy.upsell.PurchaseUpdatesCallback
import com.dorradex.proxy.upsell.SubscriptionOffers

/**
 * Transparent helper Activity that drives a Play billing upgrade inline,
 * without showing any UI of its own.
 *
 * Used for the cancel-save offer: it looks up the active Plus purchase,
 * picks the yearly offer and launches `billingClient.launchBillingFlow(...)`
 * as a subscription update of that purchase.
 *
 * When the flow cannot be started it finishes with `RESULT_FIRST_USER`.
 */
public class HeadlessUpgradeActivity : AppCompatActivity() {

    companion object {
        const val NO_OP_CODE = Activity.RESULT_CANCELED
        private const val TAG = "HeadlessUpgrade"
    }

    /**
     * Assigned in onCreate before the connection starts; onDestroy checks isInitialized because
     * finishing early can skip that.
     */
    private lateinit var billingClient: BillingClient
    private var offerToken: String? = null
    private var offerPeriod: String? = null
    private var productDetails: ProductDetails? = null
    private var oldPurchaseToken: String? = null
    /**
     * Cleared before the first launch so the billing flow is started at most once for each
     * activity instance.
     */
    private var launchPending: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skip window animations — we want zero pixels of our own UI
        // on-screen while Play's billing sheet handles interaction.
        overridePendingTransition(0, 0)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The result is discarded here; resolveSubscriptionPeriod reads the period again when the
        // upgrade runs.
        getCurrentPeriod()

        val builder = BillingClient.newBuilder(this)
        builder.setListener(billingCallback)
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        builder.enableAutoServiceReconnection()
        billingClient = builder.build()

        billingClient.startConnection(BillingConnectionCallback(this, 28))
    }

    /**
     * Resolve the current sub's period, locate the yearly upgrade offer and
     * launch the billing flow. The flow is launched at most once per
     * activity instance.
     */
    suspend fun runCancelSaveUpgrade() {
        // Without an active Plus token there is no purchase to replace, so the activity finishes
        // with RESULT_FIRST_USER and no animation.
        oldPurchaseToken = AppServices.purchaseTokens.fetchActiveToken(billingClient)
        if (oldPurchaseToken == null) {
            Log.w(TAG, "No active Plus purchase token; aborting cancel-save upgrade")
            setResult(Activity.RESULT_FIRST_USER)
            finish()
            overridePendingTransition(0, 0)
            return
        }

        // The period is resolved but never used to pick the offer; the yearly offer is the target
        // for weekly, monthly or unknown periods alike.
        val currentPeriod = resolveSubscriptionPeriod()

        // Always query the Plus subscription product — its yearly offer is
        // the upgrade target, regardless of current period.
        val params = QueryProductDetailsParams.newBuilder().apply {
            setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder().apply {
                        setProductId(AppConstants.plusMemberIapId)
                        setProductType("subs")
                    }.build(),
                ),
            )
        }.build()

        // A null result from the product-details callback ends the activity the same way as a
        // missing purchase token.
        val details = suspendCancellableCoroutine<ProductDetails?> { continuation ->
            billingClient.queryProductDetailsAsync(params, ProductDetailsCallback(continuation, 3))
        } ?: run {
            setResult(Activity.RESULT_FIRST_USER)
            finish()
            overridePendingTransition(0, 0)
            return
        }
        productDetails = details

        // Preference: yearly offer without offer id and intro pricing,
        // then any yearly offer without intro pricing, then any yearly offer.
        val offers = details.subscriptionOfferDetails.orEmpty()
        // For example, with offers [annual+intro, annual, annual with id], the plain annual offer
        // is chosen. An annual offer with intro pricing is taken only when every annual offer has
        // it.
        val matchingOffer = offers.firstOrNull {
            SubscriptionOffers.isAnnual(it) && it.offerId.isNullOrBlank() && !SubscriptionOffers.hasIntroPricing(it)
        } ?: offers.firstOrNull { SubscriptionOffers.isAnnual(it) && !SubscriptionOffers.hasIntroPricing(it) }
            ?: offers.firstOrNull { SubscriptionOffers.isAnnual(it) }

        if (matchingOffer == null) {
            Log.w(TAG, "Missing P1Y offer; abort")
            setResult(Activity.RESULT_FIRST_USER)
            finish()
            overridePendingTransition(0, 0)
            return
        }

        offerToken = matchingOffer.offerToken
        // A blank value is stored as null so the analytics pill id is either a real value or
        // absent.
        offerPeriod = matchingOffer.offerId?.takeUnless { it.isBlank() }

        if (launchPending) {
            launchPending = false
            launchBillingFlow()
        }
    }

    /**
     * Returns the weekly or monthly period passed in the intent, else the one
     * stored under `golzak.subscription_period.<sub_id>` for the current
     * subscription id; null otherwise.
     */
    private fun getCurrentPeriod(): String? {
        // Only "P1W" and "P1M" are accepted; any other extra value falls through to the stored
        // preference.
        intent?.getStringExtra("golzak_current_period")
            ?.takeIf { it == "P1W" || it == "P1M" }
            ?.let { return it }
        val subId = ActiveSubscription.subscriptionId
        if (subId != null && !subId.isBlank()) {
            // The inner blank check repeats the outer one, so stored is read whenever subId is
            // non-blank.
            val stored = if (subId.isBlank()) null else
                PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("golzak.subscription_period." + subId, null)
            stored?.takeIf { it == "P1W" || it == "P1M" }
                ?.let { return it }
        }
        return null
    }

    /** Prefer [getCurrentPeriod], then the period stored for the active purchase token. */
    private suspend fun resolveSubscriptionPeriod(): String? {
        getCurrentPeriod()?.let { return it }

        // The purchase token is used as the key suffix here, while getCurrentPeriod uses the
        // subscription id.
        val purchaseToken = AppServices.purchaseTokens.fetchActiveToken(billingClient) ?: return null
        val stored = if (purchaseToken.isBlank()) null else
            PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("golzak.subscription_period." + purchaseToken, null)
        return stored?.takeIf { it == "P1W" || it == "P1M" }
    }

    private fun launchBillingFlow() {
        val details = productDetails ?: return
        val token = offerToken ?: return
        Analytics.logEvent(
            this,
            AnalyticsAction.CTA_TAPPED,
            pillId = offerPeriod,
            trigger = AnalyticsTrigger.CANCEL_SAVE,
        )
        // The identity hash ties the gate to this instance. Every failure path below releases it
        // with the same id, and a successful launch leaves it held.
        val holderId = System.identityHashCode(this)
        // If another flow already holds the gate, the activity finishes instead of stacking a
        // second billing sheet.
        if (!BillingFlowGate.tryAcquire(holderId)) {
            Log.w(TAG, "BillingFlowGate busy \u2014 skipping launchBillingFlow")
            setResult(Activity.RESULT_FIRST_USER)
            finish()
            overridePendingTransition(0, 0)
            return
        }
        val productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
        productParamsBuilder.setProductDetails(details)
        // Empty tokens are rejected before they reach the builder, which turns them into an
        // IllegalArgumentException in the caller.
        if (TextUtils.isEmpty(token)) {
            throw IllegalArgumentException("offerToken can not be empty")
        }
        productParamsBuilder.setOfferToken(token)
        // The replacement entry is attached only when upgrading an existing purchase.
        if (oldPurchaseToken != null) {
            val replacement = SubscriptionProductReplacementParams.newBuilder()
            replacement.setOldProductId(AppConstants.plusMemberIapId)
            replacement.setReplacementMode(4)
            productParamsBuilder.setSubscriptionProductReplacementParams(replacement.build())
        }
        if (details == null) {
            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        }
        val productParams = productParamsBuilder.build()

        val flowParams = BillingFlowParams.newBuilder()
        // The builder starts with the default update params, and they are overwritten below when
        // an old purchase token exists.
        flowParams.setProductDetailsParamsList(ArrayList(listOf(productParams)))
        BillingAccount.obfuscatedId()?.let { flowParams.setObfuscatedAccountId(it) }
        oldPurchaseToken?.let { existing ->
            // No original external transaction id is passed, hence the null checks.
            val hasOldToken = !(TextUtils.isEmpty(existing) && TextUtils.isEmpty(null))
            val noExternalId = TextUtils.isEmpty(null)
            if (hasOldToken && !noExternalId) {
                throw IllegalArgumentException(
                    "Please provide Old SKU purchase information(token/id) or original external transaction id, not both.",
                )
            }
            if (!hasOldToken && noExternalId) {
                throw IllegalArgumentException(
                    "Old SKU purchase information(token/id) or original external transaction id must be provided.",
                )
            }
            val updateBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            updateBuilder.setOldPurchaseToken(existing)
            flowParams.setSubscriptionUpdateParams(updateBuilder.build())
        }
        try {
            // A non-zero response code means the sheet never opened. The gate must then be
            // released, or later launches would be refused.
            val result = billingClient.launchBillingFlow(this, flowParams.build())
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                Log.w(TAG, "launchBillingFlow code=${result.responseCode} msg=${result.debugMessage}")
                BillingFlowGate.release(holderId)
                setResult(Activity.RESULT_FIRST_USER)
                finish()
                overridePendingTransition(0, 0)
                return
            }
            // Flow launched; result will come via billingCallback.
        } catch (t: Throwable) {
            Log.w(TAG, "launchBillingFlow threw", t)
            BillingFlowGate.release(holderId)
            setResult(Activity.RESULT_FIRST_USER)
            finish()
            overridePendingTransition(0, 0)
        }
    }

    private val billingCallback = PurchaseUpdatesCallback(this, 28)

    override fun onDestroy() {
        if (::billingClient.isInitialized) {
            // Ending the connection can fail if it was never established, so errors are swallowed
            // to let super.onDestroy always run.
            runCatching { billingClient.endConnection() }
        }
        super.onDestroy()
    }
}
