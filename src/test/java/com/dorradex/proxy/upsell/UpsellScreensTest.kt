/*
 * Runs the upsell screens under Robolectric. Each test builds an activity and idles the main
 * looper so its sheet or ad step runs, then finds the sheet's dialog by fragment tag. It clicks a
 * view and checks the next started activity, the texts shown and whether the host finishes. The
 * text and shown helpers use !!, so a missing view fails with NullPointerException.
 */
package com.dorradex.proxy.upsell

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.dorradex.proxy.R
import com.dorradex.proxy.activity.AppOpenAdHostActivity
import com.dorradex.proxy.activity.CancelSaveActivity
import com.dorradex.proxy.activity.HeadlessUpgradeActivity
import com.dorradex.proxy.activity.SubscriptionUpgradeActivity
import com.google.firebase.FirebaseApp
import config.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpsellScreensTest {
    @Before
    fun firebase() {
        // As the manifest's init provider does at process start (Robolectric starts no providers).
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun intent(cls: Class<*>) = Intent(ApplicationProvider.getApplicationContext(), cls)

    private fun Dialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Dialog.shown(id: Int) = findViewById<View>(id)!!.isShown

    @Test
    fun cancelSaveSheetOffersTheUpgrade() {
        val activity = Robolectric.buildActivity(CancelSaveActivity::class.java,
            intent(CancelSaveActivity::class.java).putExtra(CancelSaveActivity.EXTRA_CANCEL_SAVE_PERIOD, "P1M")).setup().get()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("cancel_save_sheet") as DialogFragment
        sheet.dialog!!.findViewById<View>(R.id.cancelSavePrimaryCta)!!.performClick()
        idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HeadlessUpgradeActivity::class.java.name, started.component!!.className)
        // The primary button passes the period on to the headless upgrade screen.
        assertEquals("P1M", started.getStringExtra(SubscriptionUpgradeActivity.EXTRA_CURRENT_PERIOD))
        // The sheet is gone, and so is its host.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun upgradeSheetShowsThePlansPricesAndLaterClosesIt() {
        val activity = Robolectric.buildActivity(SubscriptionUpgradeActivity::class.java,
            intent(SubscriptionUpgradeActivity::class.java).putExtra(SubscriptionUpgradeActivity.EXTRA_CURRENT_PERIOD, "P1M"))
            .setup().get()
        idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("subscription_upgrade_sheet") as DialogFragment).dialog!!
        assertEquals("Your plan: Monthly", dialog.text(R.id.upgradeCurrentPlanName))
        assertEquals("$4.99", dialog.text(R.id.upgradeMonthlyPrice))
        assertEquals("$39.99", dialog.text(R.id.upgradeAnnualPrice))
        // Twelve months at $4.99 come to $59.88; $39.99 a year saves $19.89, about 33% of that.
        assertEquals("Save 33%", dialog.text(R.id.upgradeSavePill))
        dialog.findViewById<View>(R.id.upgradeMaybeLater)!!.performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelSaveSheetShowsThePricesOnRetryAfterAFailedQuery() {
        val activity = Robolectric.buildActivity(CancelSaveActivity::class.java,
            intent(CancelSaveActivity::class.java).putExtra(CancelSaveActivity.EXTRA_CANCEL_SAVE_PERIOD, "P1M")).create().start().get()
        val sheet = activity.supportFragmentManager.findFragmentByTag("cancel_save_sheet") as PlanOfferSheet
        // Ended while the sheet connects: its query then answers SERVICE_DISCONNECTED.
        sheet.billingClient.endConnection()
        idle()
        val dialog = sheet.dialog!!
        // After the failed query, the error row shows and the compare cards stay hidden.
        assertTrue(dialog.shown(R.id.cancelSavePricesError))
        assertFalse(dialog.shown(R.id.cancelSaveCompareCardsRow))
        // Retry queries again, now with an answer, and the prices replace the error.
        dialog.findViewById<View>(R.id.cancelSavePricesErrorRetry)!!.performClick()
        idle()
        assertFalse(dialog.shown(R.id.cancelSavePricesError))
        assertEquals("$4.99", dialog.text(R.id.cancelSaveCurrentPrice))
        // Matches the monthly price times twelve: 4.99 × 12 = 59.88.
        assertEquals("$59.88 a year", dialog.text(R.id.cancelSaveCurrentYearEq))
        assertEquals("$39.99", dialog.text(R.id.cancelSaveAnnualPrice))
        assertTrue(dialog.shown(R.id.cancelSaveAnnualPrice))
    }

    @Test
    fun headlessUpgradeEndsWithoutAPlusPurchase() {
        // Static product id; the test expects the headless screen to finish with RESULT_FIRST_USER
        // and no plus purchase.
        AppConstants.plusMemberIapId = "plus_member"
        val activity = Robolectric.buildActivity(HeadlessUpgradeActivity::class.java,
            intent(HeadlessUpgradeActivity::class.java)).setup().get()
        idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).resultCode)
    }

    @Test
    fun appOpenAdHostShowsTheAdAndCloses() {
        val activity = Robolectric.buildActivity(AppOpenAdHostActivity::class.java,
            intent(AppOpenAdHostActivity::class.java)).setup().get()
        idle()
        // The host's dismissed flag is expected to be set and the activity to be finishing,
        // without any click in the test.
        assertTrue(activity.dismissed)
        assertTrue(activity.isFinishing)
    }
}
