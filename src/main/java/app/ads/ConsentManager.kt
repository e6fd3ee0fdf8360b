/*
 * Drives the user-messaging consent flow for one Activity. Construction immediately starts a
 * consent information update. checkConsentInfo repeats that update with a listener from the
 * caller. requestConsent either loads the consent form or, when no form is available, marks
 * consent as skipped and finishes at once.
 */
package app.ads

import android.app.Activity
import app.ads.inject.ConsentFailureListener
import app.ads.inject.ConsentSuccessListener
import app.billing.OperationErrorHandler
import app.billing.OperationHandler
import app.billing.PurchaseDetailsHandler
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(@JvmField val activity: Activity) {
    @JvmField
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(activity)
            .apply {
                // This runs while the object is still being built, before onConsentDone and
                // consentSkipped get their initial values.
                requestConsentInfoUpdate(
                    activity,
                    ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build(),
                    ConsentSuccessListener(),
                    ConsentFailureListener(8)
                )
            }
    var onConsentDone: () -> Unit = EmptyAction
    @JvmField
    var consentSkipped = false

    /** Updates the consent information again; on success the consent is requested with [listener]. */
    fun checkConsentInfo(listener: () -> Unit) {
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build(),
            PurchaseDetailsHandler(this, listener),
            ConsentFailureListener(8)
        )
    }

    /**
     * The parameter, not the onConsentDone field, is what both branches use.
     */
    fun requestConsent(onConsentDone: () -> Unit) {
        if (consentInformation.isConsentFormAvailable) {
            UserMessagingPlatform.loadConsentForm(
                activity,
                OperationHandler(6, this, onConsentDone),
                OperationErrorHandler(this)
            )
        } else {
            // consentSkipped is only ever set to true in this class.
            consentSkipped = true
            onConsentDone()
        }
    }
}
