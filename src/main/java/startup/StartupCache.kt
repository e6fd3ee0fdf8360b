package startup

import android.content.Context

/**
 * Set once per process by StartupCacheLoader, off the main thread; MainActivity starts the loader
 * only while it is unset.
 */
class StartupCache {
    companion object {
        /**
         * Volatile, so the main thread sees the instance set by the loader thread.
         */
        @Volatile
        var instance: StartupCache? = null
    }
}

class StartupCacheLoader(private val context: Context) : Runnable {
    override fun run() {
        StartupCache.instance = StartupCache()
    }
}
