// Stand-in for Mozilla's telemetry library (not the real library): turns a ping into the text that is stored and sent.
package org.mozilla.telemetry.serialize;

import org.mozilla.telemetry.ping.TelemetryPing;

public interface TelemetryPingSerializer {
    String serialize(TelemetryPing ping);
}
