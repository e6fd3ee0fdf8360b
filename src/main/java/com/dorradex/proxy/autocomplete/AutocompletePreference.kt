/*
 * A settings row whose summary says whether domain autocomplete is on or off. The state is read
 * from the shared preferences each time the row is bound. This row stores no value of its own.
 */
package com.dorradex.proxy.autocomplete

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.dorradex.proxy.R

import app.ads.PrefsHelper

class AutocompletePreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : Preference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The state is read fresh on each bind, so the summary reflects toggles made on other
        // screens once the row is rebound.
        val settings = PrefsHelper.getInstance(context)

        val summary = holder.itemView.findViewById<TextView>(android.R.id.summary)
        if (summary != null) {
            // The defaults differ: with neither key stored, preinstalled counts as true, so the
            // row shows on until preinstalled is switched off and custom is not on.
            summary.setText(
                // If the preinstalled or the custom domains are enabled, show enabled, otherwise disabled
                if (settings.preferences.getBoolean(
                        settings.getPreferenceKey(R.string.pref_key_autocomplete_preinstalled),
                        true
                    ) || settings.preferences.getBoolean(
                        settings.getPreferenceKey(R.string.pref_key_autocomplete_custom),
                        false
                    )
                ) R.string.preference_state_on else R.string.preference_state_off
            )
        }
    }
}
