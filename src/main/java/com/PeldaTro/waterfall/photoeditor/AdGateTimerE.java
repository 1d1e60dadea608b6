/*
 * Waits getphoto.delayMillis behind the loading dialog, then takes one of two paths. If Getphoto
 * holds an interstitial, it shows it with an AdGateInterstitialCallbackE that opens
 * GalleryActivity once the ad closes. With no ad ready, it opens the gallery at once and asks for
 * a new ad.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

public final class AdGateTimerE extends CountDownTimer {
    public final Dialog dialog;

    public final AdGateClickListenerE clickListener;

    public AdGateTimerE(AdGateClickListenerE c, long millis, Dialog d) {
        // The 50 ms interval has no effect because onTick is empty; only the total delay matters.
        super(millis, 50);
        clickListener = c;
        dialog = d;
    }

    @Override
    public final void onTick(long m) {}

    @Override
    public final void onFinish() {
        if (clickListener.getphoto.interstitialAd != null) {
            clickListener.getphoto.interstitialAd.show(clickListener.getphoto);
            dialog.cancel();
            clickListener.getphoto.interstitialAd.setFullScreenContentCallback(new AdGateInterstitialCallbackE(this));
        }
        else {
            Intent k = new Intent(clickListener.getphoto, GalleryActivity.class);
            clickListener.getphoto.startActivity(k);
            dialog.cancel();
            clickListener.getphoto.loadInterstitialAd();
        }
    }
}
