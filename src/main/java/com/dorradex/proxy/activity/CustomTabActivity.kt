/*
 * Runs MainActivity against the one session whose id arrives in the launching intent. onCreate
 * reads that id and finishes at once if it is missing or matches no session; onPause removes the
 * session once the activity is finishing.
 */
package com.dorradex.proxy.activity

import android.os.Bundle
import intents.SafeIntent
import session.Session
import session.SessionManager

class CustomTabActivity : MainActivity() {

    var customTabId: String? = null
    /**
     * Lazy, so the lookup happens on first access and must follow the assignment in onCreate; a
     * null result is cached as well.
     */
    private val session: Session? by lazy {
        SessionManager.instance.findSession(customTabId)
    }

    override fun currentSession(): Session {
        // Falls back to the manager's current session, and throws IllegalAccessError when there is
        // none.
        return session ?: run {
            val sessionManager = SessionManager.instance
            val currentSessionId = sessionManager.currentSessionUuid
                ?: throw IllegalAccessError("There's no active session")
            sessionManager.getSessionByUuid(currentSessionId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        customTabId = SafeIntent(intent).getStringExtra("org.mozilla.focus.custom-tab-id")

        if (customTabId == null || session == null) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()

        // A plain pause keeps the session; it is removed only when the activity is really going
        // away.
        if (isFinishing) {
            val sessionManager = SessionManager.instance
            val tabSession = sessionManager.findSession(customTabId)
            if (tabSession != null) {
                sessionManager.removeSession(tabSession.id)
            }
        }
    }
}
