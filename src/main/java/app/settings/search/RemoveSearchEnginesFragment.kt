/*
 * Builds a settings screen with one non-persistent check box per search engine, sorted by name and
 * keyed by the engine's identifier. Choosing the remove menu item collects the keys of the checked
 * boxes, hands them to SearchEngineStore and pops the screen.
 */
package app.settings.search

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.preference.CheckBoxPreference

import app.ads.PrefsHelper

import com.dorradex.proxy.R

import search.SearchEngineManager
import search.SearchEngineStore

/**
 * One check box per engine; the checked engines go when the remove item is chosen.
 */
class RemoveSearchEnginesFragment : BaseSettingsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)
        // The default is matched by name, so any engine sharing that name is locked as well.
        val defaultName = PrefsHelper.getInstance(context).searchEngine
        val searchEngines = SearchEngineManager.getInstance().getSearchEngines(context)
        for (engine in RadioSearchEngineUtils.sortedByName(searchEngines)) {
            val checkBox = CheckBoxPreference(context)
            checkBox.key = engine.identifier
            checkBox.title = engine.name
            // Not persistent, so ticks are never saved to shared preferences and the screen opens
            // with every box unchecked.
            checkBox.isPersistent = false
            checkBox.isIconSpaceReserved = false
            // The engine the URL input searches with cannot be removed.
            checkBox.isEnabled = engine.name != defaultName
            screen.addPreference(checkBox)
        }
        preferenceScreen = screen
    }

    override fun onResume() {
        super.onResume()
        val actionBarUpdater = requireActivity() as ActionBarUpdater
        actionBarUpdater.setTitleRes(R.string.preference_search_remove_title)
        actionBarUpdater.setIconRes(R.drawable.ic_back)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_remove_search_engines, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.remove) {
            return false
        }
        val screen = preferenceScreen
        // Every preference on this screen is a check box, so the cast holds; the keys are engine
        // identifiers, not names.
        val checkedIds = (0 until screen.preferenceCount)
            .map { screen.getPreference(it) as CheckBoxPreference }
            .filter { it.isChecked }
            .map { it.key }
        // When nothing is checked, an empty list is passed, and the screen closes anyway.
        SearchEngineStore.removeSearchEngines(requireContext(), checkedIds)
        parentFragmentManager.popBackStack()
        return true
    }
}
