/*
 * Waits out the delay given by the click listener while the loading dialog is up. It then shows
 * the owner's interstitial if one is loaded; otherwise it opens GalleryActivity, dismisses the
 * dialog and requests a new interstitial.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

public final class FirstInterstitialCountdownTimer extends CountDownTimer {
    public final Dialog dialog;
    public final FirstInterstitialClickListener clickListener;


    public FirstInterstitialCountdownTimer(FirstInterstitialClickListener clickListener, long t, Dialog dialog) {
        // The 50 ms interval only drives the empty onTick; onFinish runs once, after t
        // milliseconds.
        super(t, 50);
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        if (clickListener.owner.interstitialAd != null) {
            clickListener.owner.interstitialAd.show(clickListener.owner);
            dialog.cancel();
            clickListener.owner.interstitialAd.setFullScreenContentCallback(new AdGateInterstitialCallbackF(this));
        } else {
            Intent intent = new Intent(clickListener.owner, GalleryActivity.class);
            clickListener.owner.startActivity(intent);
            dialog.cancel();
            clickListener.owner.loadInterstitialAd();
        }
    }
}
