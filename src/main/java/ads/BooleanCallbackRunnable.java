/*
 * Runnable that reports a fixed boolean to an optional callback when run: kind 0 sends false and
 * every other kind sends true.
 */
package ads;

import kotlin.jvm.functions.Function1;

public final class BooleanCallbackRunnable implements Runnable {
    public final int kind;
    public final Function1 callback;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // A null callback makes run do nothing, whatever the kind.
                if (this.callback != null) {
                    this.callback.invoke(Boolean.FALSE);
                }
                return;
            default:
                if (this.callback != null) {
                    this.callback.invoke(Boolean.TRUE);
                }
                return;
        }
    }

    public BooleanCallbackRunnable(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
