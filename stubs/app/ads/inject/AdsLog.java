// A stand-in for the Google Mobile Ads SDK's internal logger, not the real library.
package app.ads.inject;

import android.util.Log;

public final class AdsLog {
    public static void log(String message) {
        Log.i("Ads", message);
    }
}
