// Stand-in for Firebase In-App Messaging's ImpressionStorageClient (not the real library): the ids of the campaigns
// already seen, in memory.
package messaging;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImpressionStore {
    public static final List<String> EMPTY_IMPRESSIONS = Collections.emptyList();
    private List<String> impressions;

    public synchronized Maybe<List<String>> getAllImpressions() {
        return impressions == null ? Maybe.<List<String>>empty() : Maybe.just(impressions);
    }

    public synchronized void write(List<String> impressions) {
        this.impressions = new ArrayList<>(impressions);
    }
}
