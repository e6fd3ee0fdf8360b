/*
 * Shows a full-screen, non-cancelable exit confirmation dialog that can host a native ad. The host
 * sets the callback fields before the dialog is created. onCreateDialog hands adLoadedHandler a
 * callback, and when that callback receives a NativeAdView, the view is placed in the ad frame and
 * a subscription to statusSubject starts. The No button only dismisses, while Yes runs
 * exitCallback first. Every dismissal runs dismissCallback and disposes that subscription.
 */
package calronia

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.gms.ads.nativead.NativeAdView
import com.dorradex.proxy.R
import com.dorradex.proxy.data.NativeAdStatus
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class ExitAppDialogFragment : DialogFragment() {
    /**
     * Invoked once per onCreateDialog with a callback; the receiver passes the ad view, or null,
     * to that callback whenever it is ready.
     */
    var adLoadedHandler: (((NativeAdView?) -> Unit) -> Unit)? = null
    var exitCallback: (() -> Unit)? = null

    var adView: NativeAdView? = null

    var dismissCallback: (() -> Unit)? = null
    /**
     * A BehaviorSubject replays its latest status, so a subscription made after the ad arrives
     * still sees the current state.
     */
    var statusSubject = BehaviorSubject.create<NativeAdStatus>()
    private var loadSubscription: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
        // Back presses and outside taps do not close the dialog; only the two buttons do.
        isCancelable = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
        loadSubscription?.takeIf { !it.isDisposed }?.dispose()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = it.layoutInflater
            val view = inflater.inflate(R.layout.dialog_fragment_exit_app, null)

            val adFrame = view?.findViewById<FrameLayout>(R.id.ad_frame)
            val noBtn = view?.findViewById<Button>(R.id.no_button)
            val yesBtn = view?.findViewById<Button>(R.id.yes_button)


            adLoadedHandler?.invoke {adView=it
                adView?.let {
                    // A view can have only one parent, so an ad view still attached elsewhere is
                    // detached before addView.
                    if (it.parent != null) {
                        (adView?.parent as ViewGroup).removeView(adView)
                    }
                    adFrame?.addView(adView)
                }
                Log.d("TAG", "adListenerSubject: startLoadAnimation")
                Log.d("TAG", "startLoadAnimation: $adView")
                loadSubscription = statusSubject.subscribe({
                    Log.d("TAG", "adListenerSubject: $it")
                    when (it) {
                        NativeAdStatus.onAdLoaded -> {
                        }
                        else -> {
                        }
                    }
                }, {

                })
            }

            noBtn?.setOnClickListener {
                this.dismiss()
            }
            yesBtn?.setOnClickListener {
                // exitCallback runs before dismiss, so it always precedes dismissCallback.
                exitCallback?.invoke()
                this.dismiss()
            }
            builder.setView(view)
            // The transparent window background lets the inflated layout define the visible shape
            // of the dialog.
            builder.create().apply { this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
        } ?: throw IllegalStateException("Activity cannot be null")
    }

}
