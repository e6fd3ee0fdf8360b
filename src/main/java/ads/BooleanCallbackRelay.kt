/*
 * Passes a Boolean on to an optional BooleanCallbackForwarder, so a null forwarder drops the
 * value.
 */
package ads

class BooleanCallbackRelay(
    private val callback: BooleanCallbackForwarder?,
) : ((Boolean) -> Unit) {
    override fun invoke(value: Boolean) {
        callback?.invoke(value)
    }
}
