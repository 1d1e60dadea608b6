package androidx.viewpager.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Builds a dialog with the given window feature and content layout.
 */
public final class a_2 {
    public static Dialog a(Context context, int windowFeature, int layout) {
        Dialog dialog = new Dialog(context);
        // The window feature must be requested before setContentView.
        dialog.requestWindowFeature(windowFeature);
        dialog.setContentView(layout);
        return dialog;
    }
}
