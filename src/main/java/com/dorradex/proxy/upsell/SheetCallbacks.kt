package com.dorradex.proxy.upsell

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Closes the host screen once its sheet is gone. */
class BackPressedCallback(private val activity: Activity, val kind: Int) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // A configuration change destroys the sheet too, and finishing then would close the screen
        // on rotation. The finishing check stops a second finish.
        if (f is DialogFragment && !activity.isChangingConfigurations && !activity.isFinishing) {
            activity.finish()
        }
    }
}

/** Closes the host screen when its back stack has emptied and no sheet is left. */
class BackStackListener(private val activity: androidx.fragment.app.FragmentActivity) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val fm = activity.supportFragmentManager
        // Both checks are needed, because an empty back stack alone does not mean no fragment is
        // still showing.
        if (fm.backStackEntryCount == 0 && fm.fragments.isEmpty() && !activity.isFinishing) {
            activity.finish()
        }
    }
}
