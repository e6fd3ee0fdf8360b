/*
 * Starts a load on the given AdLoader with a default AdRequest that has no extra settings.
 */
package ads

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

class NativeCalroNiaLoader(
    private val loader: AdLoader,
) {
    fun load() {
        loader.loadAd(AdRequest.Builder().build())
    }
}
