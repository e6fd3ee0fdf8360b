/*
 * Turns a nullable Boolean callback into a function that ignores null.
 */
package app.ads

class BooleanCallbackWrapper(private val callback: ((Boolean) -> Unit)?) :
    Function1<Boolean, Unit> {
    override fun invoke(loaded: Boolean) {
        callback?.invoke(loaded)
    }
}
