package util

import android.util.Base64

/** Encodes the protected value for the auth request body. */
fun encodeHash(value: String): String =
    Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
