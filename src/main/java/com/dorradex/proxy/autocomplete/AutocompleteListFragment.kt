/*
 * Shows the stored custom domains in a RecyclerView whose adapter adds one row after them. Tapping
 * that row replaces this fragment with AutocompleteAddFragment on the back stack. Check boxes
 * collect domains in the checked set. The remove item deletes them through CustomDomains, clears
 * the set and installs an adapter over the reloaded list. The adapter is built from
 * CustomDomains.load in onCreateView, so coming back from the add screen shows the new domain.
 */
package com.dorradex.proxy.autocomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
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
 * Lists the custom domains; the last row opens the add screen. The checked domains go when the
 * remove item is chosen.
 */
class AutocompleteListFragment : Fragment() {
    /**
     * Keyed by domain text rather than row position, so check state survives rebinding of recycled
     * rows.
     */
    private val checked = mutableSetOf<String>()
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAutocompleteCustomdomainsBinding.inflate(inflater, container, false)
        list = binding.recyclerView
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = DomainListAdapter(CustomDomains.load(inflater.context))
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Reuses the search-engine remove menu; its item id R.id.remove is what
        // onOptionsItemSelected tests.
        inflater.inflate(R.menu.menu_remove_search_engines, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.remove) {
            return false
        }
        // With nothing checked, this saves the list unchanged.
        CustomDomains.remove(requireContext(), checked)
        checked.clear()
        // A new adapter replaces the old one because each adapter's domain list is fixed when it
        // is built.
        list.adapter = DomainListAdapter(CustomDomains.load(requireContext()))
        return true
    }

    override fun onResume() {
        super.onResume()
        val actionBarUpdater = requireActivity() as BaseSettingsFragment.ActionBarUpdater
        actionBarUpdater.setTitleRes(R.string.preference_autocomplete_manage_sites)
    }

    private fun showAddScreen() {
        // replace swaps this fragment for the add screen in R.id.container. addToBackStack lets
        // popBackStack in the add screen bring this list back.
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, AutocompleteAddFragment())
            .addToBackStack(null)
            .commit()
    }

    private inner class DomainListAdapter(val domains: List<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * One extra row for the add item, so an empty list still has a count of 1.
         */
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
                    // The list is not reordered, so the drag handle has no use.
                    findViewById<View>(R.id.handleView)!!.visibility = View.GONE
                }
            }
            // An anonymous holder is enough because onBindViewHolder finds its views by id each
            // time.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The add row, at position domains.size, needs no binding.
            if (position < domains.size) {
                val domain = domains[position]
                holder.itemView.findViewById<TextView>(R.id.domainView)!!.text = domain
                val checkBox = holder.itemView.findViewById<CheckBox>(R.id.checkbox)!!
                // The old listener is cleared first, or setting isChecked on a recycled row would
                // add or remove the domain it showed before.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = domain in checked
                // Toggles change only the in-memory set; nothing is stored until remove is chosen.
                checkBox.setOnCheckedChangeListener { _, isChecked -> if (isChecked) checked += domain else checked -= domain }
            }
        }
    }
}
