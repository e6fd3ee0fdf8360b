package metrics

import org.mozilla.telemetry.event.TelemetryEvent
import session.SessionManager

/**
 * Foreground counters and the session count that browser telemetry events carry.
 */
object BrowserTelemetry {
    var foregroundCount = 0
    var foregroundAverage = 0.0

    fun appendSessionExtras(event: TelemetryEvent) {
        // Only browsing sessions are counted, not custom tabs, sent as a string.
        event.extra("sessions", SessionManager.instance.sessions.value.size.toString())
    }
}
