// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads). It reaches no network and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
