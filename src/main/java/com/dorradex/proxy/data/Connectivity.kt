/*
 * Two connection states, no connection or connected.
 */
package com.dorradex.proxy.data

enum class Connectivity {
    none,
    connected
}
