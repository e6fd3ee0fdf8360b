package ads

import android.util.Log

/** Logs the result of the proxy initialization. */
val ProxyInitLogger: (Any?) -> Unit = { ok ->
    Log.d("RealIp_MainActivity", "initProxy=${ok as Boolean}")
}
