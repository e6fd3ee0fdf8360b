package config

/**
 * App settings. RemoteConfigCompleteListener overwrites the remote ones after each successful
 * fetch; until then the values below are used.
 */
object AppConstants {
    /** remote: create_user_api */
    @JvmField var createUserApi: String = ""
    /** remote: server_client_id */
    @JvmField var serverClientId: String = ""
    /** remote: splash_ad_id */
    @JvmField var splashAdId: String = ""
    /** remote: erase_ad */
    @JvmField var eraseAd: String = ""
    /** remote: home_adaptive_banner_ad_id */
    @JvmField var homeAdaptiveBannerAdId: String = ""
    /** remote: foreground_open_ad_id */
    @JvmField var foregroundOpenAdId: String = ""
    /** remote: exit_native_ad_id */
    @JvmField var exitNativeAdId: String = ""
    /** remote: show_splash_ad_open_app_instead_of_interstitial_ad */
    @JvmField var showSplashAdOpenAppInsteadOfInterstitialAd: Boolean = false
    /** remote: app_opening */
    @JvmField var appOpening: String = ""
    /** remote: useragent_appname */
    @JvmField var userAgentAppName: String = "Focus"
    /** remote: show_iap */
    @JvmField var showIap: Boolean = true
    /** remote: iap_cancel_any_time */
    @JvmField var iapCancelAnyTime: Boolean = false
    /** remote: plus_member_iap_id */
    @JvmField var plusMemberIapId: String = ""

    /** Sessions after which a closed interstitial asks for an in-app review. */
    @JvmField var sessionThreshold: Int = 3
    /**
     * SDK levels below which the immediate / flexible update flow runs: an available update is
     * taken at once below Android 8 (26), and in the background on every later level.
     */
    @JvmField var immediateUpdateSdkLimit: Int = 26
    /**
     * No SDK level reaches Int.MAX_VALUE, so the flexible flow is open on every level. A lower
     * value stops it at and above that level.
     */
    @JvmField var flexibleUpdateSdkLimit: Int = Int.MAX_VALUE
}
