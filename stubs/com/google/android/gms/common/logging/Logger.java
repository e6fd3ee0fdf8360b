// A stand-in for Google Play services (common.logging.Logger), not the real library.
package com.google.android.gms.common.logging;

public class Logger {
    private final String tag;

    /**
     * The prefixes are ignored, unlike the real logger, which puts them before messages.
     */
    public Logger(String tag, String... prefixes) {
        this.tag = tag;
    }
}
