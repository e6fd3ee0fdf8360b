package com.dorradex.proxy.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RadioGroup

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import app.ads.PrefsHelper

import com.dorradex.proxy.R
import com.dorradex.proxy.databinding.SearchEngineRadioButtonBinding

import search.SearchEngine

/**
 * One radio button per engine; the checked one is the default engine, and checking another
 * makes that one the default.
 */
class RadioSearchEngineListPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : Preference(context, attrs), RadioGroup.OnCheckedChangeListener {

    private var searchEngines: List<SearchEngine> = emptyList()
    private var radioGroup: RadioGroup? = null

    init {
        layoutResource = R.layout.preference_search_engine_chooser
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Rebuilds the buttons on every bind, since the held view can change.
        radioGroup = holder.findViewById(R.id.search_engine_group) as RadioGroup
        refreshButtons()
    }

    /**
     * The second argument is kept for the caller's form; the rows come from the first.
     */
    fun updateValues(searchEngines: List<SearchEngine>, selection: String) {
        this.searchEngines = searchEngines
        refreshButtons()
    }

    private fun refreshButtons() {
        // No group exists before the first bind; the engines are kept and drawn when binding
        // happens.
        val group = radioGroup ?: return
        // Detached while rebuilding, so the check() below does not store the default again.
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        val defaultName = PrefsHelper.getInstance(context).searchEngine
        val inflater = LayoutInflater.from(context)
        // Button ids are the row positions plus one, since RadioGroup needs positive ids.
        searchEngines.forEachIndexed { index, engine ->
            val button = SearchEngineRadioButtonBinding.inflate(inflater, group, false).root
            button.id = index + 1
            button.text = engine.name
            group.addView(button)
            // Matched by name; when no engine matches, no button is checked.
            if (engine.name == defaultName) {
                group.check(button.id)
            }
        }
        group.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // checkedId - 1 maps back to the row, e.g. id 3 is searchEngines[2].
        PrefsHelper.getInstance(context).setDefaultSearchEngine(searchEngines[checkedId - 1])
    }
}
