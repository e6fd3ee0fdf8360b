// A stand-in for Google measurement-library feature flags (not the real library): no SDK collects here.
package measurement;

import java.util.Collections;
import java.util.List;

public final class FeatureFlags {
    public static final List<String> COLLECTION_SDKS = Collections.emptyList();
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    public static FeatureFlags get() {
        return INSTANCE;
    }

    public boolean enableCollection() {
        return !COLLECTION_SDKS.isEmpty();
    }
}
