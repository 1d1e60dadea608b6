package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdGateInterstitialCallbackB extends FullScreenContentCallback {
    public final AdGateTimerB timer;

    public AdGateInterstitialCallbackB(AdGateTimerB a) {
        timer = a;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The gallery opens only after dismissal or a failed show, so the ad stays in front until
        // the user closes it.
        Intent i = new Intent(timer.clickListener.getphoto, GalleryActivity.class);
        timer.clickListener.getphoto.startActivity(i);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError e) {
        // An ad that can't be shown, such as one already used, is replaced, and the gallery
        // opens as on dismissal.
        timer.clickListener.getphoto.loadInterstitialAd();
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // An interstitial can be shown only once, so the next one is loaded as soon as this one
        // appears.
        timer.clickListener.getphoto.loadInterstitialAd();
    }
}
