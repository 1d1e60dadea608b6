/*
 * Waits out the loading delay started by InterstitialClickListenerB. It then shows Getphoto's
 * loaded interstitial and hands its later events to InterstitialAdCallbackB, or, when no ad is
 * loaded, opens GalleryActivity and requests an ad.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

// Timer for feature 0
public final class InterstitialTimerB extends CountDownTimer {
    final InterstitialClickListenerB clickListener;
    final Dialog dialog;

    public InterstitialTimerB(InterstitialClickListenerB clickListener, long millisInFuture, Dialog dialog) {
        // A 50 ms tick is given, but onTick is empty, so only the total delay matters.
        super(millisInFuture, 50);
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // If no ad is loaded, the user isn't blocked: the gallery opens at once and a load starts
        // for a later tap.
        if (clickListener.getphoto.interstitialAd != null) {
            clickListener.getphoto.interstitialAd.show(clickListener.getphoto);
            dialog.cancel();
            clickListener.getphoto.interstitialAd.setFullScreenContentCallback(new InterstitialAdCallbackB(this));
        } else {
            Intent intent = new Intent(clickListener.getphoto, GalleryActivity.class);
            clickListener.getphoto.startActivity(intent);
            dialog.cancel();
            clickListener.getphoto.loadInterstitialAd();
        }
    }
}
