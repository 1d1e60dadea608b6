/*
 * Sends a tap on a Getphoto feature button to GalleryActivity, inserting an interstitial ad on
 * gated taps. onClick records feature code 1 in AdState and advances the shared click counter. A
 * gated tap shows a loading dialog and starts an AdGateTimer that replaces getphoto.timer. When
 * the timer runs out, it shows the preloaded interstitial and hooks AdGateDismissCallback onto it
 * to open the gallery after the ad. If no ad is loaded, it opens the gallery directly. In every
 * outcome of the timer, Getphoto is asked to load a new interstitial: on show, on failed show, or
 * when none was present.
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

public final class AdGateClickListener4 implements View.OnClickListener {

    public final Getphoto getphoto;

    public AdGateClickListener4(Getphoto act) {
        this.getphoto = act;
    }

    @Override
    public void onClick(View view) {
        // Each listener writes its own value to AdState.selectedFeature.
        AdState.selectedFeature=1;
        // The count in AdState is shared by all gate listeners, so this button can land on an ad
        // tap because of earlier taps on other buttons.
        AdState.clickCount++; //Increment the counter
        // Only the second click and every fourth click go through an ad
        if (AdState.clickCount != 2 && AdState.clickCount % 4 != 0) {
            ActivityLauncher.launch(getphoto,GalleryActivity.class);
            return;
        }
        // Show the ad loading dialog
        final Dialog dialog = DialogHelper.create(getphoto, Window.FEATURE_NO_TITLE, R.layout.adsloading);
        // The dialog is set non-cancelable (false) and is closed only by the timer when it
        // finishes.
        DialogHelper.setBackgroundAndCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
        // Start the ad gate timer
        if (getphoto.timer != null) getphoto.timer.cancel();
        // Only the most recent timer remains active, because the one before was cancelled on the
        // previous line.
        getphoto.timer = new AdGateClickListener4.AdGateTimer(this, getphoto.delayMillis, dialog);
        getphoto.timer.start();
        dialog.show();
    }

    private static final class AdGateTimer extends CountDownTimer {

        private final AdGateClickListener4 clickListener;
        private final Dialog dialog;

        AdGateTimer(@NonNull final AdGateClickListener4 clickListener,
                    long millisInFuture, @NonNull final Dialog dialog) {
            // With onTick empty, the 50 ms interval changes nothing; the total delay comes from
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
                // This callback takes over after the ad: the gallery opens on dismissal or when
                // showing fails.
                clickListener.getphoto.interstitialAd.setFullScreenContentCallback(new AdGateClickListener4.AdGateTimer.AdGateDismissCallback(this));
            } else {
                // Open the gallery
                Intent intent = new Intent(clickListener.getphoto, GalleryActivity.class);
                clickListener.getphoto.startActivity(intent);
                dialog.cancel();
                // No ad existed for this tap, so one is requested for the next gated tap.
                clickListener.getphoto.loadInterstitialAd();
            }
        }

        private static final class AdGateDismissCallback extends FullScreenContentCallback {

            private final AdGateClickListener4.AdGateTimer timer;

            AdGateDismissCallback(@NonNull final AdGateClickListener4.AdGateTimer timer) {
                this.timer = timer;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The ad on screen cannot be reused, so a replacement load begins as soon as it
                // appears.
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
