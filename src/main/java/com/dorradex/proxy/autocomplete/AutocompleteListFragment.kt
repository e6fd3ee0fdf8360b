package com.dorradex.proxy.autocomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.settings.search.BaseSettingsFragment

import com.dorradex.proxy.R
import com.dorradex.proxy.databinding.FragmentAutocompleteCustomdomainsBinding
import com.dorradex.proxy.databinding.ItemAddCustomDomainBinding
import com.dorradex.proxy.databinding.ItemCustomDomainBinding

/**
 * Lists the custom domains; the last row opens the add screen.
 */
class AutocompleteListFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAutocompleteCustomdomainsBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = DomainListAdapter(CustomDomains.load(inflater.context))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val actionBarUpdater = requireActivity() as BaseSettingsFragment.ActionBarUpdater
        actionBarUpdater.setTitleRes(R.string.preference_autocomplete_manage_sites)
    }

    private fun showAddScreen() {
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, AutocompleteAddFragment())
            .addToBackStack(null)
            .commit()
    }

    private inner class DomainListAdapter(val domains: List<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = domains.size + 1

        // Type 1 is the add row after the domains.
        override fun getItemViewType(position: Int): Int = if (position == domains.size) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view: View = if (viewType == 1) {
                ItemAddCustomDomainBinding.inflate(inflater, parent, false).root.apply {
                    setOnClickListener { showAddScreen() }
                }
            } else {
                ItemCustomDomainBinding.inflate(inflater, parent, false).root.apply {
                    // The row's remove check box and drag handle have no use in this list.
                    findViewById<View>(R.id.checkbox)!!.visibility = View.GONE
                    findViewById<View>(R.id.handleView)!!.visibility = View.GONE
                }
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position < domains.size) {
                holder.itemView.findViewById<TextView>(R.id.domainView)!!.text = domains[position]
            }
        }
    }
}
