/*
 * Reacts to an interstitial ad closing or failing to show by clearing the shared cached ad in
 * AdManager and starting a new load that nobody waits on.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdDismissCallback(private val context: Context) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // The used ad is dropped first, so initiateAd loads a fresh one.
        AdManager.interstitialAd = null
        AdManager.initiateAd(context, null)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        // A failed show discards the ad the same way, and a replacement load begins.
        AdManager.interstitialAd = null
        AdManager.initiateAd(context, null)
    }
}
