/*
 * When a native ad load reports back, hands the main activity's current nativeAdView to the
 * callback, whether or not the load succeeded; the view may be null.
 */
package ads

import com.google.android.gms.ads.nativead.NativeAdView
import com.dorradex.proxy.activity.MainActivity

class NativeAdLoadedHandler(
    private val activity: MainActivity,
    private val callback: (NativeAdView?) -> Unit,
) : ((Boolean) -> Unit) {
    override fun invoke(loaded: Boolean) {
        callback(activity.nativeAdView)
    }
}
