/*
 * Lets the user type an address or search terms and commits them on Go, Done or Enter. AuthHelpers
 * turns the committed text into a URL. When the fragment was opened as an overlay, the URL loads
 * in the BrowserFragment tagged "browser"; otherwise it starts a new session. The autocomplete
 * domains are rebuilt from settings on each onStart. A banner ad is loaded under the field, and
 * its outcome is published on bannerAdEvents.
 */
package app.browser.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ads.PrefsHelper
import app.menu.MenuClickListener
import app.menu.MenuPopupWindow
import auth.token.AuthHelpers
import billing.BillingManager
import com.dorradex.proxy.R
import com.dorradex.proxy.autocomplete.CustomDomains
import com.dorradex.proxy.databinding.FragmentUrlinputBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import config.AppConstants
import eligibility.AdsEligibility
import io.reactivex.subjects.BehaviorSubject
import mozilla.components.ui.autocomplete.InlineAutocompleteEditText
import session.Session
import session.SessionManager

/**
 * Takes a typed URL or search; as an overlay it loads it in the open page, else it opens a session.
 */
class UrlInputFragment : Fragment() {
    /**
     * Starts at NONE; because it is a BehaviorSubject, a late subscriber still receives the latest
     * outcome.
     */
    val bannerAdEvents: BehaviorSubject<BannerAdState> = BehaviorSubject.createDefault(BannerAdState.NONE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUrlinputBinding.inflate(inflater, container, false)
        val view = binding.root
        val urlView = binding.urlEditText
        urlView.onFocusChangeListener = AutocompleteFocusListener()
        // The key event is null for soft-keyboard actions. A hardware Enter fires on both key down
        // and key up, so only the down event commits, and it commits once.
        urlView.setOnEditorActionListener { _, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE
                    || event?.keyCode == KeyEvent.KEYCODE_ENTER) && (event == null || event.action == KeyEvent.ACTION_DOWN)
            ) {
                onCommit(urlView.text.toString())
                true
            } else false
        }
        // An overlay is pre-filled with the current page's address.
        arguments?.getString("url")?.let { urlView.setText(it) }
        view.findViewById<View>(R.id.clear)!!.setOnClickListener { urlView.setText("") }
        view.findViewById<View>(R.id.dismissView)!!.setOnClickListener {
            if (isOverlay()) animateAndDismiss()
        }
        view.findViewById<View>(R.id.menuView)!!.setOnClickListener {
            MenuPopupWindow(requireActivity(), MenuClickListener(requireActivity())).showAsDropDown(it)
        }
        loadBanner(view.findViewById(R.id.adContainer)!!)
        return view
    }

    /**
     * The domains the URL field completes: the user's own, then the preinstalled list, each when
     * its autocomplete setting is on.
     */
    private fun autocompleteDomains(): List<String> {
        val prefs = PrefsHelper.getInstance(requireContext())
        // Custom domains default to off and the preinstalled list defaults to on. With both on,
        // the user's domains come first, ahead of the lines of R.raw.topdomains.
        val custom = if (prefs.preferences.getBoolean(prefs.getPreferenceKey(R.string.pref_key_autocomplete_custom), false))
            CustomDomains.load(requireContext()) else emptyList()
        return if (prefs.preferences.getBoolean(prefs.getPreferenceKey(R.string.pref_key_autocomplete_preinstalled), true))
            custom + resources.openRawResource(R.raw.topdomains).bufferedReader().use { it.readLines() }
        else custom
    }

    /**
     * The banner's outcome goes to bannerAdEvents; premium users and users whose consent allows no
     * ads get FAILED at once.
     */
    private fun loadBanner(container: FrameLayout) {
        if (BillingManager.isPremium || !AdsEligibility.canLoadAds(requireContext())) {
            bannerAdEvents.onNext(BannerAdState.FAILED)
            return
        }
        val metrics = resources.displayMetrics
        val adView = AdView(requireContext())
        adView.setAdUnitId(AppConstants.homeAdaptiveBannerAdId)
        // The width in dp is pixels divided by density; for example, 1080 px at density 3 gives a
        // 360 dp wide adaptive banner.
        adView.setAdSize(
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), (metrics.widthPixels / metrics.density).toInt())
        )
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() = bannerAdEvents.onNext(BannerAdState.LOADED)

            override fun onAdFailedToLoad(error: LoadAdError) = bannerAdEvents.onNext(BannerAdState.FAILED)
        })
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    override fun onStart() {
        super.onStart()
        // Rebuilt on each start so changed autocomplete settings take effect when the screen comes
        // back.
        requireView().findViewById<InlineAutocompleteEditText>(R.id.urlView)!!.setAutocompleteDomains(autocompleteDomains())
        visible = true
    }

    override fun onStop() {
        visible = false
        super.onStop()
    }

    fun onCommit(text: String) {
        val input = text.trim()
        // Blank or whitespace-only input is ignored.
        if (input.isEmpty()) {
            return
        }
        // Text that looks like an address gets a scheme; anything else is searched.
        val url = if (AuthHelpers.looksLikeUrl(input)) AuthHelpers.normalizeUrl(input)
        else AuthHelpers.buildSearchUrl(requireContext(), input)
        // As an overlay, the browser fragment may be absent; the text is then dropped, but the
        // overlay still closes.
        if (isOverlay()) {
            (parentFragmentManager.findFragmentByTag("browser") as BrowserFragment?)?.loadUrl(url)
            animateAndDismiss()
        } else {
            SessionManager.instance.createSession(Session.SOURCE_USER_ENTERED, url)
        }
    }

    fun isOverlay() = arguments?.getBoolean("overlay") == true

    fun animateAndDismiss() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    companion object {
        /**
         * Shared by every instance and written by onStart and onStop, so it reflects whichever
         * instance changed state most recently.
         */
        @JvmField
        var visible = false
    }
}
