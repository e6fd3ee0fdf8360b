package search

import android.content.Context
import app.ads.PrefsHelper
import org.mozilla.telemetry.measurement.DefaultSearchMeasurement

/** Reports the identifier of the default search engine for telemetry. */
class DefaultSearchProvider(private val context: Context) : DefaultSearchMeasurement.DefaultSearchEngineProvider {
    /**
     * The stored preference is matched by engine name; an unmatched name gives the first listed
     * engine.
     */
    override fun getDefaultSearchEngineIdentifier(): String =
        SearchEngineManager.getInstance()
            .getSearchEngine(context, PrefsHelper.getInstance(context).searchEngine).identifier
}
