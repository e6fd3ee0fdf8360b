/*
 * Records a failed upload for the given events and sets the recipient's next call time to the
 * uploader's clock time plus the delay.
 */
package app.billing;

import sync.SynchronizationGuard;

import transport.TransportContext;

public final class ScheduledDispatch implements SynchronizationGuard.CriticalSection {
    public final Uploader service;
    public final Iterable events;
    public final TransportContext recipient;
    public final long delayMillis;

    public ScheduledDispatch(Uploader service, Iterable events, TransportContext recipient, long delayMillis) {
        this.service = service;
        this.events = events;
        this.recipient = recipient;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object execute() {
        Uploader uploader = this.service;
        Iterable events = this.events;
        TransportContext recipient = this.recipient;
        long delayMillis = this.delayMillis;
        uploader.eventStore.recordFailure(events);
        // Example: clock time 50000 and delayMillis 30000 store 80000 for recipient.
        uploader.eventStore.recordNextCallTime(uploader.clock.getTime() + delayMillis, recipient);
        return null;
    }
}
