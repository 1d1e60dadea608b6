/*
 * Selects the eraser tool by simulating a tap once the import dialog closes, whatever closed it.
 */
package helpers;

import android.content.DialogInterface;

import com.PeldaTro.waterfall.photoeditor.R;

/**
 * When the import dialog closes, the picture is in its view: start on the eraser tool.
 */
public class ImportDismissListener implements DialogInterface.OnDismissListener {
    public final BaseActivity activity;

    public ImportDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // performClick runs the eraser button's own click listener, so the tool's setup lives in
        // one place.
        activity.findViewById(R.id.relativeLayoutEraser).performClick();
    }
}
