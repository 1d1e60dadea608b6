/*
 * Sends a tap to GalleryActivity, sometimes after a timed interstitial. It sets selectedFeature to
 * 0 and increments the shared clickCount. When the count qualifies, it shows a non-cancelable
 * loading dialog and starts an InterstitialTimerB that decides between the ad and the gallery.
 */
package com.PeldaTro.waterfall.photoeditor;

import static ads.AdState.clickCount;
import static ads.AdState.selectedFeature;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import util.ActivityLauncher;

public final class InterstitialClickListenerB implements View.OnClickListener {
    final Getphoto getphoto;

    public InterstitialClickListenerB(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        selectedFeature = 0;
        clickCount++;
        // The count is shared with the other listeners. Counts 1 to 8 give the ad path only at
        // counts 2, 4 and 8.
        if (clickCount == 2 || clickCount % 4 == 0) {
            Dialog dialog;
            dialog = new Dialog(getphoto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adsloading);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The loading dialog ignores back presses, so it stays up until the timer cancels it.
            dialog.setCancelable(false);
            // Any pending countdown on getphoto is stopped first, so only the newest countdown can
            // finish and act.
            if (getphoto.timer != null) {
                getphoto.timer.cancel();
            }
            getphoto.timer = new InterstitialTimerB(this, getphoto.delayMillis, dialog);
            getphoto.timer.start();
            dialog.show();
        } else {

            ActivityLauncher.launch(getphoto, GalleryActivity.class);
        }
    }
}
