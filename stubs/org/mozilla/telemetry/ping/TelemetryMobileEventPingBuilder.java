// Stand-in for Mozilla's telemetry library (not the real library): the "mobile-event" ping (the queued events and the
// important settings); built only when events are queued.
package org.mozilla.telemetry.ping;

import org.mozilla.telemetry.config.TelemetryConfiguration;
import org.mozilla.telemetry.measurement.EventsMeasurement;
import org.mozilla.telemetry.measurement.SettingsMeasurement;

import java.util.Map;

public class TelemetryMobileEventPingBuilder extends TelemetryPingBuilder {
    public static final String TYPE = "mobile-event";
    private final EventsMeasurement eventsMeasurement = new EventsMeasurement();
    private final SettingsMeasurement settingsMeasurement;

    public TelemetryMobileEventPingBuilder(TelemetryConfiguration configuration) {
        super(configuration, TYPE, 1);
        settingsMeasurement = new SettingsMeasurement(configuration);
    }

    public EventsMeasurement getEventsMeasurement() {
        return eventsMeasurement;
    }

    @Override
    public boolean canBuild() {
        return eventsMeasurement.getEventCount() > 0;
    }

    @Override
    protected void addMeasurements(Map<String, Object> results) {
        results.put("settings", settingsMeasurement.flush());
        results.put("events", eventsMeasurement.flush());
    }
}
