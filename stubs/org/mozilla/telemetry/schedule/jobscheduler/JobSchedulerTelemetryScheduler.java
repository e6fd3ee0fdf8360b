// Stand-in for Mozilla's telemetry library (not the real library): the real scheduler hands the upload to a
// JobScheduler job; this one does the job's work (each stored ping of each type, through the app's telemetry client)
// on a background thread at once.
package org.mozilla.telemetry.schedule.jobscheduler;

import org.mozilla.telemetry.Telemetry;
import org.mozilla.telemetry.TelemetryHolder;
import org.mozilla.telemetry.config.TelemetryConfiguration;
import org.mozilla.telemetry.ping.TelemetryPingBuilder;
import org.mozilla.telemetry.schedule.TelemetryScheduler;

public class JobSchedulerTelemetryScheduler implements TelemetryScheduler {
    @Override
    public void scheduleUpload(TelemetryConfiguration configuration) {
        Telemetry telemetry = TelemetryHolder.get();
        new Thread(() -> {
            for (TelemetryPingBuilder builder : telemetry.getBuilders()) {
                if (!telemetry.getStorage().process(builder.getType(),
                        (path, ping) -> telemetry.getClient().uploadPing(configuration, path, ping))) {
                    break;
                }
            }
        }, "TelemetryUpload").start();
    }
}
