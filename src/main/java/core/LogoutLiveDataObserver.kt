package core

import android.content.Context
import android.util.Log
import androidx.lifecycle.Observer

/** Follows the session list for the application; logs when the last session is gone. */
class LogoutLiveDataObserver(private val context: Context) : Observer<List<*>?> {
    override fun onChanged(sessions: List<*>?) {
        // A null list and an empty one both count as no session left.
        if (sessions.isNullOrEmpty()) {
            Log.d("Sessions", "no session left in ${context.packageName}")
        }
    }
}
