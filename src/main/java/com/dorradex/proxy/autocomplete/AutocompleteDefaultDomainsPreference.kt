/*
 * A switch preference for preinstalled autocomplete domains whose summary names the app.
 */
package com.dorradex.proxy.autocomplete

import android.content.Context
import android.util.AttributeSet

import com.dorradex.proxy.R
import com.dorradex.proxy.settings.LearnMoreSwitchPreference

class AutocompleteDefaultDomainsPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LearnMoreSwitchPreference(context, attrs) {

    /**
     * Builds the summary each time by inserting the app's name into the summary template.
     */
    override fun getSummary(): String =
        context.getString(
            R.string.preference_autocomplete_preinstalled_summary,
            context.getString(R.string.app_name)
        )

}
