/*
 * Shorthand that registers a callback following the system's default network.
 */
package app.network

import android.net.ConnectivityManager

fun ConnectivityManager.registerDefaultCallback(networkCallback: ConnectivityManager.NetworkCallback) =
registerDefaultNetworkCallback(networkCallback)
