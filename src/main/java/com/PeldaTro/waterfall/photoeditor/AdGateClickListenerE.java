/*
 * Routes a Getphoto button tap either straight to GalleryActivity or, on an ad turn, through a
 * loading dialog and an AdGateTimerE that later shows the interstitial or opens the gallery.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import util.DialogHelper;
import util.ActivityLauncher;
import ads.AdState;

public final class AdGateClickListenerE implements View.OnClickListener {
    public final Getphoto getphoto;

    public AdGateClickListenerE(Getphoto g) {
        getphoto = g;
    }

    @Override
    public void onClick(View v) {
        AdState.selectedFeature = 2;
        // AdState.clickCount is static, so taps on every listener that bumps it share one count.
        // Traced: counts 1, 3, 5, 6 and 7 open the gallery, while 2, 4 and 8 take the ad path.
        AdState.clickCount++;
        // Show an interstitial on the 2nd click and on every 4th click
        if (AdState.clickCount == 2 || AdState.clickCount % 4 == 0) {
            Dialog dialog = DialogHelper.create(getphoto, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            DialogHelper.setBackgroundAndCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
            if (getphoto.timer != null) {
                getphoto.timer.cancel();
            }
            getphoto.timer = new AdGateTimerE(this, getphoto.delayMillis, dialog);
            getphoto.timer.start();
            dialog.show();
        } else ActivityLauncher.launch(getphoto, GalleryActivity.class);
    }
}
