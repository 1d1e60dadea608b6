package androidx.work;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Gives a dialog's window a background colour and sets whether the dialog is cancelable.
 */
public final class a_2 {
    public static void f(int color, Window window, Dialog dialog, boolean cancelable) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.setCancelable(cancelable);
    }
}
