/*
 * Contract between the browser screen and a web view implementation: the screen drives navigation,
 * loading and lifecycle through these methods. The view reports page events back through a
 * BrowserListener registered with setCallback. HitTarget describes a hit element as a link, an
 * image or both, each with its URL, and WebPageState is what onPageSaved delivers.
 */
package web.browser;

import android.view.View;
import android.webkit.WebChromeClient;

import app.auth.AuthWebListener;
import session.Session;

public interface BrowserView {

    public interface BrowserMarker {
    }

    public final class HitTarget {
        public final String imageUrl;
        public final boolean isImage;
        public final boolean isLink;
        public final String linkUrl;

        /**
         * isLink marks a link and isImage an image; each flag needs its URL or the constructor
         * throws IllegalStateException.
         */
        public HitTarget(boolean isLink, boolean isImage, String linkUrl, String imageUrl) {
            // The link check runs first, so a target missing both URLs reports the link error.
            if (isLink && linkUrl == null) {
                throw new IllegalStateException("link hittarget must contain URL");
            } else if (!isImage || imageUrl != null) {
                this.isLink = isLink;
                this.linkUrl = linkUrl;
                this.isImage = isImage;
                this.imageUrl = imageUrl;
            } else {
                throw new IllegalStateException("image hittarget must contain URL");
            }
        }
    }

    public interface BrowserListener {
        void onBack();

        void onClose();

        void onCustomView(WebChromeClient.CustomViewCallback customViewCallback, View view);

        void onError(String description);

        void onFullscreenChanged(boolean isFullscreen);

        void onHitTarget(HitTarget hitTarget);

        void onLoadingChanged(boolean loading);

        void onPageFinished();

        void onPageSaved(WebPageState webPageState);

        void onProgress(int progress);

        void onTitleReceived(String title);

        void onUrlLoaded(String url, boolean isSecure);

        void onVisibilityChanged(boolean isVisible);
    }

    void destroy();

    boolean canGoBack();

    boolean canGoForward();

    String getTitle();

    String getUrl();

    void goBack();

    void goForward();

    void loadUrl(String url);

    void onPause();

    void onResume();

    void postUrl(String url, String postData, String charsetName);

    void reload();

    void setAuthWebListener(AuthWebListener authWebListener);

    void setBlockingEnabled(boolean enabled);

    void setCallback(BrowserListener browserListener);

    void setChromeClient(Session session);

    void setWebViewClient(Session session);

    void stopLoading();
}
