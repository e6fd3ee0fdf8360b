// Stand-in for Firebase In-App Messaging's RateLimiterClient (not the real library): the cached counters and a clock.
package messaging;

import io.reactivex.Maybe;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybePeek;

public class RateLimiter {
    public final Clock clock;
    public Maybe<RateCounters> cachedCounters = Maybe.empty();

    public interface Clock {
        long now();
    }

    public RateLimiter(Clock clock) {
        this.clock = clock;
    }

    public RateCounter newCounter() {
        return new RateCounter(0, clock.now());
    }

    public MaybePeek loadCounters() {
        return new MaybePeek<>(cachedCounters, Functions.emptyConsumer(), Functions.emptyConsumer(), Functions.emptyConsumer(),
                Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
    }
}
