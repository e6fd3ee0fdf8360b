/*
 * Routes several unrelated callbacks through one adapter. Each override casts the constructor's
 * target to the type that callback needs: a view, a metadata map, a crash reporter, an activity,
 * an observer, a connection, a report sender or a provider holder. An instance therefore serves
 * only the callbacks that match its target, and any other call fails with a ClassCastException.
 * The callbacks share no state apart from that target.
 */
package app.ui

import adapters.TaskAdapter
import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ads.inject.StringBuilders
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.dorradex.proxy.R
import com.dorradex.proxy.activity.MainActivity
import crash.CrashReporter
import crash.NativeComponent
import installations.TokenResult
import io.reactivex.internal.disposables.DisposableHelper
import logging.ReportLogger
import providers.AnalyticsProvider
import providers.Pending
import reports.ReportResult
import reports.ReportSender
import store.EventStore
import store.ProviderHolder
import sync.Runner
import views.setHidden
import views.setShown
import java.net.HttpURLConnection
import java.util.HashSet

class ActionAdapter(val target: Any) : InputConnectionCompat.OnCommitContentListener, Runner.Work, EventStore.CursorMapper<Any?>,
	Pending.ProviderListener, Continuation<Any?, Any?>, OnSuccessListener<Any?>, SuccessContinuation<Any?, Any?>,
	NativeAd.OnNativeAdLoadedListener {

	/**
	 * Wraps content committed by an input method into a ContentInfoCompat and passes it to the
	 * view's receive-content handling.
	 */
	override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
		val view = target as View
		var opts: Bundle? = opts
		// From API 25, when the input method grants read access, the permission must be taken
		// before the URI is read; if that fails, the content is refused with false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
			try {
				inputContentInfo.requestPermission()
			} catch (e: Exception) {
				Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
				return false
			}
			val platformContentInfo = inputContentInfo.unwrap() as InputContentInfo
			// Works on a copy so that the caller's extras bundle is not changed when the platform
			// info is added to it.
			opts = if (opts == null) {
				Bundle()
			} else {
				Bundle(opts)
			}
			opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", platformContentInfo)
		}
		val clip = ClipData(
			inputContentInfo.description,
			ClipData.Item(inputContentInfo.contentUri)
		)
		val builder = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
		builder.setLinkUri(inputContentInfo.linkUri)
		builder.setExtras(opts)
		// A null remainder means the view consumed everything, so true is returned only when
		// nothing is left over.
		return ViewCompat.performReceiveContent(view, builder.build()) == null
	}

	/**
	 * Groups query rows into the target map by the long in column 0, adding to that key's set a
	 * Metadata built from columns 1 and 2. For example, rows (7,a,x), (7,b,y) and (9,a,x) give 7 →
	 * {(a,x),(b,y)} and 9 → {(a,x)}. The output lives in the target, so the return value is always
	 * null.
	 */
	override fun apply(queryResult: Any): Any? {
		val metadataMap = target as MutableMap<Long, MutableSet<EventStore.Metadata?>?>
		val cursor = queryResult as Cursor
		while (cursor.moveToNext()) {
			val sessionId = cursor.getLong(0)
			var metadata: MutableSet<EventStore.Metadata?>? = metadataMap[sessionId]
			if (metadata == null) {
				metadata = HashSet()
				metadataMap[sessionId] = metadata
			}
			metadata.add(EventStore.Metadata(cursor.getString(1), cursor.getString(2)))
		}
		return null
	}

	override fun onProviderReady(provider: AnalyticsProvider) {
		val crashReporter = target as CrashReporter
		if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
			Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
		}
		// Stores the provider's native component once it becomes available, replacing whatever the
		// reporter held.
		crashReporter.nativeComponent.set(provider.get() as NativeComponent)
	}

	override fun onNativeAdLoaded(ad: NativeAd) {
		val activity = target as MainActivity
		Log.d("nativeAd", "forNativeAd: ")
		// If the activity is going away, the new ad is released at once instead of being bound to
		// a dead UI.
		if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
			Log.d("nativeAd", "forNativeAd: nativeAd.destroy()")
			ad.destroy()
			return
		}
		// Releases the previously shown ad before replacing it, so only one loaded ad stays
		// referenced.
		activity.nativeAd?.destroy()
		activity.nativeAd = ad
		// Inflated without a parent; here the view is only stored on the activity, never attached.
		val nativeAdView: NativeAdView =
			activity.layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
		with(nativeAdView) {
			// Any failure while binding, such as a cast on a view that is missing from the layout,
			// is reported to the crash reporter, and the view is still stored afterwards.
			try {
				mediaView = findViewById(R.id.ad_media)
				headlineView = findViewById(R.id.ad_headline)
				bodyView = findViewById(R.id.ad_body)
				callToActionView = findViewById(R.id.ad_call_to_action)
				iconView = findViewById(R.id.ad_app_icon)
				starRatingView = findViewById(R.id.ad_stars)
				advertiserView = findViewById(R.id.ad_advertiser)
				(headlineView as TextView).text = ad.headline
				ad.mediaContent?.let {
					mediaView?.setMediaContent(it)
				}
				mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				if (ad.body == null) {
					bodyView?.setShown(false)
				} else {
					bodyView?.setShown(true)
					(bodyView as TextView).text = ad.body
				}
				if (ad.callToAction == null) {
					callToActionView?.setHidden(true)
				} else {
					callToActionView?.setHidden(false)
					(callToActionView as Button).text = ad.callToAction
				}
				if (ad.icon == null) {
					iconView?.setShown(false)
				} else {
					(iconView as ImageView).setImageDrawable(ad.icon?.drawable)
					iconView?.setShown(true)
				}
				if (ad.starRating == null) {
					starRatingView?.setHidden(true)
				} else {
					ad.starRating?.let {
						(starRatingView as RatingBar).rating = it.toFloat()
					}
					Log.d(
						"MainActivityTAG",
						"nativeAd.starRating: " + ad.starRating
					)
					starRatingView?.setHidden(false)
				}
				if (ad.advertiser == null) {
					advertiserView?.setShown(false)
				} else {
					(advertiserView as TextView).text = ad.advertiser
					advertiserView?.setShown(true)
				}
				// Called only after every asset view has been assigned and filled.
				setNativeAd(ad)
			} catch (e: Exception) {
				CrashReporter.getInstance().recordException(e)
			}
		}
		Log.d("nativeAd", "forNativeAd: nativeAdView")
		activity.nativeAdView = nativeAdView
	}

	/**
	 * Delivers the result at most once. Only the call whose getAndSet swaps out a non-DISPOSED
	 * value emits anything. A null result becomes a NullPointerException error, and the finally
	 * block disposes the previous value even if the downstream throws.
	 */
	override fun onSuccess(result: Any?) {
		val observer = target as TaskAdapter.AtomicObserver
		val current = observer.get()
		if (current !== DisposableHelper.DISPOSED) {
			val previous = observer.getAndSet(DisposableHelper.DISPOSED)
			if (previous !== DisposableHelper.DISPOSED) {
				try {
					if (result == null) {
						observer.downstream.onError(
							NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources.")
						)
					} else {
						observer.downstream.onSuccess(result)
					}
				} finally {
					previous?.dispose()
				}
			}
		}
		// Runs on every path, including when the observer was already disposed.
		observer.finish()
	}

	/**
	 * Adds the installation auth token header to the pending connection and returns a completed
	 * null task so that the chain continues.
	 */
	override fun then(installationTokenResult: Any?): Task<Any?> {
		val connection = target as HttpURLConnection
		val installationTokenResult = installationTokenResult as TokenResult
		connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", installationTokenResult.authToken())
		return Tasks.forResult(null)
	}

	/**
	 * Returns true whenever the report was enqueued, whether or not the file was deleted, and
	 * false only when the task failed.
	 */
	override fun then(task: Task<Any?>): Any {
		val reportSender = target as ReportSender
		if (task.isSuccessful) {
			val reportResult = task.result as ReportResult
			val logger = ReportLogger.instance
			logger.debug(
				StringBuilders.newBuilder("Crashlytics report successfully enqueued to DataTransport: ")
					.append(reportResult.id()).toString()
			)
			val reportFile = reportResult.file()
			if (reportFile.delete()) {
				logger.debug(StringBuilders.newBuilder("Deleted report file: ").append(reportFile.path).toString())
				return true
			} else {
				logger.warn(
					StringBuilders.newBuilder("Crashlytics could not delete report file: ").append(reportFile.path)
						.toString(),
					null
				)
				// A failed deletion only logs a warning; the report still counts as enqueued.
				return true
			}
		} else {
			Log.w(
				"FirebaseCrashlytics",
				"Crashlytics report could not be enqueued to DataTransport",
				task.exception
			)
			return false
		}
	}

	override fun resolve(): Any? {
		return (target as ProviderHolder).provide()
	}
}
