package app.ads

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/** When the consent form closes, the consent step is done. */
class ConsentFormDismissListener(private val target: ConsentManager) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        // The step ends whether or not formError is set.
        target.onConsentDone()
    }
}
