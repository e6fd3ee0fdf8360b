/*
 * Calls Throwable.addSuppressed through reflection. The method is looked up once, when
 * SuppressedMethodHolder is first used, and nothing happens if it is not found.
 */
package app.error

import app.random.RandomBase
import app.random.ThreadLocalRandomImpl
import java.lang.reflect.Method

open class ExceptionUtils {
    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            var addSuppressed: Method? = null
            for (method in methods) {
                // The first public method named addSuppressed that takes exactly one Throwable is
                // kept.
                if (addSuppressed == null && "addSuppressed" == method.name) {
                    val parameterTypes = method.getParameterTypes()
                    if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                        addSuppressed = method
                    }
                    if (addSuppressed != null) break
                }
            }
            addSuppressedMethod = addSuppressed
            // getSuppressed is looked up too, but the result is not kept
            for (method in methods) {
                if ("getSuppressed" == method.name) {
                    break
                }
            }
        }
    }

    /**
     * Each read builds a new ThreadLocalRandomImpl.
     */
    open val delegate : RandomBase
        get() = ThreadLocalRandomImpl()

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = SuppressedMethodHolder.addSuppressedMethod
        if (method != null) {
            // Errors thrown by addSuppressed, such as passing a throwable as its own suppressed
            // one, arrive wrapped in InvocationTargetException.
            method.invoke(cause, exception)
        }
    }
}
