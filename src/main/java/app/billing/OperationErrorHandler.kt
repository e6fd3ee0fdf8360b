package app.billing

import android.util.Log
import app.ads.ConsentManager
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** The consent form could not be loaded: the error is logged and the consent step ends. */
class OperationErrorHandler(private val target: ConsentManager) : UserMessagingPlatform.OnConsentFormLoadFailureListener {
    override fun onConsentFormLoadFailure(formError: FormError) {
        Log.d("Consent", "consent form load failed: ${formError.message}")
        // The step also ends on a load failure, so consent is not left pending.
        target.onConsentDone()
    }
}
