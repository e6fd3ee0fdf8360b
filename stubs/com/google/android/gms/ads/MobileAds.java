// Stand-in for Google Mobile Ads (not the real library): no ad network is contacted; ads loaded through these
// stand-ins are plain placeholders.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    public static synchronized void initialize(Context context) {
        initialized = true;
    }
}
