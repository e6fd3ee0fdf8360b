/*
 * Autocomplete settings screen. It inflates its XML and sets its title and a back icon when it
 * resumes. Tapping the custom-domains row opens the domain list.
 */
package com.dorradex.proxy.autocomplete

import android.os.Bundle

import androidx.preference.Preference

import app.settings.search.BaseSettingsFragment

import com.dorradex.proxy.R

class AutocompleteSettingsFragment : BaseSettingsFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.autocomplete)
    }

    override fun onResume() {
        super.onResume()
        val actionBarUpdater = requireActivity() as ActionBarUpdater
        actionBarUpdater.setTitleRes(R.string.preference_autocomplete_title)
        // The root settings screen clears this icon again when it resumes.
        actionBarUpdater.setIconRes(R.drawable.ic_back)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Any other key, or a null one, goes to the base class.
        if (preference.key == getString(R.string.pref_key_screen_custom_domains)) {
            showFragment(AutocompleteListFragment())
            return true
        }
        return super.onPreferenceTreeClick(preference)
    }
}
