// Stand-in for Firebase In-App Messaging's MetricsLoggerClient (not the real library): builds campaign events for a sink.
package messaging;

import messaging.events.CampaignAnalytics;
import messaging.model.InAppMessage;
import protobuf.GeneratedMessage;

public class AnalyticsLogger {
    public final Sink sink;

    public interface Sink {
    }

    public AnalyticsLogger(Sink sink) {
        this.sink = sink;
    }

    public GeneratedMessage.Builder newEventBuilder(InAppMessage message, String key) {
        return new GeneratedMessage.Builder(new CampaignAnalytics(message.getCampaignId()));
    }
}
