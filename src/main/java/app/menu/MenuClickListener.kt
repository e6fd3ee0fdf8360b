/*
 * Routes popup-menu clicks by view id to an activity. The items lead to settings, the paywall or
 * the store's subscription management, a share chooser carrying the app's store page, a feedback
 * e-mail, or the store page for rating. Ids not listed in the when do nothing.
 */
package app.menu

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import billing.BillingManager
import com.dorradex.proxy.R
import com.dorradex.proxy.activity.SettingsActivity
import com.dorradex.proxy.activity.SubscriptionPlusActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.AppConstants

/**
 * Starts what the clicked menu item names; the view id is the item's id (see MenuViewHolder).
 */
internal class MenuClickListener(private val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Built from the package name, so the shared and rated page matches the installed app.
        val storePage = "https://play.google.com/store/apps/details?id=" + activity.packageName
        when (view.id) {
            R.id.settings -> activity.startActivity(Intent(activity, SettingsActivity::class.java))
            // A subscriber gets the store's subscription page to cancel it; anyone else the paywall.
            R.id.subscribe -> if (BillingManager.isPremium) {
                // The address carries the plan id and the package, so the store opens that
                // subscription.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/account/subscriptions?sku=" + AppConstants.plusMemberIapId
                            + "&package=" + activity.packageName)))
            } else {
                activity.startActivity(Intent(activity, SubscriptionPlusActivity::class.java))
            }
            R.id.invite_user -> activity.startActivity(Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storePage),
                activity.getString(R.string.invite_user)))
            // The feedback address is read from Firebase Remote Config on each click, and the app
            // name fills the subject.
            R.id.feedback -> activity.startActivity(Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + FirebaseRemoteConfig.getInstance().getString("feedback_mail")))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name)))
            R.id.rate_app -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storePage)))
        }
    }
}
