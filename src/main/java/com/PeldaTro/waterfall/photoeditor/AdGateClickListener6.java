/*
 * Takes a tap on a Getphoto feature button to GalleryActivity, showing an interstitial ad first on
 * gated taps. onClick writes feature code 20 to AdState and counts the tap in the counter shared
 * with the other gate listeners. A gated tap shows a loading dialog and installs a new AdGateTimer
 * as getphoto.timer. When the timer finishes, it either shows the loaded interstitial with
 * AdGateDismissCallback attached, which opens the gallery after the ad, or opens the gallery at
 * once when no ad is loaded. Each timer outcome leads to a new interstitial load request, whether
 * the ad is shown, fails or is missing.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import androidx.annotation.NonNull;

import ads.AdState;
import util.DialogHelper;
import util.ActivityLauncher;

public final class AdGateClickListener6 implements View.OnClickListener {

    public final Getphoto getphoto;

    public AdGateClickListener6(Getphoto act) {
        this.getphoto = act;
    }

    @Override
    public void onClick(View view) {
        // Each listener writes its own value to AdState.selectedFeature.
        AdState.selectedFeature=20;
        // The counter is shared via AdState, so taps on every gate listener's button move the same
        // count.
        AdState.clickCount++; //Increment the counter
        // Only the second click and every fourth click go through an ad
        if (AdState.clickCount != 2 && AdState.clickCount % 4 != 0) {
            ActivityLauncher.launch(getphoto,GalleryActivity.class);
            return;
        }
        // Show the ad loading dialog
        final Dialog dialog = DialogHelper.create(getphoto, Window.FEATURE_NO_TITLE, R.layout.adsloading);
        // Passing false keeps the dialog from being cancelled; onFinish closes it on either
        // branch.
        DialogHelper.setBackgroundAndCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
        // Start the ad gate timer
        if (getphoto.timer != null) getphoto.timer.cancel();
        // Cancelling the earlier timer first means only this gate's onFinish will run.
        getphoto.timer = new AdGateTimer(this, getphoto.delayMillis, dialog);
        getphoto.timer.start();
        dialog.show();
    }

    private static final class AdGateTimer extends CountDownTimer {

        private final AdGateClickListener6 clickListener;
        private final Dialog dialog;

        AdGateTimer(@NonNull final AdGateClickListener6 clickListener,
                    long millisInFuture, @NonNull final Dialog dialog) {
            // onTick is empty, so the 50 ms interval has no effect; the delay is
            // getphoto.delayMillis.
            super(millisInFuture, 50);
            this.clickListener = clickListener;
            this.dialog = dialog;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Show interstitial ads
            if (clickListener.getphoto.interstitialAd != null) {
                clickListener.getphoto.interstitialAd.show(clickListener.getphoto);
                dialog.cancel();
                // With this callback attached, the gallery opens when the ad is dismissed or fails
                // to show.
                clickListener.getphoto.interstitialAd.setFullScreenContentCallback(new AdGateClickListener6.AdGateTimer.AdGateDismissCallback(this));
            } else {
                // Open the gallery
                Intent intent = new Intent(clickListener.getphoto, GalleryActivity.class);
                clickListener.getphoto.startActivity(intent);
                dialog.cancel();
                // No ad was loaded for this gated tap, so one is requested for the next.
                clickListener.getphoto.loadInterstitialAd();
            }
        }

        private static final class AdGateDismissCallback extends FullScreenContentCallback {

            private final AdGateClickListener6.AdGateTimer timer;

            AdGateDismissCallback(@NonNull final AdGateClickListener6.AdGateTimer timer) {
                this.timer = timer;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Loading the next ad starts while this one is on screen, since a shown ad is not
                // shown again.
                timer.clickListener.getphoto.loadInterstitialAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // An ad that can't be shown, such as one already used, is replaced, and the gallery
                // opens as on dismissal.
                timer.clickListener.getphoto.loadInterstitialAd();
                onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Open the gallery
                Intent intent = new Intent(timer.clickListener.getphoto, GalleryActivity.class);
                timer.clickListener.getphoto.startActivity(intent);
            }
        }
    }
}
