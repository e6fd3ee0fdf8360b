// Stand-in for Google Mobile Ads (not the real library): an error reported when an ad fails to load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
