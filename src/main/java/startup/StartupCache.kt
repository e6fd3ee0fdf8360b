package startup

import android.content.Context

/**
 * Filled once per process off the main thread, so the first page does not wait for start-up work.
 */
class StartupCache {
    companion object {
        @Volatile
        var instance: StartupCache? = null
    }
}

class StartupCacheLoader(private val context: Context) : Runnable {
    override fun run() {
        StartupCache.instance = StartupCache()
    }
}
