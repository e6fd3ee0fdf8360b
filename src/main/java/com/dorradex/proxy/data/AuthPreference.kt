/*
 * Persists login credentials, a token, billing and membership flags, and session counters in the
 * supplied SharedPreferences. It uses property delegates, so each read or write goes through the
 * preference store under a fixed key. The session helpers only touch the user, password and token,
 * never the flags or counters.
 */
package com.dorradex.proxy.data

import android.content.SharedPreferences

import delegates.booleanPreference
import delegates.intPreference
import delegates.stringPreference

class AuthPreference(sharedPreferences: SharedPreferences) {

    var user: String? by stringPreference(sharedPreferences, USER)
    var password: String? by stringPreference(sharedPreferences, PASSWORD)
    var token: String? by stringPreference(sharedPreferences, TOKEN)
    /**
     * Defaults to true until cleanSessionForFirstOpen sets it false.
     */
    var isFirstOpen: Boolean by booleanPreference(sharedPreferences, FIRST_OPEN, true)
    var isPlusMember: Boolean by booleanPreference(sharedPreferences, PLUS_MEMBER, false)
    var isAlreadyCheckBillingApi: Boolean by booleanPreference(sharedPreferences, ALREADY_CHECK_BILLING_API, false)
    var isDeviceSupportBillingApi: Boolean by booleanPreference(sharedPreferences, DEVICE_SUPPORT_BILLING_API, true)
    var sessionNumber: Int by intPreference(sharedPreferences, SESSION_NUMBER,0)
    /**
     * Both show counts default to 2 when nothing is stored.
     */
    var subscriptionShowNumber : Int by intPreference(sharedPreferences, SUBSCRIPTION_SHOW_NUMBER, 2)
    var remoteSubscriptionShowNumber : Int by intPreference(sharedPreferences, REMOTE_SUBSCRIPTION_SHOW_NUMBER, 2)

    /**
     * Note the asymmetry: a blank user fails, but a password of only spaces still passes, since
     * only emptiness is checked.
     */
    fun isSessionValid(): Boolean = !user.isNullOrBlank() && !password.isNullOrEmpty()

    fun cleanSession() {
        user = null
        password = null
        token = null
    }

    /**
     * On fresh storage the first call clears the credentials and flips the flag, so every later
     * call does nothing.
     */
    fun cleanSessionForFirstOpen() {
        if (isFirstOpen) {
            cleanSession()
            isFirstOpen = false
        }
    }

    private companion object Key {
        private const val USER = "USER"
        private const val PASSWORD = "PASSWORD"
        private const val TOKEN = "TOKEN"
        private const val FIRST_OPEN = "FIRST_OPEN"
        private const val PLUS_MEMBER = "PLUS_MEMBER"
        private const val ALREADY_CHECK_BILLING_API = "ALREADY_CHECK_BILLING_API"
        private const val DEVICE_SUPPORT_BILLING_API = "DEVICE_SUPPORT_BILLING_API"
        private const val SESSION_NUMBER = "SESSION_NUMBER"
        private const val SUBSCRIPTION_SHOW_NUMBER = "SUBSCRIPTION_SHOW_NUMBER"
        private const val REMOTE_SUBSCRIPTION_SHOW_NUMBER = "REMOTE_SUBSCRIPTION_SHOW_NUMBER"
    }
}
