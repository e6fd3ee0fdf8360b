/*
 * Emits one stored value synchronously to each subscriber, after handing it the shared
 * oc.c_2.INSTANCE disposable.
 */
package rx.single;

import ic.s_2;
import ic.t_2;

public final class SingleJust<T> extends s_2<T> {

    public final T value;

    public SingleJust(Boolean value) {
        this.value = (T) value;
    }

    @Override
    public final void d(t_2<? super T> downstream) {
        downstream.b(oc.c_2.INSTANCE);
        downstream.onSuccess(value);
    }
}
