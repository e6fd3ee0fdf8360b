// Stand-in for Mozilla's telemetry library (not the real library): the default search engine, as the app's
// provider names it.
package org.mozilla.telemetry.measurement;

public class DefaultSearchMeasurement {
    private DefaultSearchEngineProvider provider;

    public void setDefaultSearchEngineProvider(DefaultSearchEngineProvider provider) {
        this.provider = provider;
    }

    public String flush() {
        return provider == null ? null : provider.getDefaultSearchEngineIdentifier();
    }

    public interface DefaultSearchEngineProvider {
        String getDefaultSearchEngineIdentifier();
    }
}
