/*
 * Drives the four frame screens end to end. Each is opened from Getphoto's art pages, gets its
 * main and overlay photos picked through GalleryActivity, and sends a photo through Adjust and
 * back. AdState's static fields carry every hand-off between screens, so resetState zeroes the
 * routing codes before each test. The helpers lay views out at a fixed size, send single touch
 * events, and poll until Adjust's save finishes.
 */
package com.PeldaTro.waterfall.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ads.AdState;
import common.ArtPageFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesTest {

    @Before
    public void resetState() {
        // These statics live on across tests in the process. A code left by an earlier test would
        // change which screen the checks below expect.
        AdState.selectedFeature = 0;
        AdState.sourceScreen = 0;
        AdState.overlayTarget = 0;
        AdState.pendingTarget = 0;
    }

    static Bitmap shown(View view) {
        // Throws ClassCastException when the view is not an ImageView or holds anything but a
        // bitmap drawable.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    static View layOut(View view) {
        // An exact 1000 by 300 size, so lists create holders for their first items and touch x
        // positions up to 1000 land inside.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 300);
        return view;
    }

    static void touch(View view, int action, float x) {
        // The arguments are downTime 0, the current event time, the action, x, y fixed at 10, and
        // meta state 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    /** Opens the screen, shows it a photo as the gallery does, and opens Adjust from it. */
    static Adjust adjustFrom(Class<? extends Activity> screenClass, Bitmap photo, int pendingTarget) {
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        ((ImageView) screen.findViewById(R.id.mainImage)).setImageBitmap(photo);
        // Hides the placeholder as a gallery pick does, which the placeholder test below confirms.
        screen.findViewById(R.id.placeholderLayout).setVisibility(View.GONE);
        screen.findViewById(R.id.adjustButton).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Adjust.class.getName(), started.getComponent().getClassName());
        assertSame(photo, AdState.bitmap);
        // pendingTarget names the screen that gets Adjust's result: 1 for ColorsView, 2 for
        // ColorsView1, 3 for landView and 4 for landframes, as the calls below pass.
        assertEquals(pendingTarget, AdState.pendingTarget);
        Adjust adjust = Robolectric.buildActivity(Adjust.class, started).setup().get();
        // Adjust's deferred step shows the filter view, which Save captures from.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return adjust;
    }

    static void saveAndWait(Adjust adjust) throws InterruptedException {
        adjust.findViewById(R.id.imageViewSaveAdjust).performClick();
        // Save completes asynchronously. This polls up to 100 times at 20 ms, about 2 s, idling
        // the main looper each time so posted work runs, until Adjust is finishing.
        for (int i = 0; i < 100 && !adjust.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(adjust.isFinishing());
    }

    static Bitmap photo(int color) {
        // A solid 2x2 colour, so any pixel checked shows the filter's effect.
        Bitmap photo = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    @Test
    public void eachPageOpensItsScreenWithTheTappedArt() {
        Getphoto home = Robolectric.buildActivity(Getphoto.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Pagers and screens pair by index: top to ColorsView, sub to ColorsView1, on to landView,
        // and on-sub to landframes.
        ViewPager[] pagers = {home.topPager, home.subPager, home.onPager, home.onSubPager};
        Class<?>[] screens = {ColorsView.class, ColorsView1.class, landView.class, landframes.class};
        for (int i = 0; i < 4; i++) {
            ArtPageFragment page = (ArtPageFragment) ((FragmentStatePagerAdapter) pagers[i].getAdapter()).getItem(0);
            RecyclerView list = (RecyclerView) layOut(page.getView());
            // Uses position 1 rather than 0, so the expected resource is page.images[1], passed as
            // the image extra.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(page.images[1], started.getIntExtra("image", 0));
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], started).setup().get();
            // The screen shows the extra's resource in artImage, checked through the resource id
            // the drawable was created from.
            assertEquals(page.images[1], shadowOf(((ImageView) screen.findViewById(R.id.artImage)).getDrawable())
                    .getCreatedFromResId());
        }
    }

    @Test
    public void thePlaceholderPicksTheMainPhotoThroughTheGallery() {
        // This order follows the sourceScreen codes 1 to 4, which put landframes before landView,
        // unlike the pendingTarget codes.
        Class<?>[] screens = {ColorsView.class, ColorsView1.class, landframes.class, landView.class};
        for (int i = 0; i < 4; i++) {
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i]).setup().get();
            View placeholder = screen.findViewById(R.id.placeholderLayout);
            placeholder.performClick();
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(i + 1, AdState.sourceScreen);
            // The pick reaches the screen through AdState right away; no activity result is
            // delivered.
            Robolectric.buildActivity(GalleryActivity.class, started).setup().get().findViewById(R.id.img).performClick();
            assertSame(AdState.pickedBitmap, shown(screen.findViewById(R.id.mainImage)));
            assertEquals(View.GONE, placeholder.getVisibility());
        }
    }

    @Test
    public void anOverlayPhotoGoesThroughTheDialogOrTheGalleryResult() {
        ColorsView colors = Robolectric.buildActivity(ColorsView.class).setup().get();
        colors.findViewById(R.id.overlayButton).performClick();
        Intent started = shadowOf(colors).getNextStartedActivity();
        assertEquals(1, AdState.overlayTarget);
        Robolectric.buildActivity(GalleryActivity.class, started).setup().get().findViewById(R.id.img).performClick();
        // ColorsView takes an overlay through its static imageDialog, which the pick shows. The
        // dialog's button closes it and copies the photo into overlayImage.
        assertTrue(ColorsView.imageDialog.isShowing());
        assertSame(AdState.pickedBitmap, shown(ColorsView.imageDialog.imageView));
        ColorsView.imageDialog.findViewById(R.id.button).performClick();
        assertFalse(ColorsView.imageDialog.isShowing());
        assertSame(AdState.pickedBitmap, shown(colors.findViewById(R.id.overlayImage)));

        landframes frames = Robolectric.buildActivity(landframes.class).setup().get();
        frames.findViewById(R.id.overlayButton).performClick();
        // landframes instead starts the gallery for a result, and the test hands the gallery's
        // result code and intent back by hand.
        ShadowActivity.IntentForResult forResult = shadowOf(frames).getNextStartedActivityForResult();
        assertEquals(3, AdState.sourceScreen);
        assertEquals(3, AdState.overlayTarget);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, forResult.intent).setup().get();
        gallery.findViewById(R.id.img).performClick();
        shadowOf(frames).receiveResult(forResult.intent, shadowOf(gallery).getResultCode(),
                shadowOf(gallery).getResultIntent());
        assertSame(AdState.pickedBitmap, AdState.overlayBitmap);
        assertSame(AdState.pickedBitmap, shown(frames.findViewById(R.id.overlayImage)));
    }

    @Test
    public void adjustFiltersThePhotoAndSaveCapturesItForTheScreen() throws InterruptedException {
        Bitmap photo = photo(Color.rgb(100, 150, 200));
        Adjust adjust = adjustFrom(ColorsView.class, photo, 1);
        assertEquals(View.VISIBLE, adjust.photoView.glView.getVisibility());

        // Contrast, then drag the bar three points to the left: 15 degrees, t = 0.3, so each
        // channel's distance from 128 grows by 1.3.
        layOut(adjust.recyclerView);
        // Item 1 of the tool list is contrast; item 0 is brightness, as the last test uses.
        adjust.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        DegreeSeekBar bar = adjust.degreeSeekBar;
        touch(bar, MotionEvent.ACTION_DOWN, 500);
        touch(bar, MotionEvent.ACTION_MOVE, 500 - 3 * bar.scale);
        assertEquals(15, bar.currentDegrees);
        // (100, 150, 200) is 28 below, 22 above and 72 above 128. Times 1.3 that is 36.4, 28.6 and
        // 93.6, giving 91.6, 156.6 and 221.6, which round to 92, 157 and 222.
        int filtered = Color.rgb(92, 157, 222);
        assertEquals(filtered, shown(adjust.photoView.imageView).getPixel(0, 0));

        View compare = adjust.findViewById(R.id.imageViewCompareAdjust);
        // Holding compare swaps in the original bitmap object itself; releasing it restores the
        // filtered image.
        touch(compare, MotionEvent.ACTION_DOWN, 0);
        assertSame(photo, shown(adjust.photoView.imageView));
        touch(compare, MotionEvent.ACTION_UP, 0);
        assertEquals(filtered, shown(adjust.photoView.imageView).getPixel(0, 0));

        saveAndWait(adjust);
        // The saved result lands in ColorsView's static mainImage. Pixel (1, 1) shows the whole
        // 2x2 image was filtered, not just one corner.
        assertEquals(filtered, shown(ColorsView.mainImage).getPixel(1, 1));
        // pendingTarget is back to 0 once the result has been delivered.
        assertEquals(0, AdState.pendingTarget);
    }

    @Test
    public void landscapeScreensGetTheirOwnResultAndCloseKeepsThePhoto() throws InterruptedException {
        Bitmap photo = photo(Color.rgb(10, 20, 30));
        // No tool is touched, so the photo comes back to landView (target 3) with its colour
        // unchanged.
        Adjust adjust = adjustFrom(landView.class, photo, 3);
        saveAndWait(adjust);
        assertEquals(Color.rgb(10, 20, 30), shown(landView.mainImage).getPixel(0, 0));

        // Saved before the deferred step shows the filter view: the photo still comes back.
        AdState.bitmap = photo(Color.BLUE);
        // Target 3 sends this bare Adjust's result to landView.
        AdState.pendingTarget = 3;
        saveAndWait(Robolectric.buildActivity(Adjust.class).setup().get());
        assertEquals(Color.BLUE, shown(landView.mainImage).getPixel(0, 0));

        adjust = adjustFrom(landframes.class, photo, 4);
        saveAndWait(adjust);
        assertEquals(Color.rgb(10, 20, 30), shown(landframes.mainImage).getPixel(0, 0));

        // Close finishes without saving, so landframes keeps the very bitmap object it had.
        adjust = adjustFrom(landframes.class, photo, 4);
        adjust.findViewById(R.id.imageViewCloseAdjust).performClick();
        assertTrue(adjust.isFinishing());
        assertSame(photo, shown(landframes.mainImage));
    }

    @Test
    public void theBarStopsAtFiftyAndChannelsStopAt255() {
        Adjust adjust = adjustFrom(ColorsView1.class, photo(Color.rgb(100, 150, 200)), 2);
        DegreeSeekBar bar = adjust.degreeSeekBar;
        touch(bar, MotionEvent.ACTION_DOWN, 900);
        // Twenty steps would be 100 degrees, but the bar stops at 50.
        touch(bar, MotionEvent.ACTION_MOVE, 900 - 20 * bar.scale);
        // 100 + 127.5 = 227.5 rounds to 228, while 277.5 and 327.5 are capped at 255.
        assertEquals(50, bar.currentDegrees);
        // Brightness, the first tool, adds 127.5 at 50.
        assertEquals(Color.rgb(228, 255, 255), shown(adjust.photoView.imageView).getPixel(0, 0));
        // The same distance to the right of the starting point stops at the negative limit.
        touch(bar, MotionEvent.ACTION_MOVE, 900 + 20 * bar.scale);
        assertEquals(-50, bar.currentDegrees);
    }
}
