package rx.single;

import app.ads.inject.ErrorConsumer;

import app.util.AppUtils;

import ic.s_2;
import ic.t_2;
import ic.u_2;

/**
 * Calls a consumer with the error of the upstream before passing the error on;
 * if the consumer throws, both errors are delivered to the downstream's onError.
 *
 * @param <T> the value type
 */
public final class SingleDoOnError<T> extends s_2<T> {

    public final u_2<T> source;

    public final nc.c_2<? super Throwable> onErrorConsumer;

    public SingleDoOnError(wc.b_2 source, ErrorConsumer onErrorConsumer) {
        this.source = source;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override
    public final void d(t_2<? super T> downstream) {
        // Nothing happens until a downstream subscribes; each subscriber gets its own observer.
        source.a(new DoOnErrorObserver(downstream));
    }

    /**
     * The observer that runs the error consumer.
     */
    public final class DoOnErrorObserver implements t_2<T> {

        public final t_2<? super T> downstream;

        public DoOnErrorObserver(t_2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void b(kc.b_2 disposable) {
            downstream.b(disposable);
        }

        @Override
        public final void onError(Throwable e) {
            try {
                // The consumer always runs before the downstream sees the error.
                onErrorConsumer.accept(e);
            } catch (Throwable ex) {
                // If AppUtils.rethrowIfFatal returns, the original error and the consumer's error
                // are wrapped together in lc.a, original first.
                AppUtils.rethrowIfFatal(ex);
                e = new lc.a(e, ex);
            }
            // The downstream gets exactly one onError, whether or not the consumer threw.
            downstream.onError(e);
        }

        @Override
        public final void onSuccess(T value) {
            downstream.onSuccess(value);
        }
    }
}
