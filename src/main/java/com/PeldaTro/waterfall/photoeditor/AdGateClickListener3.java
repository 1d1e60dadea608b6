/*
 * Opens GalleryActivity for a Getphoto feature button, sometimes after an interstitial ad. onClick
 * writes feature code 17 to AdState and increments the shared click counter. Taps other than the
 * gated ones launch the gallery immediately. A gated tap shows a loading dialog and starts an
 * AdGateTimer kept in getphoto.timer. On finish, the timer either shows getphoto.interstitialAd
 * and attaches AdGateDismissCallback, which reaches the gallery after the ad, or opens the gallery
 * itself when no ad is loaded. Each path that uses up or lacks an ad requests a new one through
 * loadInterstitialAd.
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

public final class AdGateClickListener3 implements View.OnClickListener {

    public final Getphoto getphoto;

    public AdGateClickListener3(Getphoto act) {
        this.getphoto = act;
    }

    @Override
    public void onClick(View view) {
        // Each listener writes its own value to AdState.selectedFeature.
        AdState.selectedFeature=17;
        // AdState.clickCount is shared by all the gate listeners, so this tap's position depends
        // on taps made on other buttons too.
        AdState.clickCount++; //Increment the counter
        // Only the second click and every fourth click go through an ad
        if (AdState.clickCount != 2 && AdState.clickCount % 4 != 0) {
            ActivityLauncher.launch(getphoto,GalleryActivity.class);
            return;
        }
        // Show the ad loading dialog
        final Dialog dialog = DialogHelper.create(getphoto, Window.FEATURE_NO_TITLE, R.layout.adsloading);
        // false is passed for cancelable, so the dialog stays up until the timer's onFinish
        // cancels it on either branch.
        DialogHelper.setBackgroundAndCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
        // Start the ad gate timer
        if (getphoto.timer != null) getphoto.timer.cancel();
        // Any earlier timer was cancelled on the previous line, so its dialog no longer gets
        // closed by its onFinish, and only this gate proceeds.
        getphoto.timer = new AdGateClickListener3.AdGateTimer(this, getphoto.delayMillis, dialog);
        getphoto.timer.start();
        dialog.show();
    }

    private static final class AdGateTimer extends CountDownTimer {

        private final AdGateClickListener3 clickListener;
        private final Dialog dialog;

        AdGateTimer(@NonNull final AdGateClickListener3 clickListener,
                    long millisInFuture, @NonNull final Dialog dialog) {
            // The 50 ms interval only paces the empty onTick; onFinish fires after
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
                // Set on the ad just shown so that its close or failure events lead to the
                // gallery.
                clickListener.getphoto.interstitialAd.setFullScreenContentCallback(new AdGateClickListener3.AdGateTimer.AdGateDismissCallback(this));
            } else {
                // Open the gallery
                Intent intent = new Intent(clickListener.getphoto, GalleryActivity.class);
                clickListener.getphoto.startActivity(intent);
                dialog.cancel();
                // Nothing was available to show, so a load is requested for the next gated tap.
                clickListener.getphoto.loadInterstitialAd();
            }
        }

        private static final class AdGateDismissCallback extends FullScreenContentCallback {

            private final AdGateClickListener3.AdGateTimer timer;

            AdGateDismissCallback(@NonNull final AdGateClickListener3.AdGateTimer timer) {
                this.timer = timer;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Once shown, this ad is spent, so the next load starts right away.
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
