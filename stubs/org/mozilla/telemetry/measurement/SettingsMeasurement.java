// Stand-in for Mozilla's telemetry library (not the real library): the values of the preferences the
// configuration names as important, read through its settings provider (by default the app's default
// SharedPreferences).
package org.mozilla.telemetry.measurement;

import android.preference.PreferenceManager;

import org.json.JSONObject;
import org.mozilla.telemetry.config.TelemetryConfiguration;

import java.util.Collections;
import java.util.Map;

public class SettingsMeasurement {
    private final TelemetryConfiguration configuration;

    public SettingsMeasurement(TelemetryConfiguration configuration) {
        this.configuration = configuration;
    }

    public JSONObject flush() {
        SettingsProvider provider = configuration.getSettingsProvider();
        JSONObject settings = new JSONObject();
        provider.update(configuration);
        try {
            for (String key : configuration.getPreferencesImportantForTelemetry()) {
                if (provider.containsKey(key)) {
                    settings.put(key, String.valueOf(provider.getValue(key)));
                }
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        } finally {
            provider.release();
        }
        return settings;
    }

    public interface SettingsProvider {
        void update(TelemetryConfiguration configuration);

        boolean containsKey(String key);

        Object getValue(String key);

        void release();
    }

    public static class SharedPreferenceSettingsProvider implements SettingsProvider {
        private Map<String, ?> preferences = Collections.emptyMap();

        @Override
        public void update(TelemetryConfiguration configuration) {
            preferences = PreferenceManager.getDefaultSharedPreferences(configuration.getContext()).getAll();
        }

        @Override
        public boolean containsKey(String key) {
            return preferences.containsKey(key);
        }

        @Override
        public Object getValue(String key) {
            return preferences.get(key);
        }

        @Override
        public void release() {
            preferences = Collections.emptyMap();
        }
    }
}
