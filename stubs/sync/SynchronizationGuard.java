// Stand-in for the datatransport runtime's SynchronizationGuard (not the real library): the critical-section callback type.
package sync;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
