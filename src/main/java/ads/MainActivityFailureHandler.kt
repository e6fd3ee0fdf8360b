package ads

import com.dorradex.proxy.activity.MainActivity

class MainActivityFailureHandler(
    private val activity: MainActivity,
    private val callback: ((Boolean) -> Unit)?,
) : ((Throwable) -> Unit) {
    /**
     * Any failure reports false, so the ad chain goes on without the banner.
     */
    override fun invoke(error: Throwable) {
        callback?.invoke(false)
    }
}
