package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.atomic.AtomicReference

/** Crash and log reporting, passed on to Crashlytics. */
class CrashReporter private constructor() {

    /** The Crashlytics native component, once it is available. */
    val nativeComponent = AtomicReference<NativeComponent>()

    fun log(message: String?) {
        // toString() turns a null message into the text "null", so it is still logged.
        FirebaseCrashlytics.getInstance().log(message.toString())
    }

    fun recordException(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    companion object {
        /**
         * Created with the class, so getInstance never returns null.
         */
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
