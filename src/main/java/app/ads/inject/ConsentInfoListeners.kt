package app.ads.inject

import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** The consent information update finished; requestConsent reads the result later. */
class ConsentSuccessListener : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        // This only logs; the updated consent state is read later, not acted on here.
        Log.d("Consent", "consent info updated")
    }
}

/** The consent information update failed; requestConsent then finds no form to show. */
class ConsentFailureListener(private val kind: Int) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        // kind only tags the log line; the failure is not retried.
        Log.d("Consent", "consent info update failed ($kind): ${formError.message}")
    }
}
