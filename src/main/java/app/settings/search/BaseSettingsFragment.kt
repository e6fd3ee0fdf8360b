package app.settings.search

import com.dorradex.proxy.R

abstract class BaseSettingsFragment : androidx.preference.PreferenceFragmentCompat() {

    /**
     * Whatever hosts these fragments must implement this, or the cast in subclasses fails.
     */
    interface ActionBarUpdater {
        fun setTitleRes(resId: Int)
        fun setIconRes(resId: Int)
    }

    fun showFragment(fragment: androidx.preference.PreferenceFragmentCompat) {
        val fragmentManager = K
        // Nothing is shown when no fragment manager is available.
        if(fragmentManager != null) {
            val transaction = androidx.fragment.app.BackStackRecord(fragmentManager)
            transaction.e(R.id.container, fragment, null)
            transaction.c()
            transaction.h()
        }
    }
}
