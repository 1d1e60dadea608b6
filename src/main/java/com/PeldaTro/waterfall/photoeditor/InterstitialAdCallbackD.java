/*
 * Follows the full-screen events of an interstitial started by InterstitialTimerD. Each shown ad
 * triggers a load of its successor on Getphoto. Dismissal, or a failure to show, ends with
 * GalleryActivity started from Getphoto.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAdCallbackD extends FullScreenContentCallback {
    final InterstitialTimerD timer;

    public InterstitialAdCallbackD(InterstitialTimerD timer) {
        this.timer = timer;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Loading here means a replacement may already be ready when clickCount next picks the ad
        // path.
        timer.clickListener.getphoto.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // An ad that can't be shown, such as one already used, is replaced, and the gallery
        // opens as on dismissal.
        timer.clickListener.getphoto.loadInterstitialAd();
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Intent intent = new Intent(timer.clickListener.getphoto, GalleryActivity.class);
        timer.clickListener.getphoto.startActivity(intent);
    }
}
