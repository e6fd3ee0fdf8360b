// Stand-in for the datatransport PersistedEvent (not the real library): an event stored under an id.
package store;

import transport.EventInternal;
import transport.TransportContext;

public abstract class PersistedEvent {
    public abstract long getId();

    public abstract TransportContext getTransportContext();

    public abstract EventInternal getEvent();
}
