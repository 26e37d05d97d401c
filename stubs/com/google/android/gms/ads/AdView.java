// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads). It reaches no network and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/** A banner: 50 dp high when its layout leaves the height open. */
public class AdView extends BaseAdView {

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs, 50);
    }

    public void loadAd(AdRequest adRequest) {
        invalidate();
    }
}
