/*
 * Coroutine exception handler that acts only on API 26 and 27. There it hands the exception to the
 * thread's uncaught-exception pre-handler, which is found by reflection and cached after the first
 * lookup. On every other version it does nothing.
 */
package app.mainthread

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class PreHandlerExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    // Holds `this` until the pre-handler method has been looked up, then the method or null.
    @Volatile
    private var preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // O..O_MR1 spans exactly API levels 26 and 27.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) {
            val method = preHandler.let {
                // After the first lookup, the cached result is reused, including a cached null
                // meaning the method was not found.
                if (it !== this) return@let it as Method?

                try {
                    // The method is accepted only if it is public and static, because it is later
                    // invoked with a null receiver.
                    Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf { method ->
                        Modifier.isPublic(method.modifiers) && Modifier.isStatic(method.modifiers)
                    }
                } catch (e: Throwable) {
                    // Any lookup failure caches null, so the lookup is never retried.
                    null
                }.also { preHandler = it }
            }

            (method?.invoke(null) as? Thread.UncaughtExceptionHandler)?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
