// Stand-in for Firebase In-App Messaging's engagement-metrics transport (not the real library): keeps what it is sent.
package app.billing;

import java.util.ArrayList;
import java.util.List;

import messaging.AnalyticsLogger;

public final class EngagementSink implements AnalyticsLogger.Sink {
    public final List<byte[]> sent = new ArrayList<>();

    public void send(byte[] bytes) {
        sent.add(bytes);
    }
}
