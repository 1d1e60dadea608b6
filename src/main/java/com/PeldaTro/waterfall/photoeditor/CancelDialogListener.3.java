package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog through cancel(), so any cancel listener also runs.
 */
public final class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
