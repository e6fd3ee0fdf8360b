package com.dorradex.proxy.settings

import android.content.Context
import android.util.AttributeSet

import androidx.preference.SwitchPreferenceCompat

import com.dorradex.proxy.R

/**
 * Switch shown in the learn-more row layout: title and summary, switch at the end.
 */
open class LearnMoreSwitchPreference(
    context: Context, attrs: AttributeSet?
) : SwitchPreferenceCompat(context, attrs) {

    init {
        // Set in init so every instance, subclasses included, uses the learn-more row layout.
        layoutResource = R.layout.preference_switch_learn_more
    }
}
