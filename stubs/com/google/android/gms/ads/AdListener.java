// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads). It reaches no network and shows no ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
