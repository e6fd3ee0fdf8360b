/*
 * Requests an app open ad for the AppConstants.appOpening unit with a default request;
 * SplashAppOpenLoadCallback receives the outcome.
 */
package ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.dorradex.proxy.activity.SplashActivity
import config.AppConstants

class FetchAppOpenAdJob(private val activity: SplashActivity, private val callback: SplashAppOpenLoadCallback) {
    operator fun invoke() {
        AppOpenAd.load(activity.application, AppConstants.appOpening, AdRequest.Builder().build(), 1, callback)
    }
}
