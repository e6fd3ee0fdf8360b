/*
 * Sends upsell events to Firebase Analytics. trackSafe takes an AnalyticsEvent with up to six
 * optional parameters, and logEvent takes an AnalyticsAction with pill and trigger. Both go
 * through one private log that builds the parameter bundle.
 */
package com.dorradex.proxy.upsell

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * eventName is the string sent to Firebase; the enum constant's name is not used as the event
 * name.
 */
enum class AnalyticsEvent(val eventName: String) { NOTIFICATION_TAPPED("upsell_notification_tapped") }

enum class AnalyticsAction(val eventName: String) { CTA_TAPPED("upsell_cta_tapped") }

enum class AnalyticsTrigger { CANCEL_SAVE }

enum class UpsellSource { DAY25, MENU }

enum class UpsellSurface { PUSH, BANNER, MENU, AUTO_HOME }

/** Upsell analytics; a failure to log never reaches the screen. */
object Analytics {
    @JvmStatic
    fun trackSafe(
        context: Context,
        event: AnalyticsEvent,
        pillId: String? = null,
        trigger: AnalyticsTrigger? = null,
        impressionId: String? = null,
        source: UpsellSource? = null,
        currentPeriod: String? = null,
        surface: UpsellSurface? = null,
    ) = log(context, event.eventName, pillId, trigger, impressionId, source, currentPeriod, surface)

    /**
     * impressionId, source, currentPeriod and surface are always absent for actions.
     */
    fun logEvent(context: Context, action: AnalyticsAction, pillId: String? = null, trigger: AnalyticsTrigger? = null) =
        log(context, action.eventName, pillId, trigger, null, null, null, null)

    private fun log(
        context: Context, name: String, pillId: String?, trigger: AnalyticsTrigger?, impressionId: String?,
        source: UpsellSource?, currentPeriod: String?, surface: UpsellSurface?,
    ) {
        try {
            val params = Bundle()
            // Null parameters are left out of the bundle rather than sent empty.
            pillId?.let { params.putString("pill_id", it) }
            // Enum parameters go out as lowercase names, for example CANCEL_SAVE becomes
            // "cancel_save" and AUTO_HOME becomes "auto_home".
            trigger?.let { params.putString("trigger", it.name.lowercase()) }
            impressionId?.let { params.putString("impression_id", it) }
            source?.let { params.putString("source", it.name.lowercase()) }
            currentPeriod?.let { params.putString("current_period", it) }
            surface?.let { params.putString("surface", it.name.lowercase()) }
            FirebaseAnalytics.getInstance(context).logEvent(name, params)
        } catch (e: Exception) {
            // A failure is only logged as a warning with the event name.
            Log.w("Analytics", "logging $name failed", e)
        }
    }
}
