/*
 * Static helpers that split dialog setup into chained steps. The first creates the dialog with a
 * window feature and a layout. Later steps set the window background colour, or a message's text
 * and gravity, and each hands back the dialog's window or a child view for the next step.
 */
package util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Builds the app's small dialogs and sets their window background, message and cancelability,
 * each step handing back the next thing the caller needs.
 */
public final class DialogHelper {
    public static Dialog create(Context context, int windowFeature, int layout) {
        Dialog dialog = new Dialog(context);
        // The window feature must be requested before setContentView.
        dialog.requestWindowFeature(windowFeature);
        dialog.setContentView(layout);
        return dialog;
    }

    public static void setBackgroundAndCancelable(int color, Window window, Dialog dialog, boolean cancelable) {
        // The colour is an ARGB int wrapped in a ColorDrawable that fills the whole window
        // background.
        window.setBackgroundDrawable(new ColorDrawable(color));
        // With cancelable false, back presses and outside touches do not dismiss the dialog.
        dialog.setCancelable(cancelable);
    }

    public static View setBackgroundAndFind(int color, Window window, Dialog dialog, int id) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        // findViewById searches the dialog's content and returns null when the id is not in its
        // layout.
        return dialog.findViewById(id);
    }

    /**
     * The text view comes from an earlier step, and the id looked up here is independent of it, so
     * one call both fills the message and fetches the next view.
     */
    public static View setMessageAndFind(TextView textView, String text, int gravity, Dialog dialog, int id) {
        textView.setText(text);
        textView.setGravity(gravity);
        return dialog.findViewById(id);
    }

    public static Window setMessageAndGetWindow(TextView textView, String text, int gravity, Dialog dialog) {
        textView.setText(text);
        textView.setGravity(gravity);
        return dialog.getWindow();
    }
}
