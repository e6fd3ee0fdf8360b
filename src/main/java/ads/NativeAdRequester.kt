/*
 * Takes a callback for a possibly null NativeAdView and asks the main activity to load a native
 * ad. The callback is wrapped in NativeAdLoadedHandler so it receives the activity's view when the
 * load result comes back.
 */
package ads

import com.google.android.gms.ads.nativead.NativeAdView
import com.dorradex.proxy.activity.MainActivity

class NativeAdRequester(
    private val activity: MainActivity,
) : (((NativeAdView?) -> Unit) -> Unit) {
    override fun invoke(callback: (NativeAdView?) -> Unit) {
        activity.loadNativeAd(NativeAdLoadedHandler(activity, callback))
    }
}
