/*
 * Runnable that, once run on the handler's thread, resumes the continuation with Unit without
 * dispatching again.
 */
package app.mainthread

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi

internal class DispatchTask(private val dispatcher: CancellableContinuation<Unit>, private val task: HandlerDispatcher) : Runnable {
    override fun run() {
        // The opt-in is needed because resumeUndispatched is experimental API.
        @OptIn(ExperimentalCoroutinesApi::class)
        with(dispatcher) { task.resumeUndispatched(Unit) }
    }
}
