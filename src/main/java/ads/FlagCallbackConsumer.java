package ads;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FlagCallbackConsumer implements Consumer {
    public final int kind;
    public final Function1 callback;

    @Override
    public final void accept(Object obj) {
        // Both kinds invoke the callback the same way with the received value.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            default:
                Function1 function12 = this.callback;
                function12.invoke(obj);
                return;
        }
    }

    public FlagCallbackConsumer(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }
}
