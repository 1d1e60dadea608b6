/*
 * A click listener that cancels the dialog it was built with, so any view can act as that dialog's
 * close button.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

public final class DialogDismissListener implements View.OnClickListener {

    private final Dialog dialog;

    public DialogDismissListener(@NonNull final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
