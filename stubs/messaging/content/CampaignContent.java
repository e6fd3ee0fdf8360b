// Stand-in for Firebase In-App Messaging's ThickContent (not the real library): a campaign and its rate-limit flag.
package messaging.content;

public final class CampaignContent {
    private final boolean rateLimitExempt;

    public CampaignContent(boolean rateLimitExempt) {
        this.rateLimitExempt = rateLimitExempt;
    }

    public boolean isRateLimitExempt() {
        return rateLimitExempt;
    }
}
