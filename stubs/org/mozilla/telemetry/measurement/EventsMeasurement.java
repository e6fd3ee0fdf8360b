// Stand-in for Mozilla's telemetry library (not the real library): the events queued since the last mobile-event ping.
package org.mozilla.telemetry.measurement;

import org.json.JSONArray;
import org.mozilla.telemetry.event.TelemetryEvent;

public class EventsMeasurement {
    private JSONArray events = new JSONArray();

    public synchronized void add(TelemetryEvent event) {
        events.put(event.toJSON());
    }

    public synchronized int getEventCount() {
        return events.length();
    }

    public synchronized JSONArray flush() {
        JSONArray flushed = events;
        events = new JSONArray();
        return flushed;
    }
}
