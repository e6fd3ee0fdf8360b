// Stand-in for Firebase In-App Messaging's ThickContent proto (not the real library): one campaign and its payload.
package messaging.fetch;

public final class ThickContent {
    public static final int VANILLA_PAYLOAD = 1;
    public static final int EXPERIMENTAL_PAYLOAD = 2;
    private final int payloadCase;
    private final Payload payload;

    public ThickContent(int payloadCase, String campaignId) {
        this.payloadCase = payloadCase;
        this.payload = new Payload(campaignId);
    }

    public int getPayloadCase() {
        return payloadCase;
    }

    /**
     * Both payload getters return the same payload whatever the case, while the proto gives a
     * default instance for the case not set.
     */
    public Payload getVanillaPayload() {
        return payload;
    }

    public Payload getExperimentalPayload() {
        return payload;
    }

    public static final class Payload {
        private final String campaignId;

        Payload(String campaignId) {
            this.campaignId = campaignId;
        }

        public String getCampaignId() {
            return campaignId;
        }
    }
}
