package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Same flow as the gate callbacks, but bound to FirstInterstitialCountdownTimer. The gallery opens
 * from its listener's Getphoto.
 */
public final class AdGateInterstitialCallbackF extends FullScreenContentCallback {
    public final FirstInterstitialCountdownTimer timer;

    public AdGateInterstitialCallbackF(FirstInterstitialCountdownTimer a) {
        timer = a;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Intent i = new Intent(timer.clickListener.owner, GalleryActivity.class);
        timer.clickListener.owner.startActivity(i);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError e) {
        // An ad that can't be shown, such as one already used, is replaced, and the gallery
        // opens as on dismissal.
        timer.clickListener.owner.loadInterstitialAd();
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // An interstitial can be shown only once, so the next one is loaded as soon as this one
        // appears.
        timer.clickListener.owner.loadInterstitialAd();
    }
}
