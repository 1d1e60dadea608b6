package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog using cancel, which also runs any cancel listener.
 */
public final class CancelDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    public CancelDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
