// Stand-in for a library-internal lazy value (not the real library): work that resolves to a value when asked.
package sync;

public interface Runner {
    interface Work {
        Object resolve();
    }
}
