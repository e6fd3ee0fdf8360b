package ads;

import app.constants.AppConstants;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dorradex.proxy.activity.SplashActivity;

import kotlin.jvm.functions.Function1;

/**
 * Completion listener for the remote config fetch started from the splash screen.
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener {
    public final SplashActivity activity;
    public final Function1 callback;
    public final da.d_2 remoteConfig;

    public RemoteConfigCompleteListener(da.d_2 remoteConfig, SplashActivity splashActivity, Function1 function1) {
        this.activity = splashActivity;
        this.callback = function1;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onComplete(Task task) {
        da.d_2 remoteConfig = this.remoteConfig;
        BaseAuthActivity activity = this.activity;
        Function1 callback = this.callback;
        // AppConstants is updated only on a successful fetch; on failure the values already there
        // stay in place.
        if (task.isSuccessful()) {
            AppConstants.createUserApi = remoteConfig.f("create_user_api");
            AppConstants.serverClientId = remoteConfig.f("server_client_id");
            // The app_id and feedback_mail values are read but not stored anywhere.
            remoteConfig.f("app_id");
            AppConstants.splashAdId = remoteConfig.f("splash_ad_id");
            AppConstants.eraseAd = remoteConfig.f("erase_ad");
            AppConstants.homeAdaptiveBannerAdId = remoteConfig.f("home_adaptive_banner_ad_id");
            AppConstants.foregroundOpenAdId = remoteConfig.f("foreground_open_ad_id");
            AppConstants.exitNativeAdId = remoteConfig.f("exit_native_ad_id");
            AppConstants.showSplashAdOpenAppInsteadOfInterstitialAd = remoteConfig.b("show_splash_ad_open_app_instead_of_interstitial_ad");
            AppConstants.appOpening = remoteConfig.f("app_opening");
            remoteConfig.f("feedback_mail");
            AppConstants.userAgentAppName = remoteConfig.f("useragent_appname");
            AppConstants.showIap = remoteConfig.b("show_iap");
            AppConstants.iapCancelAnyTime = remoteConfig.b("iap_cancel_any_time");
            AppConstants.plusMemberIapId = remoteConfig.f("plus_member_iap_id");
            // The long config value is cast to int, so values outside int range wrap.
            int interval = (int) remoteConfig.e("interval_between_subscription_showing");
            // A changed interval restarts the subscription showing count
            if (activity.getAppPreferences().getRemoteSubscriptionShowNumber() != interval) {
                activity.getAppPreferences().setRemoteSubscriptionShowNumber(interval);
                activity.getAppPreferences().setSubscriptionShowNumber(0);
            }
        }
        // The callback runs on success and failure alike with the success flag; a null callback is
        // skipped.
        if (callback != null) {
            callback.invoke(task.isSuccessful());
        }
    }
}
