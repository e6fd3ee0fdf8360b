/*
 * Wraps three native methods. One supplies the date pattern for a UTC timestamp. The other two
 * produce a flag for a fixed package name and an encoded string from a value plus that flag.
 * Building an instance attaches a ProtectionInitializer to the given activity. Exceptions from the
 * native calls are caught, so the public methods return null instead of throwing.
 */
package com.melrivio

import ads.BaseAuthActivity
import guard.ProtectionInitializer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ProtectionUtils(context: BaseAuthActivity) {

    init {
        ProtectionInitializer().attach(context)
    }

    private external fun getFormat(): String?

    private external fun getAppFlag2(packageName: String): Int

    private external fun buildEncrypted2(value: String, flag: String, extra: String): String?

    fun currentUtcTimestamp(): String? {
        try {
            // A null pattern from getFormat makes the constructor throw inside the try, so the
            // result is null.
            val sdf = SimpleDateFormat(getFormat(), Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(Date(System.currentTimeMillis()))
        } catch (e: Exception) {
            // ignore
        }
        return null
    }

    fun encryptWithProxyFlag(value: String?): String? {
        // A null value returns null without making any native call.
        value?.let {
            var appFlag = 0
            try {
                // If this throws, appFlag stays 0 and is still passed on as "0".
                appFlag = getAppFlag2("com.dorradex.proxy")
            } catch (e: Exception) {
                // ignore
            }

            try {
                return buildEncrypted2(value, appFlag.toString(), "")
            } catch (e: Exception) {
                // ignore
            }
        }
        return null
    }

}
