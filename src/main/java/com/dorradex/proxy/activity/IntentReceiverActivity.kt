/*
 * Forwards every incoming intent to another activity and then finishes itself. An intent carrying
 * the custom-tabs session extra is copied to CustomTabActivity with a new random tab id; any other
 * intent goes to MainActivity unchanged.
 */
package com.dorradex.proxy.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import intents.SafeIntent
import java.util.UUID

class IntentReceiverActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val safeIntent = SafeIntent(intent)
        // Any exception from the extra check is logged and treated as not a custom tab.
        val isCustomTab = try {
            safeIntent.hasExtra("android.support.customtabs.extra.SESSION")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (isCustomTab) {
            val nextIntent = Intent(this.intent)
            nextIntent.setClassName(applicationContext, CustomTabActivity::class.java.name)
            // CustomTabActivity reads this id back in onCreate to find its session.
            nextIntent.putExtra(
                "org.mozilla.focus.custom-tab-id",
                UUID.randomUUID().toString()
            )

            startActivity(nextIntent)
        } else {
            val nextIntent = Intent(this.intent)
            nextIntent.setClassName(applicationContext, MainActivity::class.java.name)
            startActivity(nextIntent)
        }

        // The relay activity should not be in the history
        finish()
    }
}
