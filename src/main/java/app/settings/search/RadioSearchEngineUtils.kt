package app.settings.search

import search.SearchEngine

/**
 * The order is case-sensitive string order, so lowercase names sort after uppercase ones.
 */
object RadioSearchEngineUtils {

    /**
     * The radio list shows the engines in name order.
     */
    fun sortedByName(searchEngines: List<SearchEngine>): List<SearchEngine> =
        searchEngines.sortedBy { it.name }
}
