/*
 * A base class for preference screens that replaces the container view with another fragment and
 * adds the swap to the back stack.
 */
package app.settings.search

import com.dorradex.proxy.R

abstract class BaseSettingsFragment : androidx.preference.PreferenceFragmentCompat() {

    interface ActionBarUpdater {
        fun setTitleRes(resId: Int)
        fun setIconRes(resId: Int)
    }

    fun showFragment(fragment: androidx.fragment.app.Fragment) {
        // Skipped when detached, because parentFragmentManager throws when there is no host.
        if(isAdded) {
            val transaction = parentFragmentManager.beginTransaction()
            transaction.replace(R.id.container, fragment, null)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }
}
