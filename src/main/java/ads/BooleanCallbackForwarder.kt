/*
 * Forwards a Boolean to an optional callback and does nothing when that callback is null.
 */
package ads

class BooleanCallbackForwarder(
    private val callback: ((Boolean) -> Unit)?,
) : ((Boolean) -> Unit) {
    override fun invoke(value: Boolean) {
        callback?.invoke(value)
    }
}
