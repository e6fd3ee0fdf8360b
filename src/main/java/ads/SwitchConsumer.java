package ads;

import kotlin.jvm.functions.Function1;

public final class SwitchConsumer implements nc.c_2 {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        // Kinds 0 and 1 both pass the value to a Function1 target; any other kind treats the
        // target as o9.v0_2.
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.target;
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = (Function1) this.target;
                function12.invoke(obj);
                return;
            default:
                o9.v0_2 stateHolder = (o9.v0_2) this.target;
                // An error resets the cached value to the empty source
                stateHolder.c = (ic.i_2<o9.t0_2>) (ic.i_2) uc.d_2.a;
                return;
        }
    }

    public SwitchConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
