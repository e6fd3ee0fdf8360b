/*
 * Registers the custom-domains autocomplete toggle as a switch preference that can be declared in
 * preference XML.
 */
package com.dorradex.proxy.autocomplete

import android.content.Context
import android.util.AttributeSet

import com.dorradex.proxy.settings.LearnMoreSwitchPreference

class AutocompleteCustomDomainsPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LearnMoreSwitchPreference(context, attrs)
