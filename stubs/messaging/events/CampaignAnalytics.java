// Stand-in for Firebase In-App Messaging's CampaignAnalytics proto (not the real library): a campaign event.
package messaging.events;

import java.nio.charset.StandardCharsets;

import protobuf.GeneratedMessage;

public final class CampaignAnalytics extends GeneratedMessage {
    public final String campaignId;
    public EventType eventType;

    public CampaignAnalytics(String campaignId) {
        this.campaignId = campaignId;
    }

    public static void setEventType(CampaignAnalytics analytics, EventType eventType) {
        analytics.eventType = eventType;
    }

    @Override
    public byte[] toByteArray() {
        // Not the protobuf wire format, unlike the real message.
        return (campaignId + ":" + eventType).getBytes(StandardCharsets.UTF_8);
    }
}
