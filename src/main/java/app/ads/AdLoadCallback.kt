/*
 * Receives the result of a load started by AdManager.initiateAd: a loaded ad is cached in
 * AdManager and set to reload after it closes, and the optional caller callback hears true or
 * false.
 */
package app.ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AdLoadCallback internal constructor(private val context: Context, private val callback: ((Boolean) -> Unit)?) :
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        Log.d("AdManager", "AdManager onAdFailedToLoad")
        callback?.invoke(false)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        try {
            Log.d("AdManager", "AdManager onAdLoaded")
            AdManager.interstitialAd = ad
            ad.fullScreenContentCallback = AdDismissCallback(context)
            callback?.invoke(true)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("AdManager onAdLoaded $e")
            callback?.invoke(false)
        }
    }
}
