package com.dorradex.proxy.utils

import android.app.Application
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import config.AppConstants

/** Holds the app-open ad shown when the app comes to the foreground. */
class AppAdOpenManager(private val application: Application) {
    var appOpenAd: AppOpenAd? = null

    /** Reports true at once for a held ad; otherwise loads one and reports the outcome. */
    fun verifyOpenAd(callback: ((Boolean) -> Unit)?) {
        // A held ad answers at once. A new one is loaded only after appOpenAd is set back to null.
        if (appOpenAd != null) {
            callback?.invoke(true)
            return
        }
        // The callback may be null, and then the ad is only kept or the failure only logged.
        AppOpenAd.load(
            application,
            AppConstants.foregroundOpenAdId,
            AdRequest.Builder().build(),
            1,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    callback?.invoke(true)
                }

                // A failed load leaves appOpenAd null, so the next call tries again.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.d("AppAdOpenManager", "onAdFailedToLoad ${error.message}")
                    callback?.invoke(false)
                }
            }
        )
    }
}
