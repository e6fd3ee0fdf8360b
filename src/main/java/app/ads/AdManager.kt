/*
 * Keeps one shared interstitial ad and loads it on demand. initiateAd starts a load only while no
 * ad is cached, AdLoadCallback stores the result, and the dismiss callbacks clear it so a later
 * initiateAd loads again. verifyInterstitialAd answers at once from the cache or falls back to a
 * load.
 */
package app.ads

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.AppConstants
import helpers.CoroutineHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object AdManager {
    var interstitialAd: InterstitialAd? = null

    fun createAdRequest(): AdRequest {
        val extras = Bundle()
        // The npa extra asks the mediation adapter for non-personalized ads.
        extras.putString("npa", "1")
        return AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
    }

    fun initiateAd(context: Context, callback: ((Boolean) -> Unit)?) {
        Log.d("AdManager", "AdManager initiateAd")
        try {
            CoroutineHelper.launch(CoroutineScope(Dispatchers.Main.immediate)) {
                // When an ad is already cached, the block starts no load and passes the callback
                // nowhere, so the caller gets no answer.
                if (interstitialAd == null) {
                    InterstitialAd.load(
                        context,
                        AppConstants.splashAdId,
                        createAdRequest(),
                        AdLoadCallback(context, callback)
                    )
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("AdManager initiateAd $e")
            callback?.invoke(false)
        }
    }

    fun verifyInterstitialAd(context: Context, callback: ((Boolean) -> Unit)?) {
        Log.d("AdManager", "AdManager verifyInterstitialAd")
        try {
            if (interstitialAd != null) {
                callback?.invoke(true)
            } else {
                initiateAd(context) {
                    Log.d("AdManager", "AdManager invoke $it")
                    callback?.invoke(it)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
