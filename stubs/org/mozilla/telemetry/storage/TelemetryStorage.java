// Stand-in for Mozilla's telemetry library (not the real library): where built pings wait for upload.
package org.mozilla.telemetry.storage;

import org.mozilla.telemetry.ping.TelemetryPing;

public interface TelemetryStorage {
    void store(TelemetryPing ping);

    /** Hands each stored ping of the type to the callback, oldest first; false once one is kept. */
    boolean process(String pingType, TelemetryStorageCallback callback);

    interface TelemetryStorageCallback {
        boolean onTelemetryPingLoaded(String path, String serializedPing);
    }
}
