package utils

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.webkit.ProxyConfig
import androidx.webkit.WebViewFeature

/**
 * Routes the app's WebViews through one proxy with androidx.webkit's proxy override. setProxy
 * throws when the host or port is unusable or the WebView cannot override its proxy.
 */
object ProxyController {
    fun setProxy(context: Context, host: String, port: Int) {
        // Fails with IllegalArgumentException before any WebView state changes.
        require(host.isNotBlank() && port in 1..65535) { "Invalid proxy $host:$port" }
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            throw UnsupportedOperationException("WebView proxy override is not supported")
        }
        val config = ProxyConfig.Builder().addProxyRule("$host:$port").build()
        androidx.webkit.ProxyController.getInstance()
            .setProxyOverride(config, ContextCompat.getMainExecutor(context)) { Log.d("initProxy", "proxy set") }
    }

    /** Clears the override, so the WebViews connect directly again. */
    fun reset() {
        // Without the feature no override can have been set, so there is nothing to clear.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            // Runnable::run runs the done callback on whatever thread posts it.
            androidx.webkit.ProxyController.getInstance().clearProxyOverride(Runnable::run) {}
        }
    }

    fun disconnect() = reset()
}
