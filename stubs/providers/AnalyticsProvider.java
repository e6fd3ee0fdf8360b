// Stand-in for Firebase components' Provider (not the real library): gives the provided instance.
package providers;

public interface AnalyticsProvider {
    Object get();
}
