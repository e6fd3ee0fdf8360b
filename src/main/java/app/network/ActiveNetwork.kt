/*
 * Property form of getActiveNetwork, which returns null when there is no default network.
 */
package app.network

import android.net.ConnectivityManager

val ConnectivityManager.activeNetwork get() = getActiveNetwork()
