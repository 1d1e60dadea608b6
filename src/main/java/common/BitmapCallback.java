/*
 * Stores one result into a caller-owned array at a fixed slot.
 */
package common;

import android.graphics.Bitmap;

/**
 * Puts a captured bitmap into slot index of bitmaps, where the thread that waits for it reads it.
 */
public class BitmapCallback {

    public final Bitmap[] bitmaps;
    public final int index;

    public BitmapCallback(Bitmap[] bitmaps, int index) {
        this.bitmaps = bitmaps;
        this.index = index;
    }

    public void onBitmapReady(Bitmap bitmap) {
        // Plain store; a second call replaces the first bitmap in the same slot.
        this.bitmaps[this.index] = bitmap;
    }
}
