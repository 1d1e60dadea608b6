/*
 * A process-wide static bitmap slot; the last assignment wins and this class never empties it.
 */
package com.PeldaTro.waterfall.photoeditor.activities;

import android.graphics.Bitmap;

/**
 * Holds the picture StickerEraseActivity saves for this screen (its openFrom). Nothing starts it.
 */
public class NeonActivity {
    public static Bitmap erasedBitmap;
}
