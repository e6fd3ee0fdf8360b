/*
 * Moves from the splash screen to the main screen once the app open ad is dismissed or fails to
 * show.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.dorradex.proxy.activity.SplashActivity

class SplashFullScreenCallback(private val activity: SplashActivity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Skips navigation if the splash is already closing, so the main screen is not started
        // twice.
        if (!activity.isFinishing) {
            activity.startMainActivity()
            Log.d("RealIp", "startActivity")
            activity.finish()
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        if (!activity.isFinishing) {
            activity.startMainActivity()
            Log.d("RealIp", "startActivity")
            activity.finish()
        }
    }
    override fun onAdShowedFullScreenContent() {}
}
