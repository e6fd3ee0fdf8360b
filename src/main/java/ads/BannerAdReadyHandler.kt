/*
 * Turns banner ad states into one Boolean for the next init step, delivered on the UI thread:
 * LOADED gives true and FAILED gives false.
 */
package ads

import android.util.Log
import app.browser.ui.BannerAdState
import com.dorradex.proxy.activity.MainActivity

/**
 * Called after the banner has finished (or rejected) so the secondary
 * ad can be launched.
 */
class BannerAdReadyHandler(
    private val activity: MainActivity,
    private val callback: (Boolean) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val bannerState = value as BannerAdState
        Log.d("RealIp_MainActivity", "BannerAd onBannerAdReady $bannerState")
        // NONE, and any state other than LOADED or FAILED, calls nothing.
        if (bannerState != BannerAdState.NONE) {
            if (bannerState == BannerAdState.LOADED) {
                activity.runOnUiThread { callback(true) }
            } else if (bannerState == BannerAdState.FAILED) {
                activity.runOnUiThread { callback(false) }
            }
        }
    }
}
