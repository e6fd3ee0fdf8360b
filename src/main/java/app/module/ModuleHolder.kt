package app.module

import search.SearchEngineManager

object ModuleHolder {

    private object ModuleInitializer : () -> SearchEngineManager {

        // The bundled engines (with "ddg") and the user's own engines are both served by the
        // search engine manager.
        override fun invoke(): SearchEngineManager = SearchEngineManager.getInstance()
    }

    /**
     * The default lazy is synchronized, so the composite module is built once even if several
     * threads call getModule at the same time.
     */
    val moduleLazy = lazy(ModuleInitializer)

    fun getModule(): SearchEngineManager = moduleLazy.value
}
