/*
 * Sealed base joining CoroutineDispatcher with Delay for the main-thread dispatchers, such as
 * HandlerDispatcher in this package.
 */
package app.mainthread

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle

internal sealed class MainDelayDispatcher : CoroutineDispatcher(), Delay {
    /**
     * Forwards unchanged to Delay's default timeout scheduling.
     */
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        super<Delay>.invokeOnTimeout(timeMillis, block, context)
}
