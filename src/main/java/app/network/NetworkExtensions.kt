/*
 * Thin pass-through wrappers for capability lookup, capability testing and callback
 * unregistration.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * The platform call returns null for a network it does not know.
 */
fun ConnectivityManager.getNetworkCapabilities(network: Network?) = getNetworkCapabilities(network)
fun NetworkCapabilities.hasCapability(flag: Int) = hasCapability(flag)
fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) = unregisterNetworkCallback(networkCallback)
