/*
 * Hosts one session's web page. onCreate finds the session named by the sessionUUID argument.
 * onCreateView makes that session the web view's web and chrome client, sends page events to
 * BrowserCallbacks, and binds the session's url, secure, progress and loading values to the
 * toolbar. Toolbar buttons open the URL input or the tab sheet over R.id.container, erase the
 * session or open the menu. Downloads pass through a confirmation dialog before DownloadManager
 * queues them, and a download held in pendingDownload resumes once permission request 101 is
 * granted.
 */
package app.browser.ui

import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ads.AdManager
import app.ads.AdShowCallback
import app.menu.MenuClickListener
import app.menu.MenuPopupWindow
import billing.BillingManager
import com.dorradex.proxy.R
import com.dorradex.proxy.activity.MainActivity
import com.dorradex.proxy.databinding.FragmentBrowserBinding
import com.dorradex.proxy.webview.SystemWebView
import session.Session
import session.SessionManager
import tabs.TabSheetFragment
import web.browser.WebPageState

/**
 * Shows one session's page with its toolbar; BrowserCallbacks handles the page's events.
 */
class BrowserFragment : Fragment(), DownloadDialogFragment.DownloadChoiceListener {
    /**
     * Assigned in onCreate from the sessionUUID argument, which must be present or the !! throws.
     */
    lateinit var session: Session
    /**
     * Null before onCreateView and after onDestroyView, which is why the public methods reach it
     * through ?.
     */
    var webView: SystemWebView? = null
    @JvmField var fullscreenContainer: ViewGroup? = null
    @JvmField var webContainer: View? = null
    @JvmField var progressBar: View? = null
    /**
     * Download waiting on the permission request; onRequestPermissionsResult takes it and clears
     * it.
     */
    @JvmField var pendingDownload: WebPageState? = null
    @JvmField var customViewMarker: WebChromeClient.CustomViewCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        session = SessionManager.instance.getSessionByUuid(requireArguments().getString("sessionUUID")!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBrowserBinding.inflate(inflater, container, false)
        val view = binding.root
        fullscreenContainer = binding.webViewContainer
        webContainer = view.findViewById(R.id.swipe_refresh)
        val progress = view.findViewById<ProgressBar>(R.id.progress)!!
        progressBar = progress
        val urlView = view.findViewById<TextView>(R.id.display_url)!!
        val securityView = view.findViewById<View>(R.id.security_info)!!

        val webView = view.findViewById<SystemWebView>(R.id.webview)!!
        this.webView = webView
        webView.setCallback(BrowserCallbacks(this))
        webView.setWebViewClient(session)
        webView.setChromeClient(session)

        session.url.observe(viewLifecycleOwner) { urlView.text = it }
        session.secure.observe(viewLifecycleOwner) { securityView.visibility = if (it) View.VISIBLE else View.GONE }
        session.progress.observe(viewLifecycleOwner) { progress.progress = it }
        // On load start the bar appears at 5 so some progress shows before the first report. On
        // finish it fills to max and then hides. The back and forward buttons are re-evaluated
        // either way.
        session.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                progress.progress = 5
                progress.visibility = View.VISIBLE
            } else if (progress.visibility == View.VISIBLE) {
                progress.progress = progress.max
                progress.visibility = View.GONE
            }
            updateNavigation()
        }

        urlView.setOnClickListener {
            val urlInput = UrlInputFragment()
            urlInput.arguments = Bundle().apply {
                putBoolean("overlay", true)
                putString("url", session.url.value)
            }
            // With overlay set to true, the input fragment loads the typed address into this page
            // instead of opening a new session.
            parentFragmentManager.beginTransaction().add(R.id.container, urlInput, "url_input").commit()
        }
        view.findViewById<View>(R.id.erase)!!.setOnClickListener {
            // Erasing shows the held interstitial to non-premium users; AdShowCallback clears it.
            val ad = AdManager.interstitialAd
            if (ad != null && !BillingManager.isPremium) {
                ad.fullScreenContentCallback = AdShowCallback(requireActivity() as MainActivity)
                ad.show(requireActivity())
            }
            // The session is erased whether or not an ad was shown.
            erase()
        }
        val tabs = view.findViewById<View>(R.id.tabs)!!
        tabs.setOnClickListener {
            parentFragmentManager.beginTransaction().add(R.id.container, TabSheetFragment(), "tab_sheet").commit()
        }
        // The tabs button shows once there is another session to switch to.
        SessionManager.instance.sessions.observe(viewLifecycleOwner) { tabs.visibility = if (it.size > 1) View.VISIBLE else View.GONE }
        view.findViewById<View>(R.id.menuView)!!.setOnClickListener {
            MenuPopupWindow(requireActivity(), MenuClickListener(requireActivity())).showAsDropDown(it)
        }
        // These buttons may be absent from the layout, hence the nullable lookups.
        view.findViewById<View?>(R.id.back)?.setOnClickListener { webView.goBack() }
        view.findViewById<View?>(R.id.forward)?.setOnClickListener { webView.goForward() }
        view.findViewById<View?>(R.id.refresh)?.setOnClickListener { webView.reload() }

        // A fresh fragment loads the session's URL; a recreated one restores the web view state
        // saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            webView.loadUrl(session.url.value)
        } else {
            webView.restoreState(savedInstanceState)
        }
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onDestroyView() {
        // Destroying the web view along with its view and nulling the field keeps later calls such
        // as loadUrl from reaching a dead view.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    fun currentWebView(): SystemWebView? = webView

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    /**
     * Loading stops first so the page does no more work once its session is removed.
     */
    fun erase() {
        webView?.stopLoading()
        SessionManager.instance.removeSession(session.id)
    }

    fun updateNavigation() {
        // The comparison with true means a missing web view disables both buttons.
        view?.findViewById<View?>(R.id.back)?.isEnabled = webView?.canGoBack() == true
        view?.findViewById<View?>(R.id.forward)?.isEnabled = webView?.canGoForward() == true
    }

    /**
     * Asks the user first; the dialog answers through onDownloadChosen.
     */
    fun downloadFile(download: WebPageState) {
        val dialog = DownloadDialogFragment()
        dialog.arguments = Bundle().apply {
            // The dialog shows the file name guessed from the URL, Content-Disposition and MIME
            // type, the same way queueDownload names the saved file.
            putString("fileName", URLUtil.guessFileName(download.url, download.contentDisposition, download.mimeType))
            putParcelable("download", download)
        }
        dialog.show(childFragmentManager, "download-dialog")
    }

    /**
     * A saved image was already chosen from the context menu, so it is queued at once.
     */
    fun saveImage(download: WebPageState) = queueDownload(download)

    /**
     * Only a confirmed choice queues the file; declining drops it.
     */
    override fun onDownloadChosen(download: WebPageState, isDownload: Boolean) {
        if (isDownload) {
            queueDownload(download)
        }
    }

    private fun queueDownload(download: WebPageState) {
        // Saves the file to the public directory the download names, and shows a notification when
        // it completes.
        val request = DownloadManager.Request(Uri.parse(download.url))
            .setDestinationInExternalPublicDir(
                download.directory,
                URLUtil.guessFileName(download.url, download.contentDisposition, download.mimeType)
            )
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setMimeType(download.mimeType)
        // The page's cookies and user agent are copied so the server sees the same client as in
        // the web view; either header is skipped when absent.
        CookieManager.getInstance().getCookie(download.url)?.let { request.addRequestHeader("Cookie", it) }
        download.userAgent?.let { request.addRequestHeader("User-Agent", it) }
        (requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request 101 is handled here; other request codes are ignored.
        if (requestCode != 101) {
            return
        }
        val download = pendingDownload
        // Cleared before the check, so a denied request does not leave the download behind for a
        // later grant.
        pendingDownload = null
        if (download != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            BrowserCallbacks(this).onPageSaved(download)
        }
    }
}
