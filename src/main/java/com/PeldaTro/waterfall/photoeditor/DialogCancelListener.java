/*
 * Logs an info line and closes the dialog it was built with; FilterLockClickListener attaches it
 * to the rewarded-ad dialog's close icon.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelListener(Dialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
