// Stand-in for Mozilla's telemetry library (not the real library): the "core" ping (device, architecture, profile
// date, default search engine, session count and duration since the last core ping).
package org.mozilla.telemetry.ping;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import org.mozilla.telemetry.config.TelemetryConfiguration;
import org.mozilla.telemetry.measurement.DefaultSearchMeasurement;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TelemetryCorePingBuilder extends TelemetryPingBuilder {
    public static final String TYPE = "core";
    private final DefaultSearchMeasurement defaultSearchMeasurement = new DefaultSearchMeasurement();
    private long sessionStart = -1;

    public TelemetryCorePingBuilder(TelemetryConfiguration configuration) {
        super(configuration, TYPE, 7);
    }

    public DefaultSearchMeasurement getDefaultSearchMeasurement() {
        return defaultSearchMeasurement;
    }

    /**
     * A second start before an end only restarts the timer here and counts another session; the
     * library throws IllegalStateException.
     */
    public synchronized void recordSessionStart() {
        sessionStart = SystemClock.elapsedRealtime();
        SharedPreferences prefs = getConfiguration().getSharedPreferences();
        prefs.edit().putLong("session_count", prefs.getLong("session_count", 0L) + 1).apply();
    }

    public synchronized void recordSessionEnd() {
        // An end without a start returns quietly in this stub; the library throws
        // IllegalStateException.
        if (sessionStart < 0) {
            return;
        }
        long seconds = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - sessionStart);
        sessionStart = -1;
        SharedPreferences prefs = getConfiguration().getSharedPreferences();
        prefs.edit().putLong("session_duration", prefs.getLong("session_duration", 0L) + seconds).apply();
    }

    @Override
    protected synchronized void addMeasurements(Map<String, Object> results) {
        SharedPreferences prefs = getConfiguration().getSharedPreferences();
        long today = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
        if (!prefs.contains("profile_date")) {
            prefs.edit().putLong("profile_date", today).apply();
        }
        String device = Build.MANUFACTURER.substring(0, Math.min(12, Build.MANUFACTURER.length())) + "-"
                + Build.MODEL.substring(0, Math.min(19, Build.MODEL.length()));
        results.put("device", device);
        results.put("arch", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "unknown");
        results.put("profileDate", prefs.getLong("profile_date", today));
        results.put("defaultSearch", defaultSearchMeasurement.flush());
        results.put("sessions", prefs.getLong("session_count", 0L));
        results.put("durations", prefs.getLong("session_duration", 0L));
        prefs.edit().remove("session_count").remove("session_duration").apply();
    }
}
