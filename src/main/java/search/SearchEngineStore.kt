/*
 * Custom engines are kept as a string set of names under pref_custom_search_engines, with each
 * name's URL stored under a key equal to that name. Bundled engines the user removed are kept as
 * identifiers under hidden_default_engines. SearchEngineManager reads both keys to build its list.
 * Every write goes through apply, which updates the in-memory preferences at once and queues the
 * disk write.
 */
package search

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/**
 * The preferences file that holds the user's own engines and the hidden bundled ones.
 */
object SearchEngineStore {
    const val PREF_FILE = "custom-search-engines"

    @JvmStatic
    fun isCustomSearchEngine(context: Context, identifier: String): Boolean =
        context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
            .getStringSet("pref_custom_search_engines", emptySet())!!.contains(identifier)

    /**
     * A custom engine is stored under its name, which is also its identifier.
     */
    @JvmStatic
    fun addSearchEngine(context: Context, name: String, searchUrl: String) {
        val prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        prefs.edit()
            .putStringSet("pref_custom_search_engines", prefs.getStringSet("pref_custom_search_engines", emptySet())!! + name)
            .putString(name, searchUrl)
            .apply()
    }

    /**
     * Custom engines are deleted; bundled ones are hidden until the defaults are restored.
     */
    @JvmStatic
    fun removeSearchEngines(context: Context, identifiers: List<String>) {
        val prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val custom = prefs.getStringSet("pref_custom_search_engines", emptySet())!!
        val hidden = prefs.getStringSet("hidden_default_engines", emptySet())!!
        val editor = prefs.edit()
        // Only identifiers found in the custom set lose their URL key; the rest are treated as
        // bundled and hidden below. Example: removing ["Mine", "ddg"] with custom set {"Mine"}
        // deletes Mine's URL and adds ddg to the hidden set.
        identifiers.filter { it in custom }.forEach { editor.remove(it) }
        editor.putStringSet("pref_custom_search_engines", custom - identifiers)
        val bundled = identifiers.filter { it !in custom }
        if (bundled.isNotEmpty()) {
            editor.putStringSet("hidden_default_engines", hidden + bundled)
        }
        editor.apply()
    }

    @JvmStatic
    fun loadCustomSearchEngines(context: Context): List<SearchEngine> {
        val prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        // Every custom engine gets a blank 1x1 bitmap icon, a single URL template and no suggest
        // URI.
        return prefs.getStringSet("pref_custom_search_engines", emptySet())!!.map { name ->
            SearchEngine(name, name, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
                listOf(Uri.parse(prefs.getString(name, ""))), null)
        }
    }
}
