// Stand-in for the datatransport AutoValue_PersistedEvent (not the real library).
package store;

import transport.EventInternal;
import transport.TransportContext;

public final class StoredEvent extends PersistedEvent {
    private final long id;
    private final TransportContext transportContext;
    private final EventInternal event;

    /**
     * Keeps a null context or event as given, unlike AutoValue, which throws NullPointerException.
     */
    public StoredEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public TransportContext getTransportContext() {
        return transportContext;
    }

    @Override
    public EventInternal getEvent() {
        return event;
    }
}
