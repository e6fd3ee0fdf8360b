package core

import android.content.Context

/** First step of the application start; this build has nothing to prepare before the rest. */
object StartupInitializer {
    fun initialize(context: Context) {
    }
}
