/*
 * Builds one shared dispatcher when the object is first loaded. The dispatcher wraps an
 * asynchronous handler on the main looper, so its messages are not held back by the looper's
 * synchronization barriers. createMainHandler picks the factory by API level: the static
 * createAsync from API 28, otherwise the three-argument constructor with async set to true. If
 * that constructor is missing, it falls back to a plain Handler.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    val mainDispatcher: MainDelayDispatcher?

    init {
        // Any failure while building the main dispatcher is swallowed here, and leaves it null.
        mainDispatcher = runCatching<MainDelayDispatcher?> {
            HandlerDispatcher(createMainHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper) =
        if (Build.VERSION.SDK_INT >= 28) {
            // The reflective call passes a null receiver because createAsync is static.
            Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // This handler posts ordinary synchronous messages.
                Handler(looper)
            }
        }
}
