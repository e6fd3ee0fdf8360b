package com.dorradex.proxy;

/**
 * Baked-in network defaults.
 */
public final class NetworkDefaults {

    /**
     * Fallback proxy credential.
     */
    public static final String LEGACY_PROXY_CRED =
            "deaddeaddeaddeaddeaddeaddeaddead";

    /**
     * Private constructor keeps this a constants holder that is never instantiated.
     */
    private NetworkDefaults() { }
}
