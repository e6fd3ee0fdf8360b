/*
 * Opens SubscriptionPlusActivity with purchases queued on BillingClient. It checks the plan shown,
 * the toast or finish after tapping the plan, and the premium state kept in
 * BillingManager.isPremium and in the stored AuthPreference. Each test starts with the plan id set
 * and isPremium off, and queued purchases are cleared after it.
 */
package com.dorradex.proxy.billing

import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.billing.OperationHandler
import app.menu.MenuAdapter
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.dorradex.proxy.R
import com.dorradex.proxy.activity.SubscriptionPlusActivity
import com.dorradex.proxy.data.AuthPreference
import config.AppConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    /**
     * A getter, so each read builds a new AuthPreference over the current default preferences.
     */
    private val stored get() = AuthPreference(PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()))

    @Before
    fun plan() {
        // Matches the productId in purchase(), so those purchases count as this plan.
        AppConstants.plusMemberIapId = "plus_member"
        BillingManager.isPremium = false
    }

    @After
    fun clear() = BillingClient.testPurchases()

    private fun paywall(): SubscriptionPlusActivity {
        val activity = Robolectric.buildActivity(SubscriptionPlusActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun buy(activity: SubscriptionPlusActivity) {
        activity.binding.planLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * purchaseState is 0 for purchased or 4 for pending, and the token follows it: state 4 gives
     * the unacknowledged token t4.
     */
    private fun purchase(jsonState: Int) =
        Purchase("""{"productId":"plus_member","purchaseState":$jsonState,"purchaseToken":"t$jsonState","acknowledged":false}""", "")

    @Test
    fun showsThePlanFromProductDetails() {
        val activity = paywall()
        // The store's free-trial offer: one free week, then $4.99 a month.
        assertEquals("$4.99", activity.binding.priceText.text.toString())
        assertEquals(activity.getString(R.string.p1m), activity.binding.periodText.text.toString())
        assertEquals(activity.getString(R.string.paywall_free_trial, "7 " + activity.getString(R.string.days)),
            activity.binding.titleText.text.toString())
    }

    @Test
    fun purchaseWithTheStandInEndsUnpaid() {
        val activity = paywall()
        buy(activity)
        // No purchase is queued, so the purchase ends in the error toast and the paywall stays
        // open.
        assertEquals(activity.getString(R.string.toast_uh_oh_there_are_an_error), ShadowToast.getTextOfLatestToast())
        assertFalse(BillingManager.isPremium)
        assertFalse(stored.isPlusMember)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun onlyAPurchasedMatchingPurchaseUnlocksPremium() {
        // A pending purchase only tells the user so.
        val pending = paywall()
        // Queued after the paywall opens and before the tap.
        BillingClient.testPurchases(purchase(4))
        buy(pending)
        assertEquals(pending.getString(R.string.toast_subscriptions_is_pending), ShadowToast.getTextOfLatestToast())
        assertFalse(BillingManager.isPremium)
        assertFalse(pending.isFinishing)

        val paid = paywall()
        BillingClient.testPurchases(purchase(0))
        buy(paid)
        assertTrue(BillingManager.isPremium)
        assertTrue(stored.isPlusMember)
        assertTrue(paid.isFinishing)
        // The menu now offers to cancel the subscription.
        assertEquals(paid.getString(R.string.cancel_subscription), MenuAdapter(paid, View.OnClickListener {}).items[0].title)
    }

    @Test
    fun productDetailsAnswerOwnedUnlocksAndNotOwnedDoesNot() {
        val owned = paywall()
        // With an empty details list, ITEM_ALREADY_OWNED alone unlocks premium and closes the
        // paywall.
        OperationHandler(5, null, owned).onProductDetailsResponse(result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED), emptyList<ProductDetails>())
        assertTrue(BillingManager.isPremium)
        assertTrue(owned.isFinishing)

        val notOwned = paywall()
        OperationHandler(5, null, notOwned).onProductDetailsResponse(result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED), emptyList<ProductDetails>())
        // isPremium is still true from the first half, so this shows that ITEM_NOT_OWNED turns it
        // off rather than leaving it; the paywall closes either way.
        assertFalse(BillingManager.isPremium)
        assertFalse(stored.isPlusMember)
        assertTrue(notOwned.isFinishing)
    }

    /**
     * Only the response code is set.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
}
