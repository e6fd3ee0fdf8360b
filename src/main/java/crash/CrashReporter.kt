package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Crash and log reporting, passed on to Crashlytics. */
class CrashReporter private constructor() {

    fun log(message: String?) {
        FirebaseCrashlytics.getInstance().log(message.toString())
    }

    fun recordException(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
