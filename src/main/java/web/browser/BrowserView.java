package web.browser;

import android.view.View;
import android.webkit.WebChromeClient;

import app.auth.AuthWebListener;
import session.Session;

/**
 * Interface for the page view, covering navigation, lifecycle, blocking and listener wiring.
 */
public interface BrowserView {

    /**
     * Marker interface with no members.
     */
    public interface BrowserMarker {
    }

    public final class HitTarget {
        public final String imageUrl;
        public final boolean isImage;
        public final boolean isLink;
        public final String linkUrl;

        /**
         * z marks a link and z2 an image; each flag needs its URL or the constructor throws
         * IllegalStateException.
         */
        public HitTarget(boolean z, boolean z2, String str, String str2) {
            // One hit target may be both a link and an image, and then it carries both URLs.
            if (z && str == null) {
                throw new IllegalStateException("link hittarget must contain URL");
            } else if (!z2 || str2 != null) {
                this.isLink = z;
                this.linkUrl = str;
                this.isImage = z2;
                this.imageUrl = str2;
            } else {
                throw new IllegalStateException("image hittarget must contain URL");
            }
        }
    }

    public interface BrowserListener {
        void onBack();

        void onClose();

        void onCustomView(WebChromeClient.CustomViewCallback customViewCallback, View view);

        void onError(String str);

        void onFullscreenChanged(boolean z);

        void onHitTarget(HitTarget hitTarget);

        void onLoadingChanged(boolean z);

        void onPageFinished();

        void onPageSaved(WebPageState webPageState);

        void onProgress(int i);

        void onTitleReceived(String str);

        void onUrlLoaded(String str, boolean z);

        void onVisibilityChanged(boolean z);
    }

    void destroy();

    boolean canGoBack();

    boolean canGoForward();

    String getTitle();

    String getUrl();

    void goBack();

    void goForward();

    void loadUrl(String str);

    void onPause();

    void onResume();

    void postUrl(String str, String str2, String str3);

    void reload();

    void setAuthWebListener(AuthWebListener authWebListener);

    void setBlockingEnabled(boolean z);

    void setCallback(BrowserListener browserListener);

    void setChromeClient(Session session);

    void setWebViewClient(Session session);

    void stopLoading();
}
