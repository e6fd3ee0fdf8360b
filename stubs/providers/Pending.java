// Stand-in for Firebase components' Deferred (not the real library): the handler told when a provider is available.
package providers;

public interface Pending {
    interface ProviderListener {
        void onProviderReady(AnalyticsProvider provider);
    }
}
