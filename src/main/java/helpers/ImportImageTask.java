/*
 * Work is split: padding and scaling run on the thread that runs this task, while creating the
 * view and handing it to the screen run on the UI thread through runOnUiThread. The activity has
 * to be one of the two eraser screens, or the cast fails. The screen's fields are written together
 * on the UI thread with the loaded flag last, and the dialog is dismissed only after that, so
 * anything reacting to the dismissal finds the view and sizes in place.
 */
package helpers;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import com.PeldaTro.waterfall.photoeditor.EraseView;
import com.PeldaTro.waterfall.photoeditor.R;
import com.PeldaTro.waterfall.photoeditor.StickerEraseActivity;
import com.PeldaTro.waterfall.photoeditor.StickerEraseActivity1;

/**
 * Runs on a worker thread: gives the screen's photo a 42 dp transparent margin, fits it to the
 * screen's width by its height less 120 dp, then, on the UI thread, puts it in a new eraser view
 * centred in main_rel, hands the screen the view, the photo and its size, and closes the dialog.
 * With no photo the view holds no picture. The two eraser screens keep these under their own
 * names.
 */
public class ImportImageTask implements Runnable {
    public final BaseActivity activity;
    public final ProgressDialog dialog;

    public ImportImageTask(BaseActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The screen type picks every source and destination below; exactly one of screen and
        // screen1 is non-null.
        final StickerEraseActivity screen = activity instanceof StickerEraseActivity ? (StickerEraseActivity) activity : null;
        final StickerEraseActivity1 screen1 = screen == null ? (StickerEraseActivity1) activity : null;
        // The input comes from a static field of the screen class, not from the instance.
        final Bitmap photo = screen != null ? StickerEraseActivity.stickerBitmap : StickerEraseActivity1.resultBitmap;
        Bitmap fitted = null;
        if (photo != null) {
            // At density 3.0 the margin is 126 px per side, so a 500 x 400 photo becomes 752 x 652
            // before fitting.
            int margin = BitmapUtils.dpToPx(activity, 42.0f);
            Bitmap padded = Bitmap.createBitmap(photo.getWidth() + margin + margin, photo.getHeight() + margin + margin, Bitmap.Config.ARGB_8888);
            new Canvas(padded).drawBitmap(photo, margin, margin, null);
            // Each screen supplies its own size fields; the padded bitmap is scaled up or down to
            // fit them, keeping its ratio.
            fitted = screen != null ? BitmapUtils.resizeBitmap(padded, screen.mScreenWidth, screen.canvasHeight)
                    : BitmapUtils.resizeBitmap(padded, screen1.viewWidth, screen1.viewHeight);
        }
        // Effectively final copy for the inner runnable; null when there was no photo.
        final Bitmap picture = fitted;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EraseView view = new EraseView(activity, picture);
                // This id is how BrushSizeListener finds the view later.
                view.setId(R.id.eraseView);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                ((RelativeLayout) activity.findViewById(R.id.main_rel)).addView(view, params);
                // Sizes are those of the photo before padding and scaling, not of what the view
                // shows; 0 without a photo.
                int width = photo == null ? 0 : photo.getWidth();
                int height = photo == null ? 0 : photo.getHeight();
                if (screen != null) {
                    // Keeps the unpadded photo, the same object as the static input.
                    screen.originalBitmap = photo;
                    StickerEraseActivity.mImageWidth = width;
                    StickerEraseActivity.mImageHeight = height;
                    screen.eraseView = view;
                    // Set last in the branch, after the view and sizes are stored.
                    screen.im_done = true;
                } else {
                    screen1.originalBitmap = photo;
                    StickerEraseActivity1.targetWidth = width;
                    StickerEraseActivity1.targetHeight = height;
                    screen1.canvasView = view;
                    // Set last in the branch, after the view and sizes are stored.
                    screen1.isLoaded = true;
                }
                // Closing the dialog last means any dismiss listener runs with the eraser view
                // already added and handed over.
                dialog.dismiss();
            }
        });
    }
}
