/*
 * Robolectric tests of PhotoEditorActivity. The activity shows a bitmap taken from static holders
 * and sends it to StickerEraseActivity for a result. When that result is OK, it swaps in
 * BitmapHolder.editedBitmap. Its save writes a PNG into AppDirectory.directory and opens
 * PhotoShareActivity. Pictures pass between screens only through static fields, so each test sets
 * the ones it relies on, and @Before clears StickerEraseActivity1.resultBitmap, which is shown in
 * preference to AdState.mainBitmap.
 */
package com.PeldaTro.waterfall.photoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.PeldaTro.waterfall.photoeditor.PhotoShareActivity;
import com.PeldaTro.waterfall.photoeditor.R;
import com.PeldaTro.waterfall.photoeditor.StickerEraseActivity;
import com.PeldaTro.waterfall.photoeditor.StickerEraseActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import ads.AdState;
import common.BitmapHolder;
import storage.AppDirectory;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorActivityTest {

    /**
     * Reads the bitmap straight out of the editor's ImageView; the casts only succeed if the view
     * holds a BitmapDrawable.
     */
    static Bitmap shown(Activity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.editor_image)).getDrawable()).getBitmap();
    }

    /**
     * Static fields outlive each test in this JVM, and a leftover eraser result would be shown
     * instead of the test's photo.
     */
    @Before
    public void noEraserResultLeft() {
        StickerEraseActivity1.resultBitmap = null;
    }

    @Test
    public void showsPhotoErasesSavesAndCloses() {
        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        AdState.mainBitmap = photo;
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        // assertSame checks that the view holds the very same object, not an equal copy.
        assertSame(photo, shown(activity));

        activity.findViewById(R.id.editor_erase).performClick();
        ShadowActivity.IntentForResult erase = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StickerEraseActivity.class.getName(), erase.intent.getComponent().getClassName());
        assertEquals("openFromEdit", erase.intent.getStringExtra("openFrom"));
        // The photo reaches the eraser through its static stickerBitmap, not through the intent.
        assertSame(photo, StickerEraseActivity.stickerBitmap);

        // What StickerEraseActivity's save hands back on the "openFromEdit" path.
        Bitmap edited = Bitmap.createBitmap(2, 5, Bitmap.Config.ARGB_8888);
        BitmapHolder.editedBitmap = edited;
        // receiveResult delivers the result for the request the erase button started above.
        shadowOf(activity).receiveResult(erase.intent, Activity.RESULT_OK,
                new Intent(activity, PhotoEditorActivity.class).putExtra("MESSAGE", "done"));
        assertSame(edited, shown(activity));

        // A new user's first run: the app folder does not exist yet.
        if (AppDirectory.directory.exists()) {
            for (File left : AppDirectory.directory.listFiles()) {
                left.delete();
            }
            // File.delete removes only an empty folder, so the files inside are deleted first.
            AppDirectory.directory.delete();
        }
        activity.findViewById(R.id.editor_save).performClick();
        File[] saved = AppDirectory.directory.listFiles();
        // Save creates the missing folder and writes exactly one PNG.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        // A height of 5 proves that the saved file is the edited 2 × 5 picture, not the 4 × 3
        // photo.
        assertEquals(5, BitmapFactory.decodeFile(saved[0].getPath()).getHeight());
        assertEquals(PhotoShareActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The share screen receives the picture through AdState.sharedBitmap.
        assertSame(edited, AdState.sharedBitmap);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eraserResultIsShownOnceThenTheGalleryPhoto() {
        Bitmap picked = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        Bitmap erased = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
        AdState.mainBitmap = picked;
        StickerEraseActivity1.resultBitmap = erased;
        assertSame(erased, shown(Robolectric.buildActivity(PhotoEditorActivity.class).setup().get()));
        // Showing the eraser result clears it, so the next editor falls back to mainBitmap.
        assertNull(StickerEraseActivity1.resultBitmap);
        assertSame(picked, shown(Robolectric.buildActivity(PhotoEditorActivity.class).setup().get()));
    }

    @Test
    public void cancelledEraseKeepsThePhoto() {
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        AdState.mainBitmap = photo;
        // The leftover editedBitmap must not be shown when the eraser is cancelled.
        BitmapHolder.editedBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        activity.findViewById(R.id.editor_erase).performClick();
        ShadowActivity.IntentForResult erase = shadowOf(activity).getNextStartedActivityForResult();
        // The cancelled result arrives with no data intent.
        shadowOf(activity).receiveResult(erase.intent, Activity.RESULT_CANCELED, null);
        assertSame(photo, shown(activity));
    }
}
