package com.dorradex.proxy.upsell

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import billing.BillingConnectionListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.dorradex.proxy.R
import com.dorradex.proxy.activity.CancelSaveActivity
import com.dorradex.proxy.activity.HeadlessUpgradeActivity
import com.dorradex.proxy.activity.SubscriptionUpgradeActivity
import com.dorradex.proxy.databinding.FragmentCancelSaveSheetBinding
import com.dorradex.proxy.databinding.FragmentSubscriptionUpgradeBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import config.AppConstants
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Currency

/** Starts the in-place upgrade of the current plan to the yearly one. */
private fun BottomSheetDialogFragment.startUpgrade(period: String?) {
    // Dismissed right after the start, so the upgrade activity takes over from the sheet. A null
    // period is passed on as a null extra.
    startActivity(Intent(requireContext(), HeadlessUpgradeActivity::class.java)
        .putExtra(SubscriptionUpgradeActivity.EXTRA_CURRENT_PERIOD, period))
    dismiss()
}

/** The plans a subscriber may hold before the yearly one, by billing period: name, price suffix, count a year. */
private val SHORTER_PLANS = mapOf(
    "P1W" to Triple(R.string.plan_weekly, R.string.per_week, 52),
    "P1M" to Triple(R.string.plan_monthly, R.string.per_month, 12),
)

/** Shows [text] in the text view [id], or hides the view when there is none. */
private fun View.showText(id: Int, text: CharSequence?) {
    // The !! throws when the layout has no view [id]. A null [text] hides the view rather than
    // leaving it empty.
    val view = findViewById<TextView>(id)!!
    view.text = text
    view.isVisible = text != null
}

/** [micros] in this price's currency, formatted as a price. */
private fun ProductDetails.PricingPhase.format(micros: Long): String =
    NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(priceCurrencyCode) }.format(micros / 1e6)

/**
 * A sheet offering the yearly plan at the prices of the Plus product, asked of billing when the sheet opens: its
 * loading view shows meanwhile, its error view when the query fails.
 */
abstract class PlanOfferSheet(private val loadingId: Int, private val errorId: Int) : BottomSheetDialogFragment() {
    /** The sheet's own billing connection, ended with the sheet. */
    lateinit var billingClient: BillingClient

    /** Fills [root] from the Plus product and its monthly and yearly plans. */
    abstract fun showPlans(root: View, details: ProductDetails, monthly: ProductDetails.PricingPhase,
                           yearly: ProductDetails.PricingPhase)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The purchase listener does nothing because this client only queries prices. Play
        // Billing's build() requires enablePendingPurchases.
        billingClient = BillingClient.newBuilder(requireContext()).setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
    }

    /** Connects (a connected client answers at once) and queries the plans. */
    fun loadPlans(root: View) {
        // Both views are reset on every attempt, so a retry hides the earlier error while it
        // loads.
        root.findViewById<View>(loadingId)!!.isVisible = true
        root.findViewById<View>(errorId)!!.isVisible = false
        // The result is handled in lifecycleScope, so it is dropped once the fragment is
        // destroyed, and the client is ended then too.
        billingClient.startConnection(BillingConnectionListener(billingClient) { connected, client ->
            lifecycleScope.launch {
                val details = if (connected) client.plusProductDetails() else null
                val monthly = details?.let { SubscriptionOffers.basePrice(it, "P1M") }
                val yearly = details?.let { SubscriptionOffers.basePrice(it, "P1Y") }
                root.findViewById<View>(loadingId)!!.isVisible = false
                // The error shows when billing is not connected, there is no product, or either
                // base price is missing. Partial prices are never shown.
                root.findViewById<View>(errorId)!!.isVisible = monthly == null || yearly == null
                if (details != null && monthly != null && yearly != null) showPlans(root, details, monthly, yearly)
            }
        })
    }

    /** What the yearly plan saves against twelve months, in whole percent. */
    protected fun savings(monthly: ProductDetails.PricingPhase, yearly: ProductDetails.PricingPhase): String =
        getString(R.string.save_percent, (monthly.priceAmountMicros * 12 - yearly.priceAmountMicros) * 100
                / (monthly.priceAmountMicros * 12))

    // The yearly price over twelve months, in micros: 59,990,000 / 12 = 4,999,166, which shows as
    // 5.00 in a two-decimal currency.
    protected fun perMonth(yearly: ProductDetails.PricingPhase): String =
        getString(R.string.price_per_month, yearly.format(yearly.priceAmountMicros / 12))

    override fun onDestroy() {
        // Ends the connection opened in onCreate, one per sheet.
        billingClient.endConnection()
        super.onDestroy()
    }
}

/** Offers the yearly plan to a subscriber on a shorter one: upgrade now or later. */
class SubscriptionUpgradeSheet : PlanOfferSheet(R.id.upgradeCtaSpinner, R.id.upgradeErrorBanner) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FragmentSubscriptionUpgradeBinding.inflate(inflater, container, false).root
        // A null or unknown period hides the current-plan line.
        val period = arguments?.getString(SubscriptionUpgradeActivity.EXTRA_CURRENT_PERIOD)
        root.findViewById<View>(R.id.upgradeCta)!!.setOnClickListener { startUpgrade(period) }
        root.findViewById<View>(R.id.upgradeMaybeLater)!!.setOnClickListener { dismiss() }
        root.showText(R.id.upgradeCurrentPlanName,
            SHORTER_PLANS[period]?.let { getString(R.string.current_plan, getString(it.first)) })
        // Runs on every view creation, so a recreated view queries the prices again.
        loadPlans(root)
        return root
    }

    override fun showPlans(root: View, details: ProductDetails, monthly: ProductDetails.PricingPhase,
                           yearly: ProductDetails.PricingPhase) {
        root.showText(R.id.upgradeMonthlyPrice, monthly.formattedPrice)
        root.showText(R.id.upgradeAnnualPrice, yearly.formattedPrice)
        root.showText(R.id.upgradeAnnualPerMonth, perMonth(yearly))
        // savings divides in whole numbers. For monthly 9,990,000 and yearly 59,990,000 micros:
        // (119,880,000 − 59,890,000... ) gives 59,890,000 × 100 / 119,880,000 = 49, truncated from
        // 49.96. The monthly price must not be zero.
        root.showText(R.id.upgradeSavePill, savings(monthly, yearly))
        // Twelve months less the yearly price, in the yearly price's currency: 119,880,000 −
        // 59,990,000 = 59,890,000 micros, shown as 59.89.
        root.showText(R.id.upgradeAnnualSavePill, getString(R.string.save_amount,
            yearly.format(monthly.priceAmountMicros * 12 - yearly.priceAmountMicros)))
    }
}

/** Before a cancel: keep the subscription at the yearly price, or go on to the store to cancel. */
class CancelSaveSheet : PlanOfferSheet(R.id.cancelSavePricesLoading, R.id.cancelSavePricesError) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FragmentCancelSaveSheetBinding.inflate(inflater, container, false).root
        root.findViewById<View>(R.id.cancelSavePrimaryCta)!!.setOnClickListener {
            // The period is read when the button is clicked, not when the view is created.
            startUpgrade(arguments?.getString(CancelSaveActivity.EXTRA_CANCEL_SAVE_PERIOD))
        }
        root.findViewById<View>(R.id.cancelSaveSecondaryCta)!!.setOnClickListener {
            // Opens the store's subscription page for plusMemberIapId in this app's package.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                    + AppConstants.plusMemberIapId + "&package=" + requireContext().packageName)))
            dismiss()
        }
        // The retry reuses the same root, and loadPlans resets the loading and error views.
        root.findViewById<View>(R.id.cancelSavePricesErrorRetry)!!.setOnClickListener { loadPlans(root) }
        loadPlans(root)
        return root
    }

    /** The yearly card, then the current plan's card as far as the period argument and the product tell it. */
    override fun showPlans(root: View, details: ProductDetails, monthly: ProductDetails.PricingPhase,
                           yearly: ProductDetails.PricingPhase) {
        // The compare row is shown only once both prices are in.
        root.findViewById<View>(R.id.cancelSaveCompareCardsRow)!!.isVisible = true
        root.showText(R.id.cancelSaveCardBadge, savings(monthly, yearly))
        root.showText(R.id.cancelSaveAnnualPrice, yearly.formattedPrice)
        root.showText(R.id.cancelSaveAnnualPerMonth, perMonth(yearly))
        val period = arguments?.getString(CancelSaveActivity.EXTRA_CANCEL_SAVE_PERIOD)
        // With no known shorter period, or no base price for it, only the yearly card is filled.
        val (nameId, suffixId, perYear) = SHORTER_PLANS[period] ?: return
        root.showText(R.id.cancelSaveCurrentPeriod, getString(nameId))
        val current = SubscriptionOffers.basePrice(details, period) ?: return
        root.showText(R.id.cancelSaveCurrentPrice, current.formattedPrice)
        root.showText(R.id.cancelSaveCurrentPriceSuffix, getString(suffixId))
        // A year at the current plan: weekly 2,990,000 micros × 52 = 155,480,000, shown as 155.48.
        root.showText(R.id.cancelSaveCurrentYearEq,
            getString(R.string.price_per_year, current.format(current.priceAmountMicros * perYear)))
    }
}
