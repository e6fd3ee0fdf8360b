// Stand-in for a Firebase In-App Messaging stream filter (not the real library): passes only a campaign that is not rate limited.
package app.ads.inject;

import io.reactivex.functions.Predicate;

public final class ResultPredicate implements Predicate<Boolean> {
    @Override
    public boolean test(Boolean rateLimited) {
        return !rateLimited;
    }
}
