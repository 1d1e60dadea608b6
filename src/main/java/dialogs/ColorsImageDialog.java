/*
 * The caller sets image, calls applyImage to preview it and shows the dialog; the button then
 * copies the same bitmap to ColorsView's static overlayImage and closes the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Window;
import android.widget.ImageView;

import com.PeldaTro.waterfall.photoeditor.ColorsView;
import com.PeldaTro.waterfall.photoeditor.R;

/**
 * ColorsView's overlay pick: shows the picked photo, and its button puts it on
 * ColorsView.overlayImage.
 */
public class ColorsImageDialog extends Dialog {

    /**
     * Set by the caller; the preview reads it in applyImage and the button reads it again at click
     * time, so a later assignment changes what is applied.
     */
    public Bitmap image;
    public final ImageView imageView;

    public ColorsImageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_overlay_image);
        this.imageView = findViewById(R.id.dialogImage);
        // The dialog is dismissed only through this button's click after the overlay is set.
        findViewById(R.id.button).setOnClickListener(view -> {
            ColorsView.overlayImage.setImageBitmap(this.image);
            dismiss();
        });
    }

    /**
     * Only refreshes the preview; the dialog shows nothing until this is called after image is
     * set.
     */
    public void applyImage() {
        this.imageView.setImageBitmap(this.image);
    }
}
