// Stand-in for Firebase In-App Messaging's campaign fetch request (not the real library); no member is called.
package messaging.fetch;

public final class CampaignRequest {
}
