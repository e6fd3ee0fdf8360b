/*
 * Listens to a native ad load for the main activity and reports the outcome in two ways: as a
 * Boolean to the optional callback and as a NativeAdStatus pushed into the activity's
 * nativeAdStatus stream. On both failure and success, the callback runs before the stream is
 * notified.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.dorradex.proxy.activity.MainActivity
import com.dorradex.proxy.data.NativeAdStatus

class NativeAdListener(
    private val activity: MainActivity,
    private val callback: ((Boolean) -> Unit)?,
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.d("nativeAd", "onAdFailedToLoad: ")
        callback?.invoke(false)
        activity.nativeAdStatus.onNext(NativeAdStatus.onAdFailedToLoad)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d("nativeAd", "onAdLoaded: ")
        callback?.invoke(true)
        activity.nativeAdStatus.onNext(NativeAdStatus.onAdLoaded)
    }
}
