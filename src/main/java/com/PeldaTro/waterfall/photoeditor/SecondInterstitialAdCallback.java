package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Continues navigation after the interstitial started by SecondInterstitialCountdownTimer closes.
 */
public final class SecondInterstitialAdCallback extends FullScreenContentCallback {
    public final SecondInterstitialCountdownTimer countdownTimer;

    public SecondInterstitialAdCallback(SecondInterstitialCountdownTimer countdownTimer) {
        this.countdownTimer = countdownTimer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The gallery opens once the user dismisses the ad, or the ad fails to show.
        Intent intent = new Intent(countdownTimer.clickListener.owner, GalleryActivity.class);
        countdownTimer.clickListener.owner.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // An ad that can't be shown, such as one already used, is replaced, and the gallery
        // opens as on dismissal.
        countdownTimer.clickListener.owner.loadInterstitialAd();
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Requests the next interstitial while this one is on screen, so a later gated click can
        // find one ready.
        countdownTimer.clickListener.owner.loadInterstitialAd();
    }
}
