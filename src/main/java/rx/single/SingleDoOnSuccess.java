/*
 * Wraps each subscriber in an observer that passes the disposable and errors through unchanged
 * and, on success, runs the consumer before forwarding the value. If the consumer throws, the
 * throwable goes through AppUtils.rethrowIfFatal and is then sent to onError in place of the
 * value. The downstream therefore gets exactly one of the two terminal signals.
 */
package rx.single;

import app.util.AppUtils;

import ic.s_2;
import ic.t_2;
import ic.u_2;

/**
 * Calls a consumer with the success value of the upstream when the upstream completes normally.
 *
 * @param <T> the value type
 */
public final class SingleDoOnSuccess<T> extends s_2<T> {

    public final u_2<T> source;

    public final nc.c_2<? super T> onSuccessConsumer;

    public SingleDoOnSuccess(u_2<T> source, nc.c_2<? super T> onSuccessConsumer) {
        this.source = source;
        this.onSuccessConsumer = onSuccessConsumer;
    }

    @Override
    public final void d(t_2<? super T> downstream) {
        // Each subscription gets its own observer bound to that downstream, so nothing is shared
        // between subscribers.
        source.a(new DoOnSuccessObserver(downstream));
    }

    /**
     * The observer that runs the success consumer.
     */
    public final class DoOnSuccessObserver implements t_2<T> {

        public final t_2<? super T> downstream;

        public DoOnSuccessObserver(t_2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void b(kc.b_2 disposable) {
            downstream.b(disposable);
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public final void onSuccess(T value) {
            try {
                onSuccessConsumer.accept(value);
            } catch (Throwable ex) {
                AppUtils.rethrowIfFatal(ex);
                downstream.onError(ex);
                // Returning here keeps onSuccess from following the onError just sent.
                return;
            }
            downstream.onSuccess(value);
        }
    }
}
