// Stand-in for Firebase In-App Messaging's InAppMessage (not the real library): a campaign message.
package messaging.model;

public class InAppMessage {
    private final String campaignId;

    public InAppMessage(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getCampaignId() {
        return campaignId;
    }
}
