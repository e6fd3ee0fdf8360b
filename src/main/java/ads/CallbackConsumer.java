/*
 * RxJava Consumer that forwards each received value unchanged to a Kotlin Function1 callback.
 */
package ads;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class CallbackConsumer implements Consumer {
    public final int kind;
    public final Function1 callback;

    @Override
    public final void accept(Object value) {
        // Both branches make the same call, so kind does not change the result; the callback is
        // invoked without a null check and must be set.
        switch (this.kind) {
            case 0:
                this.callback.invoke(value);
                return;
            default:
                this.callback.invoke(value);
                return;
        }
    }

    public CallbackConsumer(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
