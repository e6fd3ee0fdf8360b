// Stand-in for a Firebase In-App Messaging stream step (not the real library): logs a failed fetch.
package messaging;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class StreamErrorHandler implements Consumer<Throwable> {
    public final int kind;

    public StreamErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Log.w("FIAM.Headless", "Service fetch error: " + error.getMessage());
    }
}
