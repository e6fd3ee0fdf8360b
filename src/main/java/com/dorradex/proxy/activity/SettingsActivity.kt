/*
 * Hosts the settings screen. onCreate inflates the layout, makes the toolbar the action bar with
 * an up arrow, and adds SettingsFragment to the container. The fragment then sets the action bar's
 * icon and title through the ActionBarUpdater callbacks.
 */
package com.dorradex.proxy.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import app.settings.search.BaseSettingsFragment
import app.settings.search.SettingsFragment
import app.ui.progress.BaseCompatHolder
import com.dorradex.proxy.R
import com.dorradex.proxy.databinding.ActivitySettingsBinding

class SettingsActivity : BaseCompatHolder(),
    BaseSettingsFragment.ActionBarUpdater {

    /**
     * The safe call makes this a no-op when there is no support action bar.
     */
    override fun setIconRes(iconRes: Int) {
        supportActionBar?.setIcon(iconRes)
    }

    override fun setTitleRes(titleRes: Int) {
        setTitle(titleRes)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        Log.d("MainActivityTAG", "onActivityResult: SettingsActivity $requestCode $resultCode")
        super.onActivityResult(requestCode, resultCode, data)
        // Once any activity result comes back, the current configuration is pushed through
        // onConfigurationChanged again.
        onConfigurationChanged(resources.configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, SettingsFragment())
                .commit()
        }
    }

    /**
     * Sign-in and network callbacks do nothing on this screen.
     */
    override fun onSignInSuccess() {

    }

    override fun onNetworkChanged(isConnected: Boolean) {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow goes through the back dispatcher, so it acts like system
            // back.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

}
