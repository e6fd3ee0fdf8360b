/*
 * The session lists live in NonNullLiveData and are replaced on each change, so each assignment to
 * value notifies observers; setting value has to happen on the main thread. currentSessionUuid
 * names the selected session and is set before the list is reassigned, so observers see the new
 * selection. handleIntent sends VIEW intents that carry a custom-tab id to customTabSessions, and
 * other VIEW or SEND intents through createSession.
 */
package session

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import auth.token.AuthHelpers
import intents.SafeIntent

/**
 * Holds the browsing sessions and the custom-tab sessions, and turns incoming intents into
 * sessions.
 */
class SessionManager private constructor() {
    val sessions = NonNullLiveData<List<Session>>(emptyList())
    val customTabSessions = NonNullLiveData<List<Session>>(emptyList())
    val _refrLiveData = MutableLiveData<Any>()
    var currentSessionUuid: String? = null

    fun handleIntent(context: Context, intent: SafeIntent) {
        val dataString = intent.dataString
        if (Intent.ACTION_VIEW == intent.action && !dataString.isNullOrEmpty()) {
            val customTabId = intent.getStringExtra(CUSTOM_TAB_ID)
            if (customTabId != null) {
                customTabSessions.value =
                    customTabSessions.value + Session(Session.SOURCE_CUSTOM_TAB, dataString, customTabId)
            } else {
                createSession(Session.SOURCE_VIEW, dataString)
            }
        } else if (Intent.ACTION_SEND == intent.action) {
            val text = intent.getStringExtra(Intent.EXTRA_TEXT)
            if (!text.isNullOrBlank()) {
                // Shared text that looks like a URL is normalised, and any other text becomes a
                // search URL. Blank or missing text creates nothing.
                val url = if (AuthHelpers.looksLikeUrl(text)) AuthHelpers.normalizeUrl(text)
                else AuthHelpers.buildSearchUrl(context, text)
                createSession(Session.SOURCE_SHARE, url)
            }
        }
    }

    /**
     * Adds a session; a selected one becomes current and is shown.
     */
    @JvmOverloads
    fun createSession(source: Int, url: String, select: Boolean = true) {
        val session = Session(source, url)
        if (select) {
            currentSessionUuid = session.id
        }
        sessions.value = sessions.value + session
    }

    fun selectSession(id: String) {
        currentSessionUuid = id
        // Reassigning the same list changes nothing in it but notifies observers, so they react to
        // the new currentSessionUuid.
        sessions.value = sessions.value
    }

    /**
     * Both lists are searched, so custom-tab sessions are found too; a null id matches nothing.
     */
    fun findSession(id: String?): Session? =
        (sessions.value + customTabSessions.value).firstOrNull { it.id == id }

    fun getSessionByUuid(id: String): Session =
        findSession(id) ?: throw IllegalAccessError("There's no active session with UUID $id")

    fun removeSession(id: String) {
        // Custom-tab ids are checked first, and removing one leaves the selection untouched.
        if (customTabSessions.value.any { it.id == id }) {
            customTabSessions.value = customTabSessions.value.filter { it.id != id }
            return
        }
        val remaining = sessions.value.filter { it.id != id }
        // Removing the current session selects the last remaining one, or null when none are left.
        if (currentSessionUuid == id) {
            currentSessionUuid = remaining.lastOrNull()?.id
        }
        sessions.value = remaining
    }

    fun removeAllSessions() {
        currentSessionUuid = null
        sessions.value = emptyList()
        customTabSessions.value = emptyList()
    }

    companion object {
        const val CUSTOM_TAB_ID = "org.mozilla.focus.custom-tab-id"

        @JvmStatic
        val instance = SessionManager()
    }
}
