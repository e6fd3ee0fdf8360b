package app.ads;

import com.dorradex.proxy.activity.AppOpenAdHostActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * End of an app-open ad show: closes the host with the reason given.
 */
public final class AdShowTask implements Function1<String, Unit> {
    public final AppOpenAdHostActivity activity;
    public final int kind;

    public AdShowTask(AppOpenAdHostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(String reason) {
        // Every reason closes the host, including a missing ad or a failed show.
        activity.dismiss(reason);
        // A Java Function1 must return Unit.INSTANCE as its Unit result.
        return Unit.INSTANCE;
    }
}
