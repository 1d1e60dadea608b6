// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves:
// only the members this app calls.
// The banner is an empty view: it shows nothing, so its unit, size and loads change nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * This stub requests nothing and notifies no one, whereas the SDK's loadAd fetches a banner in
     * the background and reports success or failure through the view's AdListener.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
