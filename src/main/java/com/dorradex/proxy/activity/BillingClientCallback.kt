/*
 * Maps each BillingStatus onto the AuthPreference flags of the splash activity. It then mirrors
 * isPlusMember into BillingManager.isPremium and posts checkAgreement, so the consent step runs
 * whatever the status.
 */
package com.dorradex.proxy.activity

import android.util.Log
import billing.BillingManager
import billing.BillingStatus

/**
 * Stores the splash billing verdict, then goes on to the consent step. CANCELED leaves the stored
 * flags as they were.
 */
class BillingClientCallback(private val activity: SplashActivity) : (BillingStatus) -> Unit {
    override fun invoke(status: BillingStatus) {
        Log.d("IAPurchase", "billing status=$status")
        val authPreference = activity.authPreference
        when (status) {
            BillingStatus.NOT_SUPPORTED -> {
                authPreference.isAlreadyCheckBillingApi = true
                authPreference.isDeviceSupportBillingApi = false
            }
            BillingStatus.OWNED, BillingStatus.NOT_OWNED -> {
                authPreference.isAlreadyCheckBillingApi = true
                authPreference.isDeviceSupportBillingApi = true
                // Only OWNED sets isPlusMember true, and NOT_OWNED clears it.
                authPreference.isPlusMember = status == BillingStatus.OWNED
            }
            BillingStatus.CANCELED -> {}
        }
        // This runs after the when, so for CANCELED or NOT_SUPPORTED the premium flag takes the
        // previously stored isPlusMember value.
        BillingManager.isPremium = authPreference.isPlusMember
        // runOnUiThread runs checkAgreement at once when already on the UI thread and queues it
        // otherwise.
        activity.runOnUiThread { activity.checkAgreement() }
    }
}
