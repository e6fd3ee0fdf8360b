package eligibility

import android.content.Context
import com.google.android.ump.UserMessagingPlatform

/** Ads may be requested once consent allows it. */
object AdsEligibility {
    /**
     * False until the consent state allows ad requests.
     */
    @JvmStatic
    fun canLoadAds(context: Context): Boolean =
        UserMessagingPlatform.getConsentInformation(context).canRequestAds()
}
