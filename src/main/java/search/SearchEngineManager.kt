package search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.AppUtils
import com.dorradex.proxy.R

/**
 * The bundled search engines (search-plugin XMLs in res/raw), less those the user hid, then the user's own.
 */
class SearchEngineManager private constructor() {
    /**
     * Empty until the first load; getSearchEngines loads on demand.
     */
    private var searchEngines: List<SearchEngine> = emptyList()

    /** Reloads the engines, whose plugin files may differ per locale. */
    val localeChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            load(context)
        }
    }

    @Synchronized
    fun load(context: Context) {
        // BUNDLED order sets the list order, and so the fallback engine.
        searchEngines = BUNDLED.map { (identifier, resource) ->
            context.resources.openRawResource(resource).use { AppUtils.parseSearchPlugin(it, identifier) }
        }
    }

    @Synchronized
    fun getSearchEngines(context: Context): List<SearchEngine> {
        if (searchEngines.isEmpty()) {
            load(context)
        }
        // Read on each call, so hiding an engine takes effect without a reload.
        val hidden = context.getSharedPreferences(SearchEngineStore.PREF_FILE, Context.MODE_PRIVATE)
            .getStringSet("hidden_default_engines", emptySet())!!
        return searchEngines.filter { it.identifier !in hidden } + SearchEngineStore.loadCustomSearchEngines(context)
    }

    /**
     * The engine stored as default; without one (or if it is gone) the first bundled engine.
     */
    fun getSearchEngine(context: Context, name: String): SearchEngine {
        val engines = getSearchEngines(context)
        // first() throws NoSuchElementException when all bundled engines are hidden and no custom
        // one exists.
        return engines.firstOrNull { it.name == name } ?: engines.first()
    }

    companion object {
        private val BUNDLED = listOf("ddg" to R.raw.duckduckgo, "google" to R.raw.google)

        private val instance = SearchEngineManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
