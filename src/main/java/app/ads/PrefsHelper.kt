/*
 * Gives typed access to the app's default shared preferences, with keys and defaults taken from
 * string resources. A single instance is shared through getInstance, which builds it from the
 * application context on the first call and returns that same object afterwards.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.preference.PreferenceManager
import com.dorradex.proxy.R
import search.SearchEngine

class PrefsHelper(context: Context) {
    @JvmField
    val prefs: SharedPreferences
    @JvmField
    val resources: Resources

    init {
        prefs = PreferenceManager.getDefaultSharedPreferences(context)
        resources = context.resources
    }

    val searchEngine: String
        get() {
            // Because a non-null default is passed, getString returns a non-null value and the !!
            // does not fire.
            return prefs.getString(
                getString(R.string.pref_key_search_engine),
                ""
            )!!
        }

    fun getString(resourceId: Int): String {
        return resources.getString(resourceId)
    }

    val preferences: SharedPreferences
        get() = prefs

    fun getPreferenceKey(resourceId: Int): String = getString(resourceId)

    /**
     * Stores the engine's name, the value searchEngine returns.
     */
    fun setDefaultSearchEngine(engine: SearchEngine) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // searchEngine sees the new name immediately.
        prefs.edit()
            .putString(getString(R.string.pref_key_search_engine), engine.name)
            .apply()
    }

    val cookiePolicy: String
        get() {
            return prefs.getString(
                getString(R.string.pref_key_performance_enable_cookies),
                resources.getString(R.string.preference_privacy_should_block_cookies_no_option)
            )!!
        }

    companion object {

        private var instance: PrefsHelper? = null

        private val factory: Factory = Factory()

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PrefsHelper {
            return factory.get(context)
        }

        class Factory {
            @Synchronized
            operator fun get(context: Context): PrefsHelper {
                // Only the first caller's context matters; later contexts are ignored once the
                // instance exists.
                if (instance == null) {
                    instance = PrefsHelper(context.applicationContext)
                }
                return instance ?: throw AssertionError("Instance cleared")
            }
        }
    }
}
