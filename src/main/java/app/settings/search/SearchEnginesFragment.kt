/*
 * Shows the installed search engines, with menu items to restore hidden default engines or open
 * the removal screen. Each resume and each restore rebuilds the screen from XML. It then fills the
 * radio list on the main dispatcher with engines from SearchEngineManager, sorted by name. The
 * restore item is enabled only while the hidden-defaults key exists in the custom-search-engines
 * preferences. The host activity must implement ActionBarUpdater.
 */
package app.settings.search

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference

import org.mozilla.telemetry.event.TelemetryEvent

import com.dorradex.proxy.R
import com.dorradex.proxy.search.RadioSearchEngineListPreference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import search.SearchEngineManager

class SearchEnginesFragment : BaseSettingsFragment() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without this call, the menu callbacks below are not invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search_engines, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_restore_default_engines -> {
                // Removing the key makes contains() false, so onPrepareOptionsMenu disables this
                // item when the menu is next prepared.
                requireContext().getSharedPreferences("custom-search-engines", Context.MODE_PRIVATE)
                    .edit()
                    .remove("hidden_default_engines")
                    .apply()
                // Rebuilds the list right after the preference change.
                loadSearchEngines()

                TelemetryEvent.create("action", "restore", "search_engine_setting").queue()

                return true
            }

            R.id.menu_remove_search_engines -> {
                showFragment(RemoveSearchEnginesFragment())

                TelemetryEvent.create("action", "remove", "search_engine_setting").queue()

                return true
            }
        }
        // Unhandled items return false so that other handlers can process them.
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val defaultSearchEnginesItem = menu.findItem(R.id.menu_restore_default_engines)
        if(defaultSearchEnginesItem != null) {
            defaultSearchEnginesItem.isEnabled = requireContext().getSharedPreferences("custom-search-engines", Context.MODE_PRIVATE)
                .contains(
                    "hidden_default_engines"
                )
        }
    }

    override fun onResume() {
        super.onResume()

        // Throws ClassCastException if the host activity does not implement ActionBarUpdater.
        val actionBarUpdater = requireActivity() as ActionBarUpdater
        actionBarUpdater.setTitleRes(R.string.preference_search_installed_search_engines)
        actionBarUpdater.setIconRes(R.drawable.ic_back)

        loadSearchEngines()
    }

    /**
     * Left empty because loadSearchEngines inflates the screen on every resume.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        if (preference.key == resources.getString(R.string.pref_key_manual_add_search_engine)) {
            showFragment(CustomSearchEngineFragment())
        } else {
            return super.onPreferenceTreeClick(preference)
        }

        // Reached only for the manual-add preference, since every other key returns above.
        TelemetryEvent.create("action", "show", "custom_search_engine").queue()

        return true
    }

    fun loadSearchEngines() {
        // Clears old entries first so that repeated loads don't stack duplicates. The screen is
        // null before the first inflation.
        preferenceScreen?.removeAll()

        addPreferencesFromResource(R.xml.search_engine_settings)

        val searchEngineList =
            (findPreference<Preference>(getString(R.string.pref_key_radio_search_engine_list)) as RadioSearchEngineListPreference)

        // Tied to the fragment, so a load still running when the screen goes away is cancelled.
        lifecycleScope.launch(Dispatchers.Main) {
            // Runs on the main dispatcher, so getSearchEngines executes on the UI thread.
            val searchEngineManager = SearchEngineManager.getInstance()
            val searchEngines = searchEngineManager.getSearchEngines(searchEngineList.context)
            val sortedEngines = RadioSearchEngineUtils.sortedByName(
                searchEngines
            )

            searchEngineList.updateValues(sortedEngines, "[]")
        }
    }
}
