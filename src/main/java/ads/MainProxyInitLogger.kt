/*
 * Logs the proxy init result; a non-Boolean argument throws ClassCastException.
 */
package ads

import android.util.Log

val MainProxyInitLogger: (Any?) -> Unit = { ok ->
    Log.d("RealIp_MainActivity", "initProxy=${ok as Boolean}")
}
