/*
 * Applies the user's preferences to a WebView: JavaScript follows the block-JavaScript setting and
 * cookie acceptance follows the stored cookie policy string.
 */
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
        webSettings.setBlockNetworkImage(false);
        PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
        // The preference means block, so it is negated; a missing key defaults to false, leaving
        // JavaScript on.
        webSettings.setJavaScriptEnabled(!prefsHelper.prefs.getBoolean(prefsHelper.getString(R.string.pref_key_performance_block_javascript), false));
        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookies are refused when the policy is either the third-party-only option or
        // the block-all option, and accepted for any other value.
        cookieManager.setAcceptThirdPartyCookies(webView, (Intrinsics.areEqual(prefsHelper.getCookiePolicy(), prefsHelper.resources.getString(R.string.preference_privacy_should_block_cookies_third_party_only_option)) || Intrinsics.areEqual(prefsHelper.getCookiePolicy(), prefsHelper.resources.getString(R.string.preference_privacy_should_block_cookies_yes_option))) ? false : true);
        // First-party cookies are refused only for the block-all option.
        cookieManager.setAcceptCookie(!prefsHelper.getCookiePolicy().equals(prefsHelper.resources.getString(R.string.preference_privacy_should_block_cookies_yes_option)));
    }
}
