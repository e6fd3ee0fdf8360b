// Stand-in for Mozilla's telemetry library (not the real library): arranges the upload of stored pings.
package org.mozilla.telemetry.schedule;

import org.mozilla.telemetry.config.TelemetryConfiguration;

public interface TelemetryScheduler {
    void scheduleUpload(TelemetryConfiguration configuration);
}
