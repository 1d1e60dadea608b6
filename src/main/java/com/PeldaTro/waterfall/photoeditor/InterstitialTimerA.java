/*
 * Counts down the delay behind the loading dialog started by InterstitialClickListenerA, then
 * either shows the interstitial that Getphoto holds or, when none is loaded, opens GalleryActivity
 * itself. Ticks do nothing, and only the finish matters.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

// Timer for feature 9
public final class InterstitialTimerA extends CountDownTimer {
    final InterstitialClickListenerA clickListener;
    final Dialog dialog;

    public InterstitialTimerA(InterstitialClickListenerA clickListener, long millisInFuture, Dialog dialog) {
        // The 50 ms interval only drives the empty onTick. The finish comes after millisInFuture,
        // which the listener takes from getphoto.delayMillis.
        super(millisInFuture, 50);
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A null ad means none has loaded, so the user goes straight to the gallery and a new load
        // is requested.
        if (clickListener.getphoto.interstitialAd != null) {
            clickListener.getphoto.interstitialAd.show(clickListener.getphoto);
            dialog.cancel();
            clickListener.getphoto.interstitialAd.setFullScreenContentCallback(new FifthInterstitialAdCallback(this));
        } else {
            Intent intent = new Intent(clickListener.getphoto, GalleryActivity.class);
            clickListener.getphoto.startActivity(intent);
            dialog.cancel();
            clickListener.getphoto.loadInterstitialAd();
        }
    }
}
