/*
 * Close button of the unlock dialog: it logs a message and dismisses the dialog, leaving the
 * feature locked and starting no ad.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class FirstRewardDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public FirstRewardDialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
