// Stand-in for a Task-to-RxJava bridge (not the real library): the observer slot holding the upstream Disposable.
package adapters;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class TaskAdapter {
    public static class AtomicObserver extends AtomicReference<Disposable> {
        public final SingleObserver<Object> downstream;

        public AtomicObserver(SingleObserver<Object> downstream) {
            this.downstream = downstream;
        }

        /** Ends the bridge: nothing more is delivered. */
        public void finish() {
            lazySet(DisposableHelper.DISPOSED);
        }
    }
}
