package ads;

import kotlin.jvm.functions.Function1;

public final class BooleanCallbackRunnable implements Runnable {
    public final int kind;
    public final Function1 callback;

    @Override
    public final void run() {
        // Kind 0 reports false and any other kind reports true; a null callback makes the run do
        // nothing.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(Boolean.FALSE);
                }
                return;
            default:
                Function1 function12 = this.callback;
                if (function12 != null) {
                    function12.invoke(Boolean.TRUE);
                }
                return;
        }
    }

    public BooleanCallbackRunnable(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }
}
