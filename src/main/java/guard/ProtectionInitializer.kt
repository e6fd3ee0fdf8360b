package guard

import android.content.Context

/**
 * Loads the native protection library that ProtectionUtils' external functions live in. The
 * library is not part of this source tree; where it cannot be loaded, attach throws, so no
 * protected request is built.
 */
class ProtectionInitializer {
    fun attach(context: Context) {
        try {
            System.loadLibrary(LIBRARY)
        } catch (e: UnsatisfiedLinkError) {
            // The link error is kept as the cause, so the unloadable library shows in the trace.
            throw Exception(null, e)
        }
    }

    private companion object {
        const val LIBRARY = "protection"
    }
}
