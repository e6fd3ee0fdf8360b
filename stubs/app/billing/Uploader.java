// Stand-in for the datatransport Uploader (not the real library): the owner of the event store.
package app.billing;

import store.EventStore;

public final class Uploader {
    public final EventStore eventStore;

    public Uploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
