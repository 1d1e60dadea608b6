package com.applovin.impl.mediation.ads;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Gives a dialog's window a background colour, then finds a view in the dialog.
 */
public final class l_2 {
    public static View b(int color, Window window, Dialog dialog, int id) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return dialog.findViewById(id);
    }
}
