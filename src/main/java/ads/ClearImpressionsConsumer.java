package ads;

import app.ads.inject.xu;

import app.state.ops.ClearImpressionsAction;
import app.util.Flags;

import java.util.HashSet;

import kotlin.jvm.functions.Function1;

public final class ClearImpressionsConsumer implements nc.c_2 {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        // Kinds 0 to 2 pass the value to a Function1 target; any other kind clears impressions for
        // the ids in a pa.e_2 batch.
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.target;
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = (Function1) this.target;
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = (Function1) this.target;
                function13.invoke(obj);
                return;
            default:
                o9.g0_2 impressionClearer = (o9.g0_2) this.target;
                pa.e_2 impressionBatch = (pa.e_2) obj;
                o9.y_2 impressionStore = impressionClearer.g;
                // A set, so each id is logged and handed to the clear action once even if the
                // batch repeats it.
                HashSet hashSet = new HashSet<>();
                for (oa.b_2 next : (qa.x_2.c_2<oa.b_2>) impressionBatch.D()) {
                    // Flag bit 1 decides which nested object supplies the id.
                    hashSet.add(Flags.hasFlag(next.E(), 1) ? next.H().B() : next.C().B());
                }
                a1.a.f(xu.g("Potential impressions to clear: ").append(hashSet.toString()).toString());
                uc.s_2 source = impressionStore.a().b(o9.y_2.c);
                ClearImpressionsAction action = new ClearImpressionsAction(1, impressionStore, hashSet);
                new uc.g_2<>(source, action).b();
                return;
        }
    }

    public ClearImpressionsConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
