/*
 * Drives StickerEraseActivity1 through a brush stroke, a lasso cut and a save, using
 * StickerEraseActivityTest's photo, its coordinate helper v and its drag helper. It then checks
 * the picture left in the static resultBitmap, and checks that the activity opens
 * PhotoEditorActivity and finishes. The geometry is the same as StickerEraseActivityTest's, so
 * photo points map to view points through v.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.PeldaTro.waterfall.photoeditor.activities.PhotoEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.PeldaTro.waterfall.photoeditor.StickerEraseActivityTest.A;
import static com.PeldaTro.waterfall.photoeditor.StickerEraseActivityTest.C;
import static com.PeldaTro.waterfall.photoeditor.StickerEraseActivityTest.drag;
import static com.PeldaTro.waterfall.photoeditor.StickerEraseActivityTest.photo;
import static com.PeldaTro.waterfall.photoeditor.StickerEraseActivityTest.v;
import static com.PeldaTro.waterfall.photoeditor.StickerEraseActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The other version's screen, on StickerEraseActivityTest's photo and geometry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StickerEraseActivity1Test {

    @Test
    public void sameToolsAndSaveLeavesTheMergedPictureAndOpensTheEditor() {
        // The photo is handed over through the static resultBitmap, the same field that save later
        // overwrites with the output.
        StickerEraseActivity1.resultBitmap = photo();
        StickerEraseActivity1 a = Robolectric.buildActivity(StickerEraseActivity1.class).setup().get();
        // The import completes asynchronously, so the test idles the delayed start, polls until
        // canvasView exists, and then runs whatever work was posted last.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> a.canvasView != null);
        ShadowLooper.idleMainLooper();
        a.sizeSeekBar.setProgress(10);
        drag(a.canvasView, v(5), v(30), v(60), v(30));
        a.findViewById(R.id.relativeLayoutExtract).performClick();
        // This lasso encloses photo x 50 to 90, y 50 to 75, and outside_cut_lay clears its inside,
        // so (70, 60) goes clear while (20, 50) and (60, 10) keep their colours.
        drag(a.canvasView, v(50), v(50), v(90), v(50), v(90), v(75), v(50), v(75));
        a.findViewById(R.id.outside_cut_lay).performClick();
        a.findViewById(R.id.save_image_btn).performClick();
        Bitmap saved = StickerEraseActivity1.resultBitmap;
        // The result is back at the photo's 96 px width rather than the 360 px view bitmap, which
        // is why photo coordinates are read directly below.
        assertEquals(96, saved.getWidth());
        // This point lies on the earlier size-10 stroke along y 30, so it is clear.
        assertEquals(0, Color.alpha(saved.getPixel(20, 30)));
        assertEquals(0, Color.alpha(saved.getPixel(70, 60)));
        assertEquals(A, saved.getPixel(20, 50));
        assertEquals(C, saved.getPixel(60, 10));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
