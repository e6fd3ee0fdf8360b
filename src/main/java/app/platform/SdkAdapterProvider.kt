/*
 * Chooses the adapter by the Android SDK level read through reflection, so a missing Build class
 * yields an unknown level instead of an error.
 */
package app.platform

import adapter.Adapter
import adapter.DefaultAdapter
import modern.ModernAdapter
import provider.AdapterProvider

public open class SdkAdapterProvider : AdapterProvider() {

    // The modern adapter is used when the SDK level is unknown or at least 34.
    final override val adapter: Adapter
        get() = when {
            // Example: level 33 gives DefaultAdapter, while 34 or null gives ModernAdapter; each
            // read builds a new instance.
            SdkVersion.sdkInt
                ?.let { it < 34 }
                ?: false -> DefaultAdapter()

            else -> ModernAdapter()
        }

    private object SdkVersion {

        /**
         * Read once when SdkVersion is first used; a missing class, a non-Int value or a value of
         * zero or less becomes null.
         */
        val sdkInt: Int? = try {
            Class
                .forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) {
            null
        }
            ?.takeIf { it > 0 }
    }
}
