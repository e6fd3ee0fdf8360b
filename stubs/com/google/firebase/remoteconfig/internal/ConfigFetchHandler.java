// Stand-in for Firebase Remote Config's ConfigFetchHandler (not the real library): no backend, a fetch answers with the cached task.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class ConfigFetchHandler {
    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(ConfigMetadataClient frcMetadata) {
        this.frcMetadata = frcMetadata;
    }

    /**
     * The real handler may fetch anew; this one never does.
     */
    public Task fetchIfCacheExpiredAndNotThrottled(Task cachedFetchConfigsTask, long minimumFetchIntervalInSeconds, Map extraHttpHeaders) {
        return cachedFetchConfigsTask;
    }
}
