// Stand-in for Mozilla's telemetry library (not the real library): the settings of the telemetry (endpoint, app
// identity, what is collected, whether collection and upload are on).
package org.mozilla.telemetry.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import org.mozilla.telemetry.measurement.SettingsMeasurement;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TelemetryConfiguration {
    private final Context context;
    private String serverEndpoint = "https://incoming.telemetry.mozilla.org";
    private String appName = "unknown";
    private String updateChannel = "unknown";
    private String buildId = "unknown";
    private Set<String> preferencesImportantForTelemetry = Collections.emptySet();
    private SettingsMeasurement.SettingsProvider settingsProvider = new SettingsMeasurement.SharedPreferenceSettingsProvider();
    private boolean collectionEnabled = true;
    private boolean uploadEnabled = true;

    public TelemetryConfiguration(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getServerEndpoint() {
        return serverEndpoint;
    }

    public TelemetryConfiguration setServerEndpoint(String serverEndpoint) {
        this.serverEndpoint = serverEndpoint;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public TelemetryConfiguration setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "unknown";
        }
    }

    public String getUpdateChannel() {
        return updateChannel;
    }

    public TelemetryConfiguration setUpdateChannel(String updateChannel) {
        this.updateChannel = updateChannel;
        return this;
    }

    /**
     * The build id has no setter in this stub, so every upload path ends in "unknown"; the real
     * configuration lets the app set it.
     */
    public String getBuildId() {
        return buildId;
    }

    public Set<String> getPreferencesImportantForTelemetry() {
        return preferencesImportantForTelemetry;
    }

    public TelemetryConfiguration setPreferencesImportantForTelemetry(String... preferences) {
        preferencesImportantForTelemetry = new HashSet<>(Arrays.asList(preferences));
        return this;
    }

    public SettingsMeasurement.SettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public TelemetryConfiguration setSettingsProvider(SettingsMeasurement.SettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
        return this;
    }

    public boolean isCollectionEnabled() {
        return collectionEnabled;
    }

    public TelemetryConfiguration setCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        return this;
    }

    public boolean isUploadEnabled() {
        return uploadEnabled;
    }

    public TelemetryConfiguration setUploadEnabled(boolean enabled) {
        uploadEnabled = enabled;
        return this;
    }

    /**
     * These two limits and the two timeouts below are fixed in this stub, while the real
     * configuration has a setter for each, so an app's own values are never used here.
     */
    public int getMaximumNumberOfEventsPerPing() {
        return 500;
    }

    public int getMaximumNumberOfPingsPerType() {
        return 40;
    }

    public int getConnectTimeout() {
        return 10000;
    }

    public int getReadTimeout() {
        return 30000;
    }

    public String getUserAgent() {
        return "Telemetry/1.0 (Android " + Build.VERSION.RELEASE + ")";
    }

    public File getDataDirectory() {
        return context.getDir("telemetry", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences("telemetry", Context.MODE_PRIVATE);
    }
}
