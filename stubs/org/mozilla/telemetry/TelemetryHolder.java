// Stand-in for Mozilla's telemetry library (not the real library): holds the app's Telemetry instance.
package org.mozilla.telemetry;

public final class TelemetryHolder {
    private static Telemetry telemetry;

    private TelemetryHolder() {
    }

    public static synchronized void set(Telemetry telemetry) {
        TelemetryHolder.telemetry = telemetry;
    }

    public static synchronized Telemetry get() {
        if (telemetry == null) {
            throw new IllegalStateException("You need to call set() on TelemetryHolder in your application class");
        }
        return telemetry;
    }
}
