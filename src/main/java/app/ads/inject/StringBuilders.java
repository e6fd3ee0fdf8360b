package app.ads.inject;

/**
 * The shared start of the log messages built by string concatenation.
 */
public final class StringBuilders {
    public static StringBuilder newBuilder(String start) {
        // A new builder on every call, so callers never share one.
        return new StringBuilder(start);
    }
}
