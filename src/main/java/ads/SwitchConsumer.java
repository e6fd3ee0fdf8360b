package ads;

import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.maybe.MaybeEmpty;

import kotlin.jvm.functions.Function1;

import messaging.RateCounters;
import messaging.RateLimiter;

public final class SwitchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object value) {
        // Kinds 0 and 1 both pass the value to a Function1 target; any other kind treats the
        // target as a RateLimiter.
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(value);
                return;
            case 1:
                ((Function1) this.target).invoke(value);
                return;
            default:
                RateLimiter rateLimiter = (RateLimiter) this.target;
                // An error resets the cached value to the empty source
                rateLimiter.cachedCounters = (Maybe<RateCounters>) (Maybe) MaybeEmpty.INSTANCE;
                return;
        }
    }

    public SwitchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
