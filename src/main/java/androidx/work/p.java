package androidx.work;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Sets a dialog's message text and gravity, then hands back the next thing the caller needs.
 */
public final class p {
    public static View b(TextView textView, String text, int gravity, Dialog dialog, int id) {
        textView.setText(text);
        textView.setGravity(gravity);
        return dialog.findViewById(id);
    }

    public static Window c(TextView textView, String text, int gravity, Dialog dialog) {
        textView.setText(text);
        textView.setGravity(gravity);
        return dialog.getWindow();
    }
}
