/*
 * Builds the billing client with a purchase-updates listener and connects it.
 * BillingConnectionListener reports the result to BillingSetupCallback. The plan row starts a
 * purchase and the plan icon closes the screen. loadPlan queries the product details, and when
 * PurchaseDetailsHandler reports a match, showPlan copies price, period and trial from
 * BillingManager into the views. setPremium keeps BillingManager.isPremium and the stored
 * AuthPreference flag in step, and each finishing method calls it before leaving. onDestroy ends
 * the connection opened in onCreate.
 */
package com.dorradex.proxy.activity

import ads.BillingSetupCallback
import ads.FinishActivityClickListener
import ads.LaunchPurchaseClickListener
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import app.billing.PurchaseDetailsHandler
import app.transport.ListenerAdapter
import billing.BillingConnectionListener
import billing.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.dorradex.proxy.R
import com.dorradex.proxy.data.AuthPreference
import com.dorradex.proxy.databinding.ActivitySubscriptionPlusBinding
import config.AppConstants

/**
 * Paywall: shows the plan read from the product details and starts the purchase when the plan is
 * tapped. Premium is granted only through finishWithUnlocked or goToMainOnPremium.
 */
class SubscriptionPlusActivity : AppCompatActivity() {
    lateinit var binding: ActivitySubscriptionPlusBinding
    lateinit var billingClient: BillingClient
    @JvmField var billingReady = false
    var isBillingApiEstablished = false
    /**
     * Product ids of the purchases found in state PURCHASED when billing connected.
     */
    var purchasedPackages: List<String> = emptyList()

    /**
     * Only logs the acknowledgement response code; no state changes on any code.
     */
    @JvmField val acknowledgeListener = AcknowledgePurchaseResponseListener {
        Log.d("InAppPurchaseManager", "acknowledgePurchase responseCode=${it.responseCode}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionPlusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        billingClient = BillingClient.newBuilder(this).setListener(ListenerAdapter(this, 0))
            .enablePendingPurchases().build()
        // The connection completes asynchronously. BillingConnectionListener passes true or false,
        // with this client, to BillingSetupCallback.
        billingClient.startConnection(BillingConnectionListener(billingClient, BillingSetupCallback(this)))
        binding.planLayout.setOnClickListener(LaunchPurchaseClickListener(this))
        binding.planIcon.setOnClickListener(FinishActivityClickListener(this))
    }

    /**
     * Reads the plan of AppConstants.plusMemberIapId and shows its price, period and trial.
     */
    fun loadPlan() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(AppConstants.plusMemberIapId).setProductType(BillingClient.ProductType.SUBS).build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        // runOnUiThread keeps the view updates on the UI thread whichever thread the handler calls
        // back on. When found is false, the views keep their layout text.
        billingClient.queryProductDetailsAsync(params, PurchaseDetailsHandler({ found: Boolean ->
            runOnUiThread { if (found) showPlan() }
        }, this))
    }

    fun showPlan() {
        binding.priceText.text = BillingManager.price
        binding.periodText.text = BillingManager.period
        // With no trial stored, let yields null and the title text is cleared.
        binding.titleText.text = BillingManager.freeTrialPeriod?.let { getString(R.string.paywall_free_trial, it) }
        // The cancel-any-time text is set only when AppConstants.iapCancelAnyTime is true;
        // otherwise the layout text stays.
        if (AppConstants.iapCancelAnyTime) binding.featureText.setText(R.string.paywall_cancel_any_time)
    }

    fun queryPurchasedPackages(): List<String> = purchasedPackages

    private fun setPremium(premium: Boolean) {
        BillingManager.isPremium = premium
        // The stored flag outlives the process, while BillingManager.isPremium holds it only for
        // the running one.
        AuthPreference(PreferenceManager.getDefaultSharedPreferences(this)).isPlusMember = premium
    }

    fun finishWithUnlocked() {
        setPremium(true)
        // RESULT_OK lets a caller that started this screen for a result see the unlock.
        // finishAsNonMember sets no result, so the caller gets the default RESULT_CANCELED.
        setResult(RESULT_OK)
        finish()
    }

    fun finishAsNonMember() {
        setPremium(false)
        finish()
    }

    fun goToMainOnPremium() {
        setPremium(true)
        // CLEAR_TOP removes the activities above an existing MainActivity in its task before it is
        // shown.
        startActivity(Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    override fun onDestroy() {
        // The client is not used again after this, since the activity is going away.
        billingClient.endConnection()
        super.onDestroy()
    }
}
