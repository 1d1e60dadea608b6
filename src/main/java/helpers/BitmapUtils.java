/*
 * Static helpers with no state of their own; cacheBackground is the only one that writes
 * elsewhere, into the static field of whichever eraser screen the context is.
 */
package helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.PeldaTro.waterfall.photoeditor.StickerEraseActivity;
import com.PeldaTro.waterfall.photoeditor.StickerEraseActivity1;

/**
 * Bitmap helpers of the two eraser screens.
 */
public class BitmapUtils {

    /**
     * Decodes a drawable resource at exactly width x height.
     */
    public static Bitmap decodeResized(Context context, int resId, int width, int height) {
        // The full-size decode is only a temporary; the aspect ratio is not kept, so the result is
        // stretched to exactly the given size.
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), resId), width, height, true);
    }

    /**
     * Keeps the chosen background, at its own size, in the screen's static cachedBitmap, which the
     * screen recycles in onDestroy.
     */
    public static void cacheBackground(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // Any context that is not StickerEraseActivity1 writes StickerEraseActivity's field,
        // whatever its type.
        if (context instanceof StickerEraseActivity1) {
            StickerEraseActivity1.cachedBitmap = bitmap;
        } else {
            StickerEraseActivity.cachedBitmap = bitmap;
        }
    }

    /**
     * Scales the bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The smaller ratio wins so both sides fit: 2000 x 1000 into 1080 x 1500 gives min(0.54,
        // 1.5) = 0.54, so 1080 x 540. A ratio above 1 enlarges a small bitmap.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * The original's pixels wherever the edited bitmap (of the same size) kept them, with the
     * edited bitmap's alpha.
     */
    public static Bitmap mergeWithOriginal(Bitmap original, Bitmap edited) {
        Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The edited bitmap goes down first so its alpha becomes the destination that the next
        // draw is masked by.
        canvas.drawBitmap(edited, 0, 0, null);
        Paint paint = new Paint();
        // SRC_IN keeps the source, the original, only where the destination has alpha and scaled
        // by it; fully erased pixels stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(original, 0, 0, paint);
        return result;
    }

    public static int dpToPx(Context context, float dp) {
        // At density 2.0, 42 dp gives 84 px; the result is rounded to the nearest pixel.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
