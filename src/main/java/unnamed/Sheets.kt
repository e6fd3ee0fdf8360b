package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorradex.proxy.R
import com.dorradex.proxy.activity.CancelSaveActivity
import com.dorradex.proxy.activity.HeadlessUpgradeActivity
import com.dorradex.proxy.activity.SubscriptionUpgradeActivity
import com.dorradex.proxy.databinding.FragmentCancelSaveSheetBinding
import com.dorradex.proxy.databinding.FragmentSubscriptionUpgradeBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import config.AppConstants

/** Starts the in-place upgrade of the current plan to the yearly one. */
private fun BottomSheetDialogFragment.startUpgrade(period: String?) {
    startActivity(Intent(requireContext(), HeadlessUpgradeActivity::class.java)
        .putExtra(SubscriptionUpgradeActivity.EXTRA_CURRENT_PERIOD, period))
    dismiss()
}

/** Offers the yearly plan to a subscriber on a shorter one: upgrade now or later. */
class SubscriptionUpgradeSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FragmentSubscriptionUpgradeBinding.inflate(inflater, container, false).root
        root.findViewById<View>(R.id.upgradeCta)!!.setOnClickListener {
            startUpgrade(arguments?.getString(SubscriptionUpgradeActivity.EXTRA_CURRENT_PERIOD))
        }
        root.findViewById<View>(R.id.upgradeMaybeLater)!!.setOnClickListener { dismiss() }
        return root
    }
}

/** Before a cancel: keep the subscription at the yearly price, or go on to the store to cancel. */
class CancelSaveSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FragmentCancelSaveSheetBinding.inflate(inflater, container, false).root
        root.findViewById<View>(R.id.cancelSavePrimaryCta)!!.setOnClickListener {
            startUpgrade(arguments?.getString(CancelSaveActivity.EXTRA_CANCEL_SAVE_PERIOD))
        }
        root.findViewById<View>(R.id.cancelSaveSecondaryCta)!!.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                    + AppConstants.plusMemberIapId + "&package=" + requireContext().packageName)))
            dismiss()
        }
        return root
    }
}
