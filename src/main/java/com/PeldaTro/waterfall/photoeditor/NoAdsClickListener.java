/*
 * Handles the close button of the reward dialog opened by RewardLockClickListener. It logs one
 * info line and dismisses the dialog, unlocking nothing.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class NoAdsClickListener implements View.OnClickListener {
    final Dialog dialog;

    public NoAdsClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
