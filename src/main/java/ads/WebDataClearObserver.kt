package ads

import android.os.StrictMode
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.lifecycle.Observer
import com.dorradex.proxy.activity.MainActivity

class WebDataClearObserver(private val activity: MainActivity) : Observer<List<*>?> {
    private var webDataCleared = false

    /**
     * Web data is cleared only when a non-empty list follows an empty one. Repeated non-empty
     * lists only report the loaded list.
     */
    override fun onChanged(vpns: List<*>?) {
        try {
            if (!vpns.isNullOrEmpty()) {
                if (webDataCleared) {
                    CookieManager.getInstance().removeAllCookies(null)
                    // Deleting web storage writes to disk on this thread, so disk writes are
                    // allowed for that call and the previous policy is then put back.
                    val oldMask = StrictMode.allowThreadDiskWrites()
                    WebStorage.getInstance().deleteAllData()
                    StrictMode.setThreadPolicy(oldMask)
                    webDataCleared = false
                }
                activity.onListLoaded()
            } else {
                MainActivity.onListEmpty(activity)
                webDataCleared = true
            }
        } catch (e: Exception) {
            e.printStackTrace()

            // Only errors whose message mentions webview close the activity. Other errors are just
            // printed.
            if (e.message?.contains("webview") == true)
                activity.finish()
        }
    }
}
