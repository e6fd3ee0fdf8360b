/*
 * Add-domain screen with an edit field and a save menu item. On save, the text is trimmed and
 * lowercased, then checked against Android's DOMAIN_NAME pattern. It is then stored through
 * CustomDomains and the screen is popped off the back stack.
 */
package com.dorradex.proxy.autocomplete

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.Fragment

import app.settings.search.BaseSettingsFragment

import com.dorradex.proxy.R
import com.dorradex.proxy.databinding.FragmentAutocompleteAddDomainBinding

/**
 * Adds one domain to the custom list; anything that is not a domain name is refused.
 */
class AutocompleteAddFragment : Fragment() {
    /**
     * Set in onCreateView so the menu handler can read the input; it is null before the view
     * exists.
     */
    private var editText: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAutocompleteAddDomainBinding.inflate(inflater, container, false)
        editText = binding.editText
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val actionBarUpdater = requireActivity() as BaseSettingsFragment.ActionBarUpdater
        actionBarUpdater.setTitleRes(R.string.preference_autocomplete_add_title)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false leaves any other item to the activity or other fragments.
        if (item.itemId != R.id.menu_save) {
            return false
        }
        // Without a view there is nothing to save, but the click is still consumed.
        val input = editText ?: return true
        // Example: "  Example.COM " becomes "example.com" before matching, so stored domains are
        // lowercase.
        val domain = input.text.toString().trim().lowercase()
        if (!Patterns.DOMAIN_NAME.matcher(domain).matches()) {
            input.error = getString(R.string.preference_autocomplete_add_error)
            // The screen stays open with the error on the field, and nothing is stored.
            return true
        }
        CustomDomains.add(requireContext(), domain)
        parentFragmentManager.popBackStack()
        return true
    }
}
