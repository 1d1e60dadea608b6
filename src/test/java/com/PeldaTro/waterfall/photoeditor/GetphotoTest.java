/*
 * Robolectric tests for the Getphoto home activity. The first test checks everything opening it
 * does: the permission request, ad setup, the saved language, clearing the cache, the photo
 * directory, four tab layouts with their pagers, and the feature locks. The other tests act on
 * home after it opens: answering the permission prompt loads photo buckets, a preset
 * selectedFeature starts GalleryActivity at once, and a fake update manager's flow leads to its
 * result toast. They also cover the overflow popup and the exit dialog. AdState's selection, click
 * count and unlocked set are cleared before each test because home reads them while opening.
 */
package com.PeldaTro.waterfall.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.Permission;

import ads.AdState;
import home.UpdateCheckListener;
import storage.AppDirectory;

@RunWith(RobolectricTestRunner.class)
public class GetphotoTest {

    @Before
    public void resetState() {
        // Static state read by home as it opens, cleared so one test's clicks or unlocks cannot
        // change the next test's home.
        AdState.selectedFeature = 0;
        AdState.clickCount = 0;
        AdState.unlockedFeatures.clear();
    }

    private static Getphoto open() {
        // setup runs create, start and resume. The idle then runs tasks the activity posted while
        // opening, before any assertion.
        Getphoto home = Robolectric.buildActivity(Getphoto.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void homeOpensWithPermissionsAdsLanguagePagersAndLocks() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A file in the cache directory, expected to be gone once home has opened.
        File cached = new File(app.getCacheDir(), "old.png");
        assertTrue(cached.createNewFile());
        // The language is stored under the key "en" in AppLangPref, and the resources are expected
        // to switch to "fr".
        app.getSharedPreferences("AppLangPref", 0).edit().putString("en", "fr").commit();
        // Feature 12 being unlocked is expected to hide filterlock, while proflock stays visible.
        AdState.unlockedFeatures.add(12);
        // Images may be read (so the photo query runs, on an empty media store); the camera may not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The empty provider lets the photo query run and return no rows.
        Robolectric.setupContentProvider(EmptyMediaProvider.class, MediaStore.AUTHORITY);

        Getphoto home = open();

        // All four permissions are requested in this order, including CAMERA, which is not granted
        // here.
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertTrue(home.adsInitialized.get());
        assertEquals(1, home.adContainer.getChildCount());
        assertNotNull(home.rewardedAd);
        assertNotNull(home.interstitialAd);
        assertEquals("fr", home.getResources().getConfiguration().locale.getLanguage());
        assertFalse(cached.exists());
        // Opening is expected to create AppDirectory.directory on disk.
        assertTrue(AppDirectory.directory.isDirectory());
        // Each tab layout got its own pager: its page's title, in the bundled font.
        CustomTabLayout[] tabs = {home.topTabLayout, home.subTabLayout, home.onTopTabLayout, home.onSubTabLayout};
        ViewPager[] pagers = {home.topPager, home.subPager, home.onPager, home.onSubPager};
        // Every strip holds exactly one tab. Its text must equal its own pager's first page title,
        // so a tab layout wired to the wrong pager fails here.
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(1, tabs[i].tabStrip.getChildCount());
            TextView tab = (TextView) tabs[i].tabStrip.getChildAt(0);
            assertEquals(pagers[i].getAdapter().getPageTitle(0), tab.getText().toString());
            assertNotNull(tab.getTypeface());
        }
        assertEquals("Images", home.thirdPager.getAdapter().getPageTitle(0));
        assertEquals(View.GONE, home.findViewById(R.id.filterlock).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.proflock).getVisibility());
    }

    public static class EmptyMediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // An empty cursor with the caller's columns stands for a store with no photos.
            return new MatrixCursor(projection);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aGrantInThePermissionPromptLoadsThePhotos() {
        Robolectric.setupContentProvider(EmptyMediaProvider.class, MediaStore.AUTHORITY);
        Getphoto home = open();
        // Without granted permissions the photo query has not run, so bucketIds is still null.
        assertNull(home.bucketIds);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The grant is also recorded on the application, so permission checks made while handling
        // the result see it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // 0 is PackageManager.PERMISSION_GRANTED, one entry for each of the four requested
        // permissions.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0, 0});
        assertNotNull(home.bucketIds);
    }

    @Test
    public void homeOpensTheGalleryAtOnceWhenAFeatureIsSet() {
        // Any selected feature set before opening should send home straight to the gallery.
        AdState.selectedFeature = 9;
        Getphoto home = open();
        // The latest start, after the permission request.
        assertEquals(GalleryActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateCheckStartsTheFlowAndItsResultToasts() {
        Getphoto home = open();
        // A fake manager reporting an update with version code 2.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(home);
        updates.setUpdateAvailable(2);
        // Assigned into home before the listener runs, so the listener built from home starts its
        // flow on the fake.
        home.appUpdateManager = updates;
        // The listener is attached straight to the fake's task rather than relying on home's own
        // update check.
        updates.getAppUpdateInfo().addOnSuccessListener(new UpdateCheckListener(home));
        ShadowLooper.idleMainLooper();
        assertTrue(updates.isImmediateFlowVisible());

        // The test expects a result with request code 17326 and RESULT_OK to show the toast.
        home.onActivityResult(17326, Activity.RESULT_OK, null);
        assertEquals("Update Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overflowMenuShowsTheDrawerMenuAtOvermenu() {
        Getphoto home = open();
        home.overMenuLayout.performClick();
        ShadowLooper.idleMainLooper();

        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // PopupWindow keeps its anchor in the private mAnchor field as a WeakReference, read here
        // by reflection.
        assertEquals(home.overMenuLayout, ((WeakReference<View>) ReflectionHelpers.getField(popup, "mAnchor")).get());
        ListView list = (ListView) popup.getContentView();
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsStayOrEndTheApp() {
        Getphoto home = open();
        // Back shows the exit dialog instead of finishing.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit this app?",
                ((TextView) dialog.findViewById(R.id.textView)).getText().toString());

        // button1 only dismisses the dialog; home stays open.
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The first button ends the process with System.exit, which must not end the test JVM.
        SecurityManager previous = System.getSecurityManager();
        // The replacement manager allows every permission check, so the JVM keeps working, but it
        // refuses exit by throwing, and performClick passes the exception up.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // The SecurityException is expected; finally puts back the earlier manager even if the
        // click fails in some other way, so later tests run normally.
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        // The exception stops the click handler at exit, so finishing and killing the process must
        // both happen before that call.
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
