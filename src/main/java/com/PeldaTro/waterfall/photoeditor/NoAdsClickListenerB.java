/*
 * Handles the close button of the reward dialog opened by SbglockClickListener. It logs one line
 * and dismisses the dialog, leaving the feature locked.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class NoAdsClickListenerB implements View.OnClickListener {
    final Dialog dialog;

    public NoAdsClickListenerB(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
