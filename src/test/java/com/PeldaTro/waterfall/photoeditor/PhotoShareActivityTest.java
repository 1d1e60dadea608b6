/*
 * Robolectric tests for PhotoShareActivity, which shows the edited photo from AdState.sharedBitmap
 * and offers viewing it, sharing it, going home and more feature cards. open stores a 3 by 7
 * bitmap as sharedBitmap before the activity is built, because the preview is expected to show
 * that very bitmap. It then idles the main looper. Tests click views and check the intents started
 * (popped with getNextStartedActivity), the dialogs and toasts, the pager adapters, and the
 * AdState fields a card sets.
 */
package com.PeldaTro.waterfall.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ads.AdState;
import common.LandscapeBackgroundFragment;
import common.LandscapeFramesFragment;
import common.PortraitBackgroundFragment;
import common.PortraitFramesFragment;

@RunWith(RobolectricTestRunner.class)
public class PhotoShareActivityTest {

    static PhotoShareActivity open() {
        // The odd 3 by 7 size lets the checks below identify this bitmap by its height.
        AdState.sharedBitmap = Bitmap.createBitmap(3, 7, Bitmap.Config.ARGB_8888);
        PhotoShareActivity activity = Robolectric.buildActivity(PhotoShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String started(PhotoShareActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsSharesPreviewsAndLikes() {
        PhotoShareActivity activity = open();
        ImageView preview = activity.findViewById(R.id.image_view_preview);
        // The same object, not a copy, is expected in the preview.
        assertSame(AdState.sharedBitmap, ((BitmapDrawable) preview.getDrawable()).getBitmap());

        preview.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        Uri uri = view.getData();
        // The view URI comes from the app's FileProvider authority.
        assertEquals("com.PeldaTro.waterfall.photoeditor", uri.getAuthority());
        // The URI's last segment names a file in the cache directory. Decoding it with height 7
        // shows it is the shared bitmap written out.
        File file = new File(activity.getCacheDir(), uri.getLastPathSegment());
        assertEquals(7, BitmapFactory.decodeFile(file.getPath()).getHeight());

        activity.findViewById(R.id.linear_layout_share_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.PeldaTro.waterfall.photoeditor",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The shared image is attached as EXTRA_STREAM.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.imageViewlike).performClick();
        // The like view finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoPhotoPreviewAndShareStartNothing() {
        PhotoShareActivity activity = open();
        // Cleared after opening, so the preview was set up but the clicks find no photo.
        AdState.sharedBitmap = null;
        activity.findViewById(R.id.image_view_preview).performClick();
        activity.findViewById(R.id.linear_layout_share_more).performClick();
        assertEquals("Could not save the photo", ShadowToast.getTextOfLatestToast());
        // Neither click started anything; the latest toast explains why.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pagersCardsAndBack() {
        PhotoShareActivity activity = open();
        // Two pages per pager: portrait at position 0, landscape at position 1.
        assertEquals(2, activity.topPager.getAdapter().getCount());
        PhotoShareActivity.BackgroundPagerAdapter bg = (PhotoShareActivity.BackgroundPagerAdapter) activity.topPager.getAdapter();
        assertTrue(bg.getItem(0) instanceof PortraitBackgroundFragment);
        assertTrue(bg.getItem(1) instanceof LandscapeBackgroundFragment);
        PhotoShareActivity.FramePagerAdapter frames = (PhotoShareActivity.FramePagerAdapter) activity.subPager.getAdapter();
        assertTrue(frames.getItem(0) instanceof PortraitFramesFragment);
        assertTrue(frames.getItem(1) instanceof LandscapeFramesFragment);

        activity.findViewById(R.id.neon).performClick();
        // The neon card sets feature 6 and returns to Getphoto.
        assertEquals(6, AdState.selectedFeature);
        assertEquals(Getphoto.class.getName(), started(activity));

        activity.findViewById(R.id.imageViewHome).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to go to home page?", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        // button1 dismisses the dialog and keeps the activity open.
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // After back, the dialog's other button goes home.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Getphoto.class.getName(), home.getComponent().getClassName());
        // CLEAR_TASK is expected on the home intent, and the share screen finishes.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedFilterCardOffersTheRewardedAd() {
        // unlockedFeatures is static and open does not clear it, so 12 is removed to make sure the
        // filter card is locked.
        AdState.unlockedFeatures.remove(12);
        PhotoShareActivity activity = open();
        View lock = activity.findViewById(R.id.filterlock);

        activity.findViewById(R.id.filter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // Closing the offer keeps the lock and starts nothing.
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With no rewarded ad, yes shows the toast, and the idle lets a new load fill rewardedAd.
        activity.rewardedAd = null;
        activity.findViewById(R.id.filter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.rewardedAd);

        // With an ad loaded, yes unlocks the card, sets feature 21 and returns to Getphoto.
        activity.findViewById(R.id.filter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, lock.getVisibility());
        assertEquals(21, AdState.selectedFeature);
        assertEquals(Getphoto.class.getName(), started(activity));
    }
}
