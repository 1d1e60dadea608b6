/*
 * Sends a tap to GalleryActivity, putting an interstitial first on taps that the click count
 * shared with the other interstitial listeners picks. An ad tap shows a loading dialog and starts
 * a countdown stored on the owner activity, and when it ends the countdown shows the ad.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import ads.AdState;
import util.DialogHelper;
import util.ActivityLauncher;

public final class ThirdInterstitialClickListener implements View.OnClickListener {
    public final Getphoto owner;

    public ThirdInterstitialClickListener(Getphoto owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AdState.selectedFeature = 6;
        // Taps from every interstitial listener count, so if another listener raised the count to
        // 3, this tap makes it 4 and takes the ad branch.
        AdState.clickCount = AdState.clickCount + 1;

        // An interstitial is shown on the second click and on every fourth click
        if (AdState.clickCount == 2 || AdState.clickCount % 4 == 0) {

            final Dialog dialog = DialogHelper.create(owner, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            DialogHelper.setBackgroundAndCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, false);

            if (owner.timer != null) {
                owner.timer.cancel();
            }

            owner.timer = new ThirdInterstitialCountdownTimer(ThirdInterstitialClickListener.this, owner.delayMillis,
                    dialog);
            owner.timer.start();
            dialog.show();

        } else {
            ActivityLauncher.launch(owner, GalleryActivity.class);
        }
    }
}
