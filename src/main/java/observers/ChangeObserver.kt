package observers

import android.util.Log
import androidx.lifecycle.Observer

/** Logs the size of a session list on each change. */
class ChangeObserver : Observer<List<*>?> {
    override fun onChanged(sessions: List<*>?) {
        // A null list logs as zero sessions.
        Log.d("Sessions", "sessions=${sessions?.size ?: 0}")
    }
}
