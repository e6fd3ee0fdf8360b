/*
 * Handles the end of an interstitial shown from MainActivity. Past the session threshold it asks
 * for an in-app review, then drops the cached ad without loading another.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.dorradex.proxy.activity.MainActivity
import app.util.AppUtils
import config.AppConstants

class AdShowCallback(private val activity: MainActivity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // The comparison is strict: with a threshold of 3, session 4 asks for a review but session
        // 3 does not.
        if (activity.authPreference.sessionNumber > AppConstants.sessionThreshold) {
            AppUtils.requestInAppReview(activity)
        }
        AdManager.interstitialAd = null
        super.onAdDismissedFullScreenContent()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        if (activity.authPreference.sessionNumber > AppConstants.sessionThreshold) {
            AppUtils.requestInAppReview(activity)
        }
        AdManager.interstitialAd = null
        super.onAdFailedToShowFullScreenContent(error)
    }
}
