/*
 * Click handler that logs a fixed message and cancels the dialog it was built with;
 * PhotoShareActivity's back dialog uses it for its cancel button.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class CancelDialogListener implements View.OnClickListener
{
    public final Dialog dialog;

    @Override
    public void onClick(View view)
    {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }

    public CancelDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
