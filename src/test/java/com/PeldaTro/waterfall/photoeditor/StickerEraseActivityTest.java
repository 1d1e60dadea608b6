/*
 * Robolectric tests of StickerEraseActivity's background eraser on a synthetic photo. Each test
 * hands the photo over through the static stickerBitmap, then waits for the asynchronous import
 * that creates eraseView. It drives the tools with synthetic touches given in photo coordinates
 * and reads back pixels from the view's final bitmap. The static helpers photo, v, drag and
 * waitFor and the colours A and C are shared with StickerEraseActivity1Test, so changing the photo
 * or the geometry changes both tests.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.PeldaTro.waterfall.photoeditor.activities.ArtActivity;
import com.PeldaTro.waterfall.photoeditor.activities.BgChangeActivity;
import com.PeldaTro.waterfall.photoeditor.activities.DripActivity;
import com.PeldaTro.waterfall.photoeditor.activities.Motion;
import com.PeldaTro.waterfall.photoeditor.activities.NeonActivity;
import com.PeldaTro.waterfall.photoeditor.activities.WingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import common.BitmapHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The background eraser on a 96 x 80 photo of four bands: A red 0-29, B a nearer red 30-49,
 * C blue 50-69, A again 70-95. At mdpi on a 360 dp screen the photo with its 42 px margin
 * (180 x 164) is shown at twice its size, so photo point (x, y) is view point 2(x+42), 2(y+42).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StickerEraseActivityTest {
    static final int A = Color.rgb(200, 0, 0);
    /**
     * A and B differ by only 10 in red, so the auto test can tell whether the tool joins them,
     * while C is far from both.
     */
    static final int B = Color.rgb(190, 0, 0);
    static final int C = Color.rgb(0, 0, 200);

    /**
     * Fills everything with A, then paints B and C into their bands by clipping before each
     * drawColor.
     */
    static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(96, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(A);
        canvas.clipRect(30, 0, 50, 80);
        canvas.drawColor(B);
        // Clips intersect by default, so without this REPLACE the C clip would meet the B band and
        // come out empty; REPLACE resets the clip to the whole photo first.
        canvas.clipRect(0, 0, 96, 80, android.graphics.Region.Op.REPLACE);
        canvas.clipRect(50, 0, 70, 80);
        canvas.drawColor(C);
        return photo;
    }

    /**
     * Maps a photo coordinate to a view coordinate on either axis by adding the 42 px margin and
     * doubling: photo 10 gives 2 × 52 = 104, and -20 gives 44, which falls inside the margin.
     */
    static float v(float photoPoint) {
        return 2 * (photoPoint + 42);
    }

    /**
     * Installs the photo, starts the activity with the given openFrom extra, and returns only once
     * eraseView exists. The one-element array lets the lambda passed to waitFor read the activity,
     * because a lambda can capture only effectively final locals.
     */
    StickerEraseActivity open(Bitmap photo, String openFrom) {
        StickerEraseActivity.stickerBitmap = photo;
        StickerEraseActivity[] a = new StickerEraseActivity[1];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerEraseActivity.class).putExtra("openFrom", openFrom);
        a[0] = Robolectric.buildActivity(StickerEraseActivity.class, intent).setup().get();
        // Open idles a second before polling; the first test shows that the progress dialog
        // appears within that second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> a[0].eraseView != null);
        // Runs any main-thread work that the import posted after eraseView appeared.
        ShadowLooper.idleMainLooper();
        return a[0];
    }

    /**
     * Polls up to 500 times, sleeping 10 ms of real time and then running the main looper on each
     * pass, so background work can post its results back. The wait is about 5 s at most.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
        // The condition is checked again after the loop, so a timeout fails the test instead of
        // returning silently.
        assertTrue(done.getAsBoolean());
    }

    /** One finger: down at the first point, moves through the rest, up at the last. */
    static void drag(View view, float... xy) {
        // Points come as x, y pairs, so the array needs an even length of at least two. With a
        // single pair, the down and up events land on the same spot and no move is sent.
        int n = xy.length;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < n; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1], 0));
    }

    /**
     * Reads the eraser's output at a photo point by mapping it to view pixels; v of a whole number
     * is always whole, so the int cast loses nothing.
     */
    static int pixel(EraseView view, float x, float y) {
        return view.getFinalBitmap().getPixel((int) v(x), (int) v(y));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Used for buttons that show a dialog while they work: it takes the latest dialog right after
     * the click and waits until that dialog closes, so if the click opened none, an older dialog
     * is the one checked.
     */
    static void clickAndWait(Activity a, int id) {
        click(a, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> !dialog.isShowing());
    }

    /**
     * Tool buttons show whether they are selected through a plain ColorDrawable background, and
     * the cast fails if the background is anything else.
     */
    static int colorOf(Activity a, int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void importFitsThePhotoWithItsMarginAndReadiesTheEraser() {
        StickerEraseActivity.stickerBitmap = photo();
        StickerEraseActivity a = Robolectric.buildActivity(StickerEraseActivity.class).setup().get();
        // Saving before the import has finished only shows a warning toast.
        click(a, R.id.save_image_btn);
        assertEquals(a.getString(R.string.import_img_warning), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Importing image", shadowOf(dialog).getMessage().toString());
        waitFor(() -> a.eraseView != null);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        Bitmap shown = a.eraseView.getFinalBitmap();
        // The photo with its margins is 96 + 84 = 180 by 80 + 84 = 164, and doubling gives 360 by
        // 328.
        assertEquals(360, shown.getWidth());
        assertEquals(328, shown.getHeight());
        assertEquals(A, pixel(a.eraseView, 10, 10));
        assertEquals(C, pixel(a.eraseView, 60, 70));
        // Photo x -20 falls inside the 42 px margin, which is fully transparent.
        assertEquals(0, pixel(a.eraseView, -20, 10));
        // These keep the photo's own size, and save later scales the result back to it.
        assertEquals(96, StickerEraseActivity.mImageWidth);
        assertEquals(80, StickerEraseActivity.mImageHeight);
        // The eraser starts selected: mcolor1 marks the selected tool button and mcolor marks the
        // others, as the background test also shows.
        assertEquals(a.getColor(R.color.mcolor1), colorOf(a, R.id.relativeLayoutEraser));
        assertEquals(View.VISIBLE, a.eraserLayout.getVisibility());
        assertFalse(a.undoButton.isEnabled());
        assertFalse(a.redoButton.isEnabled());
    }

    @Test
    public void eraserErasesARoundBrushAtTheOffset() {
        StickerEraseActivity a = open(photo(), "openFromEdit");
        a.seekBarSize.setProgress(10);
        // The offset label reads progress minus 150, so 130 shows -20, just as 110 shows -40 on
        // the auto tool.
        a.seekBarBrushOffset.setProgress(130);
        assertEquals("10", a.textViewSize.getText().toString());
        assertEquals("-20", a.textViewOffset.getText().toString());
        // The finger runs along photo y 40; the brush, 20 view px (10 photo px) higher, along y 30.
        drag(a.eraseView, v(5), v(40), v(20), v(40), v(60), v(40));
        // The stroke is narrow: y 25, 5 photo px above it, and the finger's own line at y 40 keep
        // A, and B at y 35 is untouched.
        assertEquals(0, pixel(a.eraseView, 10, 30));
        assertEquals(0, pixel(a.eraseView, 60, 30));
        assertEquals(A, pixel(a.eraseView, 10, 40));
        assertEquals(A, pixel(a.eraseView, 10, 25));
        assertEquals(B, pixel(a.eraseView, 40, 35));
        // One stroke makes one undo step.
        assertTrue(a.undoButton.isEnabled());
    }

    @Test
    public void restorePaintsTheOriginalBack() {
        StickerEraseActivity a = open(photo(), "openFromEdit");
        // This stroke erases through bands A and B along y 30.
        drag(a.eraseView, v(5), v(30), v(60), v(30));
        assertEquals(0, pixel(a.eraseView, 40, 30));
        click(a, R.id.relativeLayoutRestore);
        drag(a.eraseView, v(35), v(30), v(45), v(30));
        // Restore paints the original pixels back only under its own stroke, so x 35 to 45 returns
        // to B while x 10 stays clear.
        assertEquals(B, pixel(a.eraseView, 40, 30));
        assertEquals(0, pixel(a.eraseView, 10, 30));
    }

    @Test
    public void autoErasesTheConnectedColoursWithinTheThreshold() {
        StickerEraseActivity a = open(photo(), "openFromEdit");
        click(a, R.id.relativeLayoutAuto);
        assertEquals(View.VISIBLE, a.autoLayout.getVisibility());
        // With threshold 15 the fill spreads from A into B, which is 10 red away, but it stops at
        // C.
        a.seekBarThreshold.setProgress(15);
        a.seekBarOffset.setProgress(110);
        assertEquals("-40", a.textViewAutoOffset.getText().toString());
        // The finger is on the margin below the photo; the point is 20 photo px higher, in A.
        drag(a.eraseView, v(10), v(90));
        // The auto tool works in the background behind eraseView's loading dialog.
        waitFor(() -> !a.eraseView.loadingDialog.isShowing());
        assertEquals(0, pixel(a.eraseView, 10, 40));
        assertEquals(0, pixel(a.eraseView, 40, 40));
        assertEquals(C, pixel(a.eraseView, 60, 40));
        // This A band lies beyond C and is not connected to the touched point, so it keeps its
        // colour.
        assertEquals(A, pixel(a.eraseView, 80, 40));
        assertTrue(a.undoButton.isEnabled());
    }

    @Test
    public void extractKeepsTheInsideOrTheOutsideOfTheLasso() {
        StickerEraseActivity a = open(photo(), "openFromEdit");
        click(a, R.id.relativeLayoutExtract);
        assertEquals(View.VISIBLE, a.lassoCutLayout.getVisibility());
        click(a, R.id.inside_cut_lay);
        // Cutting with no lasso drawn changes nothing and adds no undo step.
        assertFalse("no lasso, no cut", a.undoButton.isEnabled());
        a.seekBarExtractOffset.setProgress(130);
        assertEquals("-20", a.textViewExtractOffset.getText().toString());
        // With a -20 view px offset (10 photo px up), this square at photo x 5 to 25, y 15 to 35
        // lands at y 5 to 25.
        drag(a.eraseView, v(5), v(15), v(25), v(15), v(25), v(35), v(5), v(35));
        click(a, R.id.inside_cut_lay);
        // An inside cut keeps only the lasso's inside: (15, 15) stays A, while (15, 30) below it
        // and (40, 15) beside it clear.
        assertEquals(A, pixel(a.eraseView, 15, 15));
        assertEquals(0, pixel(a.eraseView, 15, 30));
        assertEquals(0, pixel(a.eraseView, 40, 15));
        // Undo brings back the whole photo, and the lasso is drawn again before the second cut.
        a.eraseView.undo();
        drag(a.eraseView, v(5), v(15), v(25), v(15), v(25), v(35), v(5), v(35));
        click(a, R.id.outside_cut_lay);
        // An outside cut is the reverse: it clears the inside of the lasso and keeps everything
        // around it.
        assertEquals(0, pixel(a.eraseView, 15, 15));
        assertEquals(A, pixel(a.eraseView, 15, 30));
        assertEquals(B, pixel(a.eraseView, 40, 15));
    }

    @Test
    public void zoomScalesAndMovesMainRelAndDoesNotDraw() {
        StickerEraseActivity a = open(photo(), "openFromEdit");
        // Zoom hides the eraser options and sends touches to mainLayout instead of drawing.
        click(a, R.id.relativeLayoutZoom);
        assertEquals(View.GONE, a.eraserLayout.getVisibility());
        View main = a.mainLayout;
        drag(main, v(10), v(10), v(20), v(25));
        // A one-finger drag moves the layout by the finger's travel in view px: v(20) − v(10) = 20
        // across and v(25) − v(10) = 30 down.
        assertEquals(20, main.getTranslationX(), 0.01);
        assertEquals(30, main.getTranslationY(), 0.01);
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // This is a pinch: finger 0 goes down at (100, 100), finger 1 joins 100 px to its right,
        // and then the fingers move 200 px apart, so doubling the distance doubles the scale.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // ACTION_POINTER_DOWN with pointer index 1 packed above ACTION_POINTER_INDEX_SHIFT reports
        // that the second finger went down.
        main.dispatchTouchEvent(fingers(ids, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        main.dispatchTouchEvent(fingers(ids, MotionEvent.ACTION_MOVE, 200));
        assertEquals(2, main.getScaleX(), 0.01);
        assertEquals(2, main.getScaleY(), 0.01);
        // Neither gesture erased anything: the pixel is unchanged and no undo step exists.
        assertEquals(A, pixel(a.eraseView, 10, 10));
        assertFalse(a.undoButton.isEnabled());
    }

    /**
     * Builds a two-pointer event with finger 0 at (100, 100) and finger 1 apart px to its right;
     * after the coordinates come meta state, button state, x and y precision 1, then device, edge
     * flags, source and flags, all 0.
     */
    static MotionEvent fingers(MotionEvent.PointerProperties[] ids, int action, float apart) {
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100;
        at[0].y = 100;
        at[1].x = 100 + apart;
        at[1].y = 100;
        return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void undoAndRedoStepThroughStrokesAndAreEnabledExactlyWhenThereIsAStep() {
        StickerEraseActivity a = open(photo(), "openFromEdit");
        // The test makes two strokes, at y 10 and at y 60, and each one is an undo step.
        drag(a.eraseView, v(5), v(10), v(20), v(10));
        drag(a.eraseView, v(5), v(60), v(20), v(60));
        clickAndWait(a, R.id.imageViewUndo);
        // The latest stroke, at y 60, is undone first.
        assertEquals(0, pixel(a.eraseView, 10, 10));
        assertEquals(A, pixel(a.eraseView, 10, 60));
        assertTrue(a.undoButton.isEnabled());
        assertTrue(a.redoButton.isEnabled());
        clickAndWait(a, R.id.imageViewUndo);
        assertEquals(A, pixel(a.eraseView, 10, 10));
        // Back at the imported photo, there is nothing left to undo.
        assertFalse(a.undoButton.isEnabled());
        clickAndWait(a, R.id.imageViewRedo);
        // Redo re-applies only the y 10 stroke, so the y 60 stroke can still be redone.
        assertEquals(0, pixel(a.eraseView, 10, 10));
        assertEquals(A, pixel(a.eraseView, 10, 60));
        assertTrue(a.redoButton.isEnabled());
        drag(a.eraseView, v(80), v(40), v(90), v(40));
        assertFalse("a new stroke drops the redo steps", a.redoButton.isEnabled());
        assertTrue(a.undoButton.isEnabled());
    }

    @Test
    public void backgroundShowsTheNextPreviewAndSelectsNoTool() {
        StickerEraseActivity a = open(photo(), "openFromEdit");
        ImageView cover = a.backgroundCover;
        // Index 0 is the cover shown on opening, and each later entry is the preview after one
        // more click, wrapping round to tbg1 after tbg.
        int[] order = {R.drawable.tbg2, R.drawable.tbg1, R.drawable.tbg2, R.drawable.tbg3, R.drawable.tbg4,
                R.drawable.tbg5, R.drawable.tbg, R.drawable.tbg1};
        for (int i = 0; i < order.length; i++) {
            if (i > 0) {
                click(a, R.id.relativeLayoutBackground);
            }
            Bitmap shown = ((BitmapDrawable) cover.getDrawable()).getBitmap();
            // The preview is scaled to the 360 px view width, and comparing one pixel near the
            // corner with the resource's own corner pixel identifies which drawable is shown.
            assertEquals(360, shown.getWidth());
            assertEquals(BitmapFactory.decodeResource(a.getResources(), order[i]).getPixel(0, 0), shown.getPixel(5, 5));
        }
        // Picking a background deselects the eraser and marks the background button with mcolor1.
        assertEquals(a.getColor(R.color.mcolor), colorOf(a, R.id.relativeLayoutEraser));
        assertEquals(a.getColor(R.color.mcolor1), colorOf(a, R.id.relativeLayoutBackground));
    }

    @Test
    public void saveForTheEditorCropsScalesAndMergesWithTheOriginal() {
        StickerEraseActivity a = open(photo(), "openFromEdit");
        a.seekBarSize.setProgress(10);
        drag(a.eraseView, v(5), v(30), v(60), v(30));
        click(a, R.id.save_image_btn);
        Bitmap saved = BitmapHolder.editedBitmap;
        // The 84 px of margin on each side is cropped from the 360 × 328 view bitmap, leaving 192
        // × 160, and halving that gives the photo's 96 × 80.
        assertEquals(96, saved.getWidth());
        assertEquals(80, saved.getHeight());
        assertEquals(0, Color.alpha(saved.getPixel(20, 30)));
        // Pixels away from the stroke keep the photo's exact colours in every band.
        assertEquals(A, saved.getPixel(20, 50));
        assertEquals(B, saved.getPixel(40, 10));
        assertEquals(C, saved.getPixel(60, 60));
        // On the editor path the picture goes back through BitmapHolder.editedBitmap, and the
        // result is RESULT_OK with MESSAGE set to done.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("done", shadowOf(a).getResultIntent().getStringExtra("MESSAGE"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveGoesWhereOpenFromSaysAndClosesWithNoPicture() {
        // Each openFrom value sends the result to a different activity's static erasedBitmap, and
        // the loop saves once for each value.
        String[] from = {"openFromNeon", "openFromDrip", "openFromWing", "openFromBG", "openFromMotion", "openFromART"};
        for (String openFrom : from) {
            StickerEraseActivity a = open(photo(), openFrom);
            click(a, R.id.save_image_btn);
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            assertTrue(a.isFinishing());
        }
        Bitmap[] got = {NeonActivity.erasedBitmap, DripActivity.erasedBitmap, WingActivity.erasedBitmap, BgChangeActivity.erasedBitmap, Motion.erasedBitmap, ArtActivity.erasedBitmap};
        for (Bitmap bitmap : got) {
            // (10, 10) was never erased, so this shows each destination received the photo.
            assertEquals(A, bitmap.getPixel(10, 10));
        }
        // The field is cleared first, so the null check below can pass only if this save wrote
        // nothing.
        NeonActivity.erasedBitmap = null;
        // Even with a null photo, eraseView appears and save still finishes, but nothing is handed
        // over.
        StickerEraseActivity a = open(null, "openFromNeon");
        click(a, R.id.save_image_btn);
        assertTrue(a.isFinishing());
        assertNull(NeonActivity.erasedBitmap);
    }

    @Test
    public void backAsksBeforeLeaving() {
        StickerEraseActivity a = Robolectric.buildActivity(StickerEraseActivity.class).setup().get();
        // Back opens a confirm dialog instead of finishing.
        click(a, R.id.btn_back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit this page?", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        // button1 dismisses the dialog and stays on the page, while button, clicked below,
        // finishes the activity.
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        click(a, R.id.btn_back);
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertTrue(a.isFinishing());
    }
}
