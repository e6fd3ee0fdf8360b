package ads

import android.content.Intent
import com.dorradex.proxy.activity.MainActivity
import com.dorradex.proxy.activity.SplashActivity

/** Opens the main screen unless the splash screen is already destroyed. */
class SplashToMainNavigator(
    private val activity: SplashActivity
) : () -> Unit {
    override fun invoke() {
        // Nothing starts from a destroyed splash screen. finish() keeps Back from returning to it.
        if (!activity.isDestroyed) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }
}
