// Stand-in for Mozilla's telemetry library (not the real library): builds the pings of one type. Every ping has
// its version, a sequence number per type, the locale, OS, OS version, creation date and time zone offset.
package org.mozilla.telemetry.ping;

import android.content.SharedPreferences;
import android.os.Build;

import org.mozilla.telemetry.config.TelemetryConfiguration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class TelemetryPingBuilder {
    private final TelemetryConfiguration configuration;
    private final String type;
    private final int version;

    protected TelemetryPingBuilder(TelemetryConfiguration configuration, String type, int version) {
        this.configuration = configuration;
        this.type = type;
        this.version = version;
    }

    public TelemetryConfiguration getConfiguration() {
        return configuration;
    }

    public String getType() {
        return type;
    }

    public boolean canBuild() {
        return true;
    }

    /** Adds the measurements of this ping type (and resets what they counted). */
    protected abstract void addMeasurements(Map<String, Object> results);

    public TelemetryPing build() {
        String documentId = UUID.randomUUID().toString();
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("v", version);
        results.put("clientId", clientId(configuration));
        results.put("seq", nextSequence());
        results.put("locale", Locale.getDefault().toLanguageTag());
        results.put("os", "Android");
        results.put("osversion", String.valueOf(Build.VERSION.SDK_INT));
        Calendar now = Calendar.getInstance();
        results.put("created", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.getTime()));
        results.put("tz", (int) TimeUnit.MILLISECONDS.toMinutes(now.getTimeZone().getOffset(now.getTimeInMillis())));
        addMeasurements(results);
        String uploadPath = "/submit/telemetry/" + documentId + "/" + type + "/" + configuration.getAppName() + "/"
                + configuration.getAppVersion() + "/" + configuration.getUpdateChannel() + "/" + configuration.getBuildId();
        return new TelemetryPing(type, documentId, uploadPath, results);
    }

    private synchronized long nextSequence() {
        SharedPreferences prefs = configuration.getSharedPreferences();
        long seq = prefs.getLong(type + "_seq", 0L);
        prefs.edit().putLong(type + "_seq", seq + 1).apply();
        return seq;
    }

    private static synchronized String clientId(TelemetryConfiguration configuration) {
        SharedPreferences prefs = configuration.getSharedPreferences();
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }
}
