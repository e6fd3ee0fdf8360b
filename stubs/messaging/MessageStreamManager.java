// Stand-in for Firebase In-App Messaging's InAppMessageStreamManager (not the real library): the foreground rate limit and the impressions seen.
package messaging;

import messaging.model.RateLimit;

public class MessageStreamManager {
    public final RateLimiter rateLimiter;
    public final RateLimit rateLimit;
    public final ImpressionStore impressionStore;
    public final DataCollection dataCollection = new DataCollection();
    public final ResponseCache responseCache = new ResponseCache();
    public final ResponseRecorder responseRecorder = new ResponseRecorder();

    public MessageStreamManager(RateLimiter rateLimiter, RateLimit rateLimit, ImpressionStore impressionStore) {
        this.rateLimiter = rateLimiter;
        this.rateLimit = rateLimit;
        this.impressionStore = impressionStore;
    }
}
