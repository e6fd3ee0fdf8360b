// Stand-in for Google Mobile Ads (not the real library): the marker of adapters that take network extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
