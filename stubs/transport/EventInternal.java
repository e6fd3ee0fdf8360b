// Stand-in for the datatransport runtime's EventInternal (not the real library): an event with its metadata.
package transport;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
    public final Map<String, String> metadata;

    public EventInternal(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        return new Builder(new HashMap<>(metadata));
    }

    public static final class Builder {
        private final Map<String, String> metadata;

        Builder(Map<String, String> metadata) {
            this.metadata = metadata;
        }

        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        /**
         * Checks no fields, unlike the real builder, which throws IllegalStateException when a
         * required one is unset.
         */
        public EventInternal build() {
            return new EventInternal(metadata);
        }
    }
}
