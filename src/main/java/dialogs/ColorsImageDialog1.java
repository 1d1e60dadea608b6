/*
 * The caller sets the static image, calls applyImage to preview it and shows the dialog; the
 * button copies that bitmap to ColorsView1's static overlayImage and closes the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Window;
import android.widget.ImageView;

import com.PeldaTro.waterfall.photoeditor.ColorsView1;
import com.PeldaTro.waterfall.photoeditor.R;

/**
 * ColorsView1's overlay pick: shows the picked photo, and its button puts it on
 * ColorsView1.overlayImage.
 */
public class ColorsImageDialog1 extends Dialog {

    /**
     * Static, unlike ColorsImageDialog's field: every instance, its preview and its button read
     * the same bitmap, so the last assignment wins.
     */
    public static Bitmap image;
    public final ImageView imageView;

    public ColorsImageDialog1(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_overlay_image);
        this.imageView = findViewById(R.id.dialogImage);
        // The bitmap is read at click time, so the value applied is whatever the static field
        // holds then.
        findViewById(R.id.button).setOnClickListener(view -> {
            ColorsView1.overlayImage.setImageBitmap(image);
            dismiss();
        });
    }

    /**
     * Only refreshes the preview; call it after assigning image, or the old bitmap stays shown.
     */
    public void applyImage() {
        this.imageView.setImageBitmap(image);
    }
}
