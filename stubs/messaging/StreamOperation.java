// Stand-in for a Firebase In-App Messaging stream step (not the real library): logs the rate-limit answer and passes it on.
package messaging;

import android.util.Log;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import messaging.fetch.CampaignsResponse;

public final class StreamOperation implements Function<Object, Object>, Consumer<Object> {
    public final int kind;

    public StreamOperation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        Log.i("FIAM.Headless", "App foreground rate limited ? : " + value);
        return value;
    }

    /** Logs a fetched response. */
    @Override
    public void accept(Object response) {
        Log.i("FIAM.Headless", "Successfully fetched " + ((CampaignsResponse) response).getMessagesList().size() + " messages from backend");
    }
}
