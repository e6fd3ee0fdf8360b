/*
 * Kotlin property delegates backed by SharedPreferences: each delegate holds a key, a default and
 * a pair of read and write functions, and the three factory functions at the end choose the
 * String, Boolean or Int pair. Reads go to the preferences on every access with no caching, and
 * writes go through an editor applied asynchronously.
 */
package delegates

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * A property stored in shared preferences under [name]; [read] and [write] give the value type.
 * Writing null removes the key.
 */
class PreferenceDelegate(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: Any?,
    private val read: (SharedPreferences, String, Any?) -> Any?,
    private val write: (SharedPreferences.Editor, String, Any?) -> SharedPreferences.Editor,
) {
    /**
     * The cast to T is unchecked, so a property declared with a type other than the reader's
     * result fails where the value is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T =
        read(preferences, name, defaultValue) as T

    /**
     * Null removes the key, so the next read returns the default; any other value goes through
     * write, whose cast throws when the type does not match.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val editor = preferences.edit()
        (if (value == null) editor.remove(name) else write(editor, name, value)).apply()
    }

    companion object {
        @JvmField
        val readString: (SharedPreferences, String, Any?) -> Any? = { p, k, d -> p.getString(k, d as String?) }
        @JvmField
        val writeString: (SharedPreferences.Editor, String, Any?) -> SharedPreferences.Editor = { e, k, v -> e.putString(k, v as String?) }
        /**
         * d as Boolean needs a non-null default, which booleanPreference always supplies; readInt
         * relies on intPreference the same way.
         */
        @JvmField
        val readBoolean: (SharedPreferences, String, Any?) -> Any? = { p, k, d -> p.getBoolean(k, d as Boolean) }
        @JvmField
        val writeBoolean: (SharedPreferences.Editor, String, Any?) -> SharedPreferences.Editor = { e, k, v -> e.putBoolean(k, v as Boolean) }
        @JvmField
        val readInt: (SharedPreferences, String, Any?) -> Any? = { p, k, d -> p.getInt(k, d as Int) }
        @JvmField
        val writeInt: (SharedPreferences.Editor, String, Any?) -> SharedPreferences.Editor = { e, k, v -> e.putInt(k, v as Int) }
    }
}

/**
 * The default is null, so an unset key reads as null.
 */
fun stringPreference(preferences: SharedPreferences, name: String) =
    PreferenceDelegate(preferences, name, null, PreferenceDelegate.readString, PreferenceDelegate.writeString)

fun booleanPreference(preferences: SharedPreferences, name: String, defaultValue: Boolean) =
    PreferenceDelegate(preferences, name, defaultValue, PreferenceDelegate.readBoolean, PreferenceDelegate.writeBoolean)

fun intPreference(preferences: SharedPreferences, name: String, defaultValue: Int) =
    PreferenceDelegate(preferences, name, defaultValue, PreferenceDelegate.readInt, PreferenceDelegate.writeInt)
