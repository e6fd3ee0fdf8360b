package search

import android.content.Context

/**
 * The preferences file that holds the user's own engines and the hidden bundled ones.
 */
object SearchEngineStore {
    const val PREF_FILE = "custom-search-engines"

    @JvmStatic
    fun isCustomSearchEngine(context: Context, identifier: String): Boolean =
        context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
            .getStringSet("pref_custom_search_engines", emptySet())!!.contains(identifier)
}
