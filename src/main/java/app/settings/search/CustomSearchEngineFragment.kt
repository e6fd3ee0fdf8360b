/*
 * Validates a name and a search URL typed by the user, and stores them as a new search engine when
 * the toolbar save item is chosen. Both fields are checked on each save so that each layout shows
 * its own error. The engine is stored and the screen popped off the back stack only when both
 * checks pass.
 */
package app.settings.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.dorradex.proxy.R
import com.dorradex.proxy.databinding.PreferenceManualAddSearchEngineBinding

import com.google.android.material.textfield.TextInputLayout

import search.SearchEngineManager
import search.SearchEngineStore

/**
 * Adds a search engine from a name and a search address with %s where the search terms go.
 */
class CustomSearchEngineFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = PreferenceManualAddSearchEngineBinding.inflate(inflater, container, false).root

    override fun onResume() {
        super.onResume()
        // The host activity must implement BaseSettingsFragment.ActionBarUpdater, or the cast
        // throws.
        val actionBarUpdater = requireActivity() as BaseSettingsFragment.ActionBarUpdater
        actionBarUpdater.setTitleRes(R.string.search_add_manually)
        actionBarUpdater.setIconRes(R.drawable.ic_back)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.menu_save) {
            return false
        }
        val view = requireView()
        val context = requireContext()
        val name = view.findViewById<EditText>(R.id.edit_engine_name)!!.text.toString().trim()
        val searchUrl = view.findViewById<EditText>(R.id.edit_engine_url)!!.text.toString().trim()
        val nameLayout = view.findViewById<TextInputLayout>(R.id.edit_engine_name_layout)!!
        val urlLayout = view.findViewById<TextInputLayout>(R.id.edit_engine_url_layout)!!

        // The name must be non-empty and differ from every existing engine's name. The comparison
        // is exact and case-sensitive, so "Foo" and "foo" can both exist.
        nameLayout.error = when {
            name.isEmpty() -> getString(R.string.search_add_error_empty_name)
            SearchEngineManager.getInstance().getSearchEngines(context).any { it.name == name } ->
                getString(R.string.search_add_error_duplicate_name)
            else -> null
        }
        urlLayout.error =
            if (isValidSearchUrl(searchUrl)) null else getString(R.string.search_add_error_format)

        if (nameLayout.error == null && urlLayout.error == null) {
            // Stored as a template with the placeholder the search URL builder fills in.
            SearchEngineStore.addSearchEngine(context, name, searchUrl.replace("%s", "{searchTerms}"))
            parentFragmentManager.popBackStack()
        }
        // Returns true even when validation fails, so the save item counts as handled and the
        // errors stay on screen.
        return true
    }

    companion object {
        /**
         * An https address containing %s passes; an ftp address, or one without %s, fails.
         */
        fun isValidSearchUrl(url: String): Boolean =
            (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) && url.contains("%s")
    }
}
