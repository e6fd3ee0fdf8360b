// Stand-in for the datatransport runtime's TransportContext (not the real library): a backend name and a priority.
package transport;

import priority.Priority;

/**
 * Holds no extras, unlike datatransport's.
 */
public final class TransportContext {
    private final String backendName;
    private final Priority priority;

    public TransportContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }

    public TransportContext withPriority(Priority priority) {
        return new TransportContext(backendName, priority);
    }
}
