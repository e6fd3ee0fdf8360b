// Stand-in for a Firebase In-App Messaging rate-limit step (not the real library): picks the counter of the limit.
package store;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import messaging.RateCounters;
import messaging.RateLimiter;
import messaging.model.RateLimit;

public final class IndexedFunction implements Function {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public IndexedFunction(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object apply(Object value) {
        RateLimiter rateLimiter = (RateLimiter) owner;
        RateLimit rateLimit = (RateLimit) argument;
        return Maybe.just(((RateCounters) value).getLimitsOrDefault(rateLimit.limiterKey(), rateLimiter.newCounter()));
    }
}
