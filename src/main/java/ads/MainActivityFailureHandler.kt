package ads

import com.dorradex.proxy.activity.MainActivity

class MainActivityFailureHandler(
    private val activity: MainActivity,
    private val callback: ((Boolean) -> Unit)?,
) : ((Throwable) -> Unit) {
    /**
     * Any failure restores the fallback state before reporting false, so the screen never stays
     * half-applied.
     */
    override fun invoke(error: Throwable) {
        activity.applyState(activity.fallbackState)
        callback?.invoke(false)
    }
}
