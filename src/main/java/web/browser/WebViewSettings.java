package web.browser;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.ads.PrefsHelper;

import com.dorradex.proxy.R;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewSettings {
    public static void applySettings(Context context, WebSettings webSettings, WebView webView) {
        PrefsHelper.getInstance(context);
        webSettings.setBlockNetworkImage(false);
        PrefsHelper instance = PrefsHelper.getInstance(context);
        // JavaScript stays enabled unless the block-javascript preference is set; a missing
        // preference counts as false.
        webSettings.setJavaScriptEnabled(!instance.prefs.getBoolean(instance.getString(R.string.pref_key_performance_block_javascript), false));
        CookieManager instance2 = CookieManager.getInstance();
        PrefsHelper instance3 = PrefsHelper.getInstance(context);
        // Third-party cookies are refused when the policy is third-party-only or block-all; every
        // other policy accepts them.
        instance2.setAcceptThirdPartyCookies(webView, (Intrinsics.areEqual(instance3.getCookiePolicy(), instance3.resources.getString(R.string.preference_privacy_should_block_cookies_third_party_only_option)) || Intrinsics.areEqual(instance3.getCookiePolicy(), instance3.resources.getString(R.string.preference_privacy_should_block_cookies_yes_option))) ? false : true);
        CookieManager instance4 = CookieManager.getInstance();
        PrefsHelper instance5 = PrefsHelper.getInstance(context);
        // First-party cookies are refused only under the block-all policy.
        instance4.setAcceptCookie(!instance5.getCookiePolicy().equals(instance5.resources.getString(R.string.preference_privacy_should_block_cookies_yes_option)));
    }
}
