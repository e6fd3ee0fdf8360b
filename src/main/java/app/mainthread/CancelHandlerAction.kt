/*
 * Cancellation callback that unposts the given runnable from the dispatcher's handler, whatever
 * the cause.
 */
package app.mainthread

internal class CancelHandlerAction(
    private val dispatcher: HandlerDispatcher,
    private val callback: Runnable
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        dispatcher.handler.removeCallbacks(callback)
    }
}
