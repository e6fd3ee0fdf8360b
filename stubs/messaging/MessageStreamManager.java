// Stand-in for Firebase In-App Messaging's InAppMessageStreamManager (not the real library): the foreground rate limit.
package messaging;

import messaging.model.RateLimit;

public class MessageStreamManager {
    public final RateLimiter rateLimiter;
    public final RateLimit rateLimit;

    public MessageStreamManager(RateLimiter rateLimiter, RateLimit rateLimit) {
        this.rateLimiter = rateLimiter;
        this.rateLimit = rateLimit;
    }
}
