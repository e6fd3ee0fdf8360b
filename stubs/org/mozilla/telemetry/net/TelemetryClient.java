// Stand-in for Mozilla's telemetry library (not the real library): sends one stored ping; true when the ping is
// done with (accepted, or refused as bad), false to keep it for a later try.
package org.mozilla.telemetry.net;

import org.mozilla.telemetry.config.TelemetryConfiguration;

public interface TelemetryClient {
    boolean uploadPing(TelemetryConfiguration configuration, String path, String serializedPing);
}
