// Stand-in for Mozilla's telemetry library (org.mozilla.telemetry, not served; not the real library): builds
// pings from sessions, events and settings, stores them as files and uploads them through the client, each step only
// while the configuration enables collection / upload.
package org.mozilla.telemetry;

import org.mozilla.telemetry.config.TelemetryConfiguration;
import org.mozilla.telemetry.event.TelemetryEvent;
import org.mozilla.telemetry.measurement.DefaultSearchMeasurement;
import org.mozilla.telemetry.net.TelemetryClient;
import org.mozilla.telemetry.ping.TelemetryCorePingBuilder;
import org.mozilla.telemetry.ping.TelemetryMobileEventPingBuilder;
import org.mozilla.telemetry.ping.TelemetryPingBuilder;
import org.mozilla.telemetry.schedule.TelemetryScheduler;
import org.mozilla.telemetry.storage.TelemetryStorage;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Telemetry {
    private final TelemetryConfiguration configuration;
    private final TelemetryStorage storage;
    private final TelemetryClient client;
    private final TelemetryScheduler scheduler;
    private final Map<String, TelemetryPingBuilder> pingBuilders = new LinkedHashMap<>();

    public Telemetry(TelemetryConfiguration configuration, TelemetryStorage storage, TelemetryClient client,
                     TelemetryScheduler scheduler) {
        this.configuration = configuration;
        this.storage = storage;
        this.client = client;
        this.scheduler = scheduler;
    }

    public Telemetry addPingBuilder(TelemetryPingBuilder builder) {
        pingBuilders.put(builder.getType(), builder);
        return this;
    }

    public Telemetry queuePing(String pingType) {
        if (!configuration.isCollectionEnabled()) {
            return this;
        }
        TelemetryPingBuilder builder = pingBuilders.get(pingType);
        if (builder == null) {
            throw new IllegalStateException("No ping builder for type " + pingType);
        }
        // This stub builds and stores the ping on the calling thread, while the library does this
        // work on a background executor.
        if (builder.canBuild()) {
            storage.store(builder.build());
        }
        return this;
    }

    public Telemetry queueEvent(TelemetryEvent event) {
        if (!configuration.isCollectionEnabled()) {
            return this;
        }
        TelemetryMobileEventPingBuilder builder = (TelemetryMobileEventPingBuilder) pingBuilders.get(TelemetryMobileEventPingBuilder.TYPE);
        if (builder == null) {
            throw new IllegalStateException("This configuration does not contain a mobile-event ping builder");
        }
        // Events are added and counted on the calling thread here, while the library queues this
        // step on the same background executor as its pings.
        builder.getEventsMeasurement().add(event);
        if (builder.getEventsMeasurement().getEventCount() >= configuration.getMaximumNumberOfEventsPerPing()) {
            queuePing(TelemetryMobileEventPingBuilder.TYPE);
        }
        return this;
    }

    public Telemetry scheduleUpload() {
        if (configuration.isUploadEnabled()) {
            scheduler.scheduleUpload(configuration);
        }
        return this;
    }

    public Telemetry recordSessionStart() {
        if (configuration.isCollectionEnabled()) {
            core().recordSessionStart();
        }
        return this;
    }

    public Telemetry recordSessionEnd() {
        if (configuration.isCollectionEnabled()) {
            core().recordSessionEnd();
        }
        return this;
    }

    public Telemetry setDefaultSearchProvider(DefaultSearchMeasurement.DefaultSearchEngineProvider provider) {
        core().getDefaultSearchMeasurement().setDefaultSearchEngineProvider(provider);
        return this;
    }

    private TelemetryCorePingBuilder core() {
        TelemetryPingBuilder builder = pingBuilders.get(TelemetryCorePingBuilder.TYPE);
        if (builder == null) {
            throw new IllegalStateException("This configuration does not contain a core ping builder");
        }
        return (TelemetryCorePingBuilder) builder;
    }

    public TelemetryConfiguration getConfiguration() {
        return configuration;
    }

    public TelemetryStorage getStorage() {
        return storage;
    }

    public TelemetryClient getClient() {
        return client;
    }

    public Collection<TelemetryPingBuilder> getBuilders() {
        return pingBuilders.values();
    }
}
