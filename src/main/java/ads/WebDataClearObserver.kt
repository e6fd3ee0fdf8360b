/*
 * Watches a session list and tells MainActivity whether it is empty or loaded; when a non-empty
 * list arrives after an empty one, WebView cookies and web storage are wiped first.
 */
package ads

import android.os.StrictMode
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.lifecycle.Observer
import com.dorradex.proxy.activity.MainActivity

class WebDataClearObserver(private val activity: MainActivity) : Observer<List<*>?> {
    /**
     * Starts false, so the first non-empty list clears nothing.
     */
    private var listWasEmpty = false

    override fun onChanged(sessions: List<*>?) {
        try {
            if (!sessions.isNullOrEmpty()) {
                if (listWasEmpty) {
                    CookieManager.getInstance().removeAllCookies(null)
                    // Disk writes are allowed only for the deletion, then the previous thread
                    // policy is restored.
                    val oldPolicy = StrictMode.allowThreadDiskWrites()
                    WebStorage.getInstance().deleteAllData()
                    StrictMode.setThreadPolicy(oldPolicy)
                    listWasEmpty = false
                }
                activity.onListLoaded()
            } else {
                MainActivity.onListEmpty(activity)
                listWasEmpty = true
            }
        } catch (e: Exception) {
            e.printStackTrace()

            if (e.message?.contains("webview") == true)
                activity.finish()
        }
    }
}
