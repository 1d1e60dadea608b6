/*
 * Process-wide static slot; PhotoEditorActivity reads it but does not reset it.
 */
package common;

import android.graphics.Bitmap;

/**
 * The picture StickerEraseActivity hands back to the photo editor (openFrom "openFromEdit").
 */
public class BitmapHolder {
    public static Bitmap editedBitmap;
}
