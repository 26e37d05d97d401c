// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads). It reaches no network and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/** A native express ad: 80 dp high when its layout leaves the height open. Its ads hold no video. */
public class NativeExpressAdView extends BaseAdView {

    private final VideoController videoController = new VideoController();
    private AdListener adListener;

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs, 80);
    }

    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        invalidate();
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
