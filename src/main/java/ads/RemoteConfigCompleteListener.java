/*
 * Completion listener for a Firebase Remote Config task that copies fetched values into static
 * AppConstants fields read elsewhere, such as ad unit ids, feature flags and the subscription
 * product id. Only a successful task updates those fields; a failed one leaves earlier values in
 * place. It also syncs the subscription-showing interval into the activity's auth preferences. In
 * both outcomes it then reports success or failure to the optional callback.
 */
package ads;

import config.AppConstants;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.functions.Function1;

public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final BaseAuthActivity activity;
    public final Function1 callback;
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigCompleteListener(FirebaseRemoteConfig remoteConfig, BaseAuthActivity activity, Function1 callback) {
        this.activity = activity;
        this.callback = callback;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            AppConstants.createUserApi = remoteConfig.getString("create_user_api");
            AppConstants.serverClientId = remoteConfig.getString("server_client_id");
            remoteConfig.getString("app_id");
            AppConstants.splashAdId = remoteConfig.getString("splash_ad_id");
            AppConstants.eraseAd = remoteConfig.getString("erase_ad");
            AppConstants.homeAdaptiveBannerAdId = remoteConfig.getString("home_adaptive_banner_ad_id");
            AppConstants.foregroundOpenAdId = remoteConfig.getString("foreground_open_ad_id");
            AppConstants.exitNativeAdId = remoteConfig.getString("exit_native_ad_id");
            AppConstants.showSplashAdOpenAppInsteadOfInterstitialAd = remoteConfig.getBoolean("show_splash_ad_open_app_instead_of_interstitial_ad");
            AppConstants.appOpening = remoteConfig.getString("app_opening");
            remoteConfig.getString("feedback_mail");
            AppConstants.userAgentAppName = remoteConfig.getString("useragent_appname");
            AppConstants.showIap = remoteConfig.getBoolean("show_iap");
            AppConstants.iapCancelAnyTime = remoteConfig.getBoolean("iap_cancel_any_time");
            AppConstants.plusMemberIapId = remoteConfig.getString("plus_member_iap_id");
            // The cast narrows the long to int, so a value outside the int range wraps.
            int interval = (int) remoteConfig.getLong("interval_between_subscription_showing");
            // A changed interval restarts the subscription showing count
            if (activity.getAuthPreference().getRemoteSubscriptionShowNumber() != interval) {
                activity.getAuthPreference().setRemoteSubscriptionShowNumber(interval);
                activity.getAuthPreference().setSubscriptionShowNumber(0);
            }
        }
        // The callback runs after the constants are written, so it sees the new values; on failure
        // it receives false.
        if (callback != null) {
            callback.invoke(task.isSuccessful());
        }
    }
}
