/*
 * Each extra read goes through the wrapped Intent inside a try, so a RuntimeException while
 * unparcelling yields false, the caller's default or null. action and dataString are read
 * directly, without a guard.
 */
package intents

import android.content.Intent

/**
 * Reads an intent from another app; a bad parcel gives the default instead of a crash.
 */
class SafeIntent(val unsafe: Intent) {
    val action: String? get() = unsafe.action

    val dataString: String? get() = unsafe.dataString

    /**
     * Both the MAIN action and the LAUNCHER category must match.
     */
    fun isLauncherIntent(): Boolean =
        Intent.ACTION_MAIN == unsafe.action && unsafe.hasCategory(Intent.CATEGORY_LAUNCHER)

    fun hasExtra(name: String): Boolean = try {
        unsafe.hasExtra(name)
    } catch (e: RuntimeException) {
        false
    }

    fun getBooleanExtra(name: String, defaultValue: Boolean): Boolean = try {
        unsafe.getBooleanExtra(name, defaultValue)
    } catch (e: RuntimeException) {
        defaultValue
    }

    fun getStringExtra(name: String): String? = try {
        unsafe.getStringExtra(name)
    } catch (e: RuntimeException) {
        null
    }
}
