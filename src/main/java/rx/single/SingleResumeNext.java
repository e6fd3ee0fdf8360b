/*
 * Subscribes to the source and, if it signals an error, asks nextFunction for a fallback Single
 * built from that error and subscribes to it instead. Successes pass straight through. One
 * ResumeNextObserver per subscriber serves both as the source's observer and as the disposable
 * handed downstream; as an AtomicReference it holds the upstream disposable. If nextFunction
 * throws, the original error and the new one are delivered together in an lc.a. The fallback is
 * subscribed through a g_2 built from this observer and the downstream.
 */
package rx.single;

import app.util.AppUtils;

import ic.s_2;
import ic.t_2;
import ic.u_2;

import java.util.concurrent.atomic.AtomicReference;

import rc.g_2;

/**
 * Resumes a Single with a fallback Single if the first one signals an error.
 *
 * @param <T> the value type
 */
public final class SingleResumeNext<T> extends s_2<T> {

    public final u_2<? extends T> source;

    public final nc.d_2<? super Throwable, ? extends u_2<? extends T>> nextFunction;

    public SingleResumeNext(u_2 source, pc.a.h_2 nextFunction) {
        this.source = source;
        this.nextFunction = nextFunction;
    }

    @Override
    public final void d(t_2<? super T> downstream) {
        source.a(new ResumeNextObserver<T>(downstream, nextFunction));
    }

    public static final class ResumeNextObserver<T> extends AtomicReference<kc.b_2> implements t_2<T>, kc.b_2 {

        public final t_2<? super T> downstream;

        public final nc.d_2<? super Throwable, ? extends u_2<? extends T>> nextFunction;

        public ResumeNextObserver(t_2<? super T> downstream,
                           nc.d_2<? super Throwable, ? extends u_2<? extends T>> nextFunction) {
            this.downstream = downstream;
            this.nextFunction = nextFunction;
        }

        @Override
        public final void b(kc.b_2 disposable) {
            // This observer is passed downstream as the disposable only when oc.b_2.m returns true
            // for the given one.
            if (oc.b_2.m(this, disposable)) {
                downstream.b(this);
            }
        }

        @Override
        public final void onError(Throwable e) {
            u_2<? extends T> nextSource;

            try {
                Object nextOrNull = nextFunction.apply(e);
                pc.b_2.b(nextOrNull, "The nextFunction returned a null SingleSource.");
                nextSource = (u_2<? extends T>) nextOrNull;
            } catch (Throwable ex) {
                AppUtils.rethrowIfFatal(ex);
                downstream.onError(new lc.a(e, ex));
                return;
            }

            // Downstream still holds this observer as its disposable from the first subscription,
            // so disposing it keeps working after the switch to the fallback.
            nextSource.a(new g_2<T>(this, downstream));
        }

        @Override
        public final void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public final void d() {
            // Disposal acts on whatever disposable is currently stored in this reference.
            oc.b_2.c(this);
        }

        @Override
        public final boolean f() {
            return oc.b_2.h(get());
        }
    }
}
