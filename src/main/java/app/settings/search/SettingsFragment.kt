/*
 * Root settings screen. It inflates the settings XML and sets the action bar title each time it
 * resumes. Tapping the search-engine row or the autocomplete row opens that sub-screen; every
 * other row is left to the base class.
 */
package app.settings.search

import android.os.Bundle

import androidx.preference.Preference

import com.dorradex.proxy.R
import com.dorradex.proxy.autocomplete.AutocompleteSettingsFragment

class SettingsFragment : BaseSettingsFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings)
    }

    override fun onResume() {
        super.onResume()
        // The hosting activity must implement ActionBarUpdater, or this cast throws
        // ClassCastException.
        val actionBarUpdater = requireActivity() as ActionBarUpdater
        actionBarUpdater.setTitleRes(R.string.menu_settings)
        // Takes away the back icon a sub-screen has set.
        actionBarUpdater.setIconRes(0)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            getString(R.string.pref_key_screen_search_engine) -> showFragment(SearchEnginesFragment())
            getString(R.string.pref_key_screen_autocomplete) -> showFragment(AutocompleteSettingsFragment())
            else -> return super.onPreferenceTreeClick(preference)
        }
        // True tells the preference framework the click is handled. Only the two sub-screen keys
        // reach this line, and a null key falls to super.
        return true
    }
}
