// Stand-in for Mozilla's telemetry library (not the real library): one event (category, method, object, optional
// value and extras), timed from process start, queued for the next mobile-event ping.
package org.mozilla.telemetry.event;

import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONObject;
import org.mozilla.telemetry.TelemetryHolder;

import java.util.LinkedHashMap;
import java.util.Map;

public class TelemetryEvent {
    private final long timestamp;
    private final String category;
    private final String method;
    private final String object;
    private final String value;
    private final Map<String, Object> extras = new LinkedHashMap<>();

    private TelemetryEvent(String category, String method, String object, String value) {
        timestamp = SystemClock.elapsedRealtime();
        this.category = category;
        this.method = method;
        this.object = object;
        this.value = value;
    }

    public static TelemetryEvent create(String category, String method, String object) {
        return new TelemetryEvent(category, method, object, null);
    }

    public static TelemetryEvent create(String category, String method, String object, String value) {
        return new TelemetryEvent(category, method, object, value);
    }

    public TelemetryEvent extra(String key, String value) {
        extras.put(key, value);
        return this;
    }

    public void queue() {
        TelemetryHolder.get().queueEvent(this);
    }

    /** [timestamp, category, method, object, value?, extras?], as the ping format lists an event. */
    public JSONArray toJSON() {
        JSONArray array = new JSONArray();
        array.put(timestamp).put(category).put(method).put(object);
        if (value != null) {
            array.put(value);
        }
        if (!extras.isEmpty()) {
            if (value == null) {
                array.put(JSONObject.NULL);
            }
            array.put(new JSONObject(extras));
        }
        return array;
    }
}
