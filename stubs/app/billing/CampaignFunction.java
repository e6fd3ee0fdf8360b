// Stand-in for Firebase In-App Messaging's campaign fetch (not the real library): there is no campaign service,
// so the fetch yields nothing.
package app.billing;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

public final class CampaignFunction implements Function<Object, MaybeSource<Object>> {
    public final int kind;
    public final Object manager;
    public final Object request;

    public CampaignFunction(int kind, Object manager, Object request) {
        this.kind = kind;
        this.manager = manager;
        this.request = request;
    }

    @Override
    public MaybeSource<Object> apply(Object cached) {
        return Maybe.empty();
    }
}
