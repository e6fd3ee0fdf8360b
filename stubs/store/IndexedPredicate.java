// Stand-in for a Firebase In-App Messaging stream filter (not the real library): passes a cached response that
// has not expired.
package store;

import io.reactivex.functions.Predicate;
import messaging.fetch.CampaignsResponse;

public final class IndexedPredicate implements Predicate<Object> {
    public final int kind;

    public IndexedPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object response) {
        return ((CampaignsResponse) response).getExpiration() > System.currentTimeMillis();
    }
}
