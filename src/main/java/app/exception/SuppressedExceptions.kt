package app.exception

import app.error.ExceptionUtils

open class SuppressedExceptions : ExceptionUtils() {
    object SdkVersion {
        val sdkInt: Int? = run {
            val initialValue = try {
                // Reflection avoids a compile-time dependency on the Android class; off Android
                // the lookup throws and is caught.
                when (val fieldValue = Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)) {
                    is Int -> fieldValue
                    else -> null
                }
            } catch (e: Throwable) {
                // Lookup failed, so the version stays unknown
                null
            }
            // Only a positive SDK_INT counts as a known version
            if (initialValue != null && initialValue > 0) {
                initialValue
            } else {
                null
            }
        }
    }

    /**
     * An unknown version (null) takes the Throwable.addSuppressed path.
     */
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Known SDK levels below 19 use the base implementation
        if (SdkVersion.sdkInt != null && SdkVersion.sdkInt < 19) {
            super.addSuppressed(cause, exception)
        } else {
            // Throwable.addSuppressed exists only from API 19.
            cause.addSuppressed(exception)
        }
    }
}
