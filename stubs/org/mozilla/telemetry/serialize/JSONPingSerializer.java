// Stand-in for Mozilla's telemetry library (not the real library): a ping's measurements as one JSON object.
package org.mozilla.telemetry.serialize;

import org.json.JSONObject;
import org.mozilla.telemetry.ping.TelemetryPing;

public class JSONPingSerializer implements TelemetryPingSerializer {
    @Override
    public String serialize(TelemetryPing ping) {
        return new JSONObject(ping.getMeasurementResults()).toString();
    }
}
