// Stand-in for Firebase In-App Messaging's impression clearing step (not the real library): drops the stored
// impressions of the given campaigns.
package app.state.ops;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import messaging.ImpressionStore;

public final class ClearImpressionsAction implements Function<Object, CompletableSource> {
    public final int kind;
    public final ImpressionStore store;
    public final Set<String> campaignIds;

    public ClearImpressionsAction(int kind, ImpressionStore store, Set<String> campaignIds) {
        this.kind = kind;
        this.store = store;
        this.campaignIds = campaignIds;
    }

    @Override
    public CompletableSource apply(Object stored) {
        List<String> kept = new ArrayList<>();
        for (Object id : (List<?>) stored) {
            if (!campaignIds.contains(id)) {
                kept.add((String) id);
            }
        }
        store.write(kept);
        return Completable.complete();
    }
}
