package device

import android.content.Context
import android.content.pm.PackageManager
import app.util.AppUtils

/**
 * Facts about the device the app runs on.
 */
object DeviceUtils {
    @JvmStatic
    fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isInstantApp(context: Context) = AppUtils.isInstantApp(context)

    /** Rating needs the Play Store app. */
    @JvmStatic
    fun isRateAppHidden(context: Context) = try {
        // Only whether the Play Store package is installed matters; a missing package throws
        // NameNotFoundException, which hides rating.
        context.packageManager.getPackageInfo("com.android.vending", 0)
        false
    } catch (e: PackageManager.NameNotFoundException) {
        true
    }
}
