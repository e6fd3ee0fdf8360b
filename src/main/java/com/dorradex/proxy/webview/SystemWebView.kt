/*
 * A WebView that turns its own client callbacks into calls on one BrowserListener and mirrors page
 * state into a Session. Every event goes to the listener stored by setCallback through a null-safe
 * call, so events before it is set are dropped. setWebViewClient and setChromeClient must each be
 * called with the Session for URL, security, loading and progress to be written there. Downloads
 * and long presses on links or images are handed on as WebPageState and HitTarget values. The
 * companion wipes cookies, web storage, form and HTTP auth data and WebView cache folders for the
 * whole app.
 */
package com.dorradex.proxy.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.WebViewDatabase
import app.auth.AuthWebListener
import session.Session
import web.browser.BrowserView
import web.browser.WebPageState

/**
 * The app's web view: reports page events to its BrowserListener and keeps its Session current.
 */
class SystemWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs), BrowserView {
    /**
     * Listener that all page events go to; while it is null, events are dropped.
     */
    private var callback: BrowserView.BrowserListener? = null
    private var blockingEnabled = true
    private var authWebListener: AuthWebListener? = null

    init {
        // A download the page starts is only reported, as a WebPageState aimed at the public
        // Downloads folder, carrying the URL, reported length, content disposition, user agent and
        // MIME type.
        setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            callback?.onPageSaved(
                WebPageState(contentLength, url, contentDisposition, userAgent, mimetype, Environment.DIRECTORY_DOWNLOADS)
            )
        }
    }

    override fun setCallback(browserListener: BrowserView.BrowserListener?) {
        callback = browserListener
    }

    override fun setBlockingEnabled(enabled: Boolean) {
        blockingEnabled = enabled
    }

    override fun setAuthWebListener(authWebListener: AuthWebListener?) {
        this.authWebListener = authWebListener
    }

    /**
     * Encodes the body with the named charset before posting; an unknown or illegal charset name
     * makes charset() throw.
     */
    override fun postUrl(url: String, postData: String, charsetName: String) {
        postUrl(url, postData.toByteArray(charset(charsetName)))
    }

    /**
     * Each call installs a new client bound to this session, so the same view shown for another
     * session needs this call again.
     */
    override fun setWebViewClient(session: Session) {
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                val secure = url.startsWith("https:")
                // The session is updated before the listener hears of the load, so a listener that
                // reads the session already sees the new URL and loading state.
                session.url.value = url
                session.secure.value = secure
                session.loading.value = true
                callback?.onLoadingChanged(true)
                callback?.onUrlLoaded(url, secure)
            }

            override fun onPageFinished(view: WebView, url: String) {
                session.loading.value = false
                callback?.onLoadingChanged(false)
                callback?.onPageFinished()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failures of images, scripts or other subresources are ignored; only a failed
                // main page reaches the listener.
                if (request.isForMainFrame) {
                    callback?.onError(error.description.toString())
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                // Returning false lets the WebView load web links itself, inside this view.
                if (uri.scheme == "http" || uri.scheme == "https") {
                    return false
                }
                // Other schemes (mailto:, tel:, market:, ...) go to the app that handles them.
                try {
                    // NEW_TASK lets the start work from a context that is not an Activity; when no
                    // app handles the scheme nothing opens, yet returning true still keeps the
                    // WebView from loading it.
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
        }
    }

    override fun setChromeClient(session: Session) {
        webChromeClient = object : WebChromeClient() {
            // Progress, 0 to 100, is stored in the session and also passed to the listener.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                session.progress.value = newProgress
                callback?.onProgress(newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                callback?.onTitleReceived(title)
            }

            // Full-screen content such as video is handed to the listener with the callback it
            // must call to leave full screen.
            override fun onShowCustomView(view: View, customViewCallback: CustomViewCallback) {
                callback?.onCustomView(customViewCallback, view)
            }

            override fun onHideCustomView() {
                callback?.onClose()
            }
        }
    }

    /**
     * Long presses on links and images are reported as a HitTarget and consume the click; any
     * other target falls through to the default long click.
     */
    override fun performLongClick(): Boolean {
        val result = hitTestResult
        val extra = result.extra
        when (result.type) {
            // For a plain link, extra holds the link URL; for a plain image, extra holds the image
            // URL.
            HitTestResult.SRC_ANCHOR_TYPE -> callback?.onHitTarget(BrowserView.HitTarget(true, false, extra, null))
            HitTestResult.IMAGE_TYPE -> callback?.onHitTarget(BrowserView.HitTarget(false, true, null, extra))
            HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                // The hit result holds the image; the link around it comes from the focused node.
                val message = Handler(Looper.getMainLooper()) {
                    // requestFocusNodeHref fills the message data with the key "url"; when it is
                    // null the target is reported as an image only.
                    val url = it.data.getString("url")
                    callback?.onHitTarget(BrowserView.HitTarget(url != null, true, url, extra))
                    true
                }.obtainMessage()
                // The answer comes later on the main thread through the handler above, after this
                // method has already returned true.
                requestFocusNodeHref(message)
            }
            else -> return super.performLongClick()
        }
        return true
    }

    companion object {
        @JvmStatic
        fun clearWebData(context: Context) {
            // With a null callback the removal is not awaited and finishes asynchronously.
            CookieManager.getInstance().removeAllCookies(null)
            WebStorage.getInstance().deleteAllData()
            val webViewDatabase = WebViewDatabase.getInstance(context)
            webViewDatabase.clearFormData()
            webViewDatabase.clearHttpAuthUsernamePassword()
            // Only cache entries whose names begin with WebView are deleted; listFiles returns
            // null when the folder cannot be read, and then nothing is removed.
            context.cacheDir.listFiles()?.filter { it.name.startsWith("WebView") }?.forEach { it.deleteRecursively() }
        }

        /**
         * Another name for clearWebData with the same effect.
         */
        @JvmStatic
        fun performCleanup(context: Context) = clearWebData(context)
    }
}
