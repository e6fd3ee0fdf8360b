// Stand-in for Firebase In-App Messaging's RateLimit proto (not the real library): the stored counters by limiter key.
package messaging;

import java.util.Collections;
import java.util.Map;

public final class RateCounters {
    private static final RateCounters DEFAULT_INSTANCE = new RateCounters(Collections.<String, RateCounter>emptyMap());
    private final Map<String, RateCounter> limits;

    public RateCounters(Map<String, RateCounter> limits) {
        this.limits = limits;
    }

    public static RateCounters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public RateCounter getLimitsOrDefault(String key, RateCounter defaultValue) {
        RateCounter counter = limits.get(key);
        return counter != null ? counter : defaultValue;
    }
}
