package app.ads

import com.dorradex.proxy.FocusApplication

/**
 * Adapts AdVerifyCallback to (Boolean) -> Unit. A null callback makes invoke a no-op.
 */
class BooleanCallbackWrapper(private val callback: (FocusApplication.AdVerifyCallback)?) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        callback?.invoke(p1)
    }
}
