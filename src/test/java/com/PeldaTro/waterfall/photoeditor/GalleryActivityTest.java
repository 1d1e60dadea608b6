/*
 * Robolectric tests for GalleryActivity, run against a fake media store, real JPEG files in a
 * temporary folder and a main looper driven by hand. Each test inserts photos through the content
 * resolver and opens the gallery with openGallery, which waits for loading to end. It then clicks
 * grid, camera, sample or back views and checks which AdState static fields receive the picked
 * bitmap and which activity starts. AdState, ColorsView1 and landView hold static state, so setUp
 * resets the AdState fields the gallery reads, and tests assign the other statics before the click
 * that uses them. Camera results arrive either through the captured request or through direct
 * onActivityResult calls.
 */
package com.PeldaTro.waterfall.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.PeldaTro.waterfall.photoeditor.activities.PhotoEditorActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import ads.AdState;
import dialogs.ColorsImageDialog1;
import gallery.GalleryImage;

/**
 * Native graphics mode makes Bitmap, Canvas and JPEG encoding and decoding work on real pixels,
 * and the size and colour checks below depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {
    /**
     * Each test's JPEG files go into a fresh folder that is deleted after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's media store: the paths inserted into it, newest last. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Shared by insert and query and kept in insertion order. setUp registers a new provider
         * for every test, so each test starts with an empty store.
         */
        final ArrayList<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the DATA column, the file path, is kept; any other inserted values are dropped.
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The returned URI ends with the row's 1-based position: the second insert yields
            // EXTERNAL_CONTENT_URI/2.
            return Uri.withAppendedPath(uri, String.valueOf(paths.size()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            // The cursor takes the caller's projection as its columns, but each row holds a single
            // value, so MatrixCursor.addRow throws unless the projection has exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Walking backwards returns the newest insert first. Selection, arguments and sort
            // order are ignored.
            for (int i = paths.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[]{paths.get(i)});
            }
            return cursor;
        }
    }

    private static final String[] PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA};

    @Before
    public void setUp() {
        // Grants all four permissions the gallery checks; the empty-store test shows that denying
        // even one of them makes it show the empty layout.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Registering under MediaStore.AUTHORITY routes EXTERNAL_CONTENT_URI inserts and queries
        // to the fake provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // These statics keep their values between tests. Clearing them means each test starts with
        // no source screen, no overlay target and no main bitmap.
        AdState.sourceScreen = 0;
        AdState.overlayTarget = 0;
        AdState.mainBitmap = null;
    }

    /** A JPEG, left half red and right half blue, with that EXIF orientation (0: none). */
    private File jpeg(File file, int width, int height, int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Blue covers x from width/2 to the right edge. For 40 pixels wide, columns 20 to 39 are
        // blue and 0 to 19 stay red.
        new Canvas(bitmap).drawRect(width / 2f, 0, width, height, blue);
        // The camera test writes into a Pictures subfolder that may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Bitmap.compress writes no orientation tag, so ExifInterface adds it afterwards by
        // rewriting the file; 0 skips this step.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file;
    }

    private void insertPhoto(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Runs the main thread until the condition holds or five seconds have passed. */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Real sleeps let the image loader's background threads make progress. Each idleFor runs
        // main-looper tasks due within 20 ms of fake time, and 500 rounds of 10 ms give about five
        // seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checking once more turns a timeout into a plain assertion failure.
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the gallery and waits until the loader's message 1 was handled. */
    private ActivityController<GalleryActivity> openGallery() throws Exception {
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        // The activity clears progressDialog once loading has been handled, so null marks the end
        // of loading.
        waitFor(() -> controller.get().progressDialog == null);
        // The extra idle runs work posted after that point, such as laying out grid children,
        // before the tests read the grid with getChildAt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller;
    }

    private GalleryActivity open() throws Exception {
        return openGallery().get();
    }

    private static boolean isRed(int pixel) {
        // The loose thresholds allow for the colour drift of JPEG compression at quality 90.
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    @Test
    public void listsTheMediaStorePhotosWithThumbnails() throws Exception {
        File first = jpeg(folder.newFile("a.jpg"), 40, 30, 0);
        File second = jpeg(folder.newFile("b.jpg"), 40, 30, 0);
        insertPhoto(first);
        insertPhoto(second);
        GalleryActivity activity = open();
        // The latest dialog is still the loading dialog, read here after it has been closed.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading Gallery", shadowOf(dialog).getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main).getVisibility());
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // the newest first, its thumbnail set by the image loader
        ImageView thumb = (ImageView) grid.getChildAt(0);
        // b.jpg was inserted last, and the provider returns the newest row first, so it is item 0.
        assertEquals(second.getPath(), ((GalleryImage) grid.getAdapter().getItem(0)).path);
        waitFor(() -> thumb.getDrawable() != null);
        // Width 40 shows the thumbnail was decoded at the source width of 40.
        assertEquals(40, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void emptyStoreOrADeniedPermissionShowsTheEmptyLayout() throws Exception {
        // No photos were inserted, so the store is empty.
        GalleryActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main).getVisibility());
        // A null adapter means the grid was never filled.
        assertNull(((GridView) activity.findViewById(R.id.gridview)).getAdapter());

        insertPhoto(jpeg(folder.newFile("a.jpg"), 40, 30, 0));
        // A photo now exists, yet denying CAMERA alone is enough to show the empty layout.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // Only create runs, with no waiting, so the empty layout must already be chosen while the
        // activity is being created.
        activity = Robolectric.buildActivity(GalleryActivity.class).create().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main).getVisibility());
    }

    @Test
    public void tappingAPhotoOpensTheEditorWithIt() throws Exception {
        insertPhoto(jpeg(folder.newFile("a.jpg"), 40, 30, 0));
        GalleryActivity activity = open();
        GridView grid = activity.findViewById(R.id.gridview);
        grid.getChildAt(0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), started.getComponent().getClassName());
        // 40 by 30 arrives unchanged, because the file carries no orientation tag.
        assertEquals(40, AdState.mainBitmap.getWidth());
        assertEquals(30, AdState.mainBitmap.getHeight());
        // The gallery finishes once it has handed the photo to the editor.
        assertTrue(activity.isFinishing());
    }

    /** Left half red, EXIF 6: turned 90 degrees, red on top. */
    @Test
    public void cameraPhotoIsDownsampledAndTurnedUpright() throws Exception {
        // As on a device, the public folders sit in external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Opening with no photos is enough here: the camera view is clicked directly.
        GalleryActivity activity = open();
        activity.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // The direct onActivityResult calls in the next test pass this same request code, 1888.
        assertEquals(1888, request.requestCode);
        // The camera writes through the app's FileProvider, to Pictures/IMG_FOLDER.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.PeldaTro.waterfall.photoeditor/external/Pictures/IMG_FOLDER/profile_img.jpg",
                output.toString());

        // 4200x2000 is 8.4 million pixels: the loop stops at 3, the decoder samples by 2
        jpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "IMG_FOLDER/profile_img.jpg"), 4200, 2000, 6);
        // The result carries no data intent, so the photo must be read from the file that
        // EXTRA_OUTPUT points to, written just above.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);

        Bitmap picked = AdState.mainBitmap;
        // Trace: 4200 by 2000 sampled by 2 gives 2100 by 1000. EXIF 6 then turns it a quarter turn
        // clockwise, giving 1000 wide and 2100 tall.
        assertEquals(1000, picked.getWidth());
        assertEquals(2100, picked.getHeight());
        // The quarter turn moves the red left half to the top, so (500, 10) near the top is red
        // and (500, 2090) near the bottom is blue.
        assertTrue(isRed(picked.getPixel(500, 10)));
        assertFalse(isRed(picked.getPixel(500, 2090)));
        assertEquals(PhotoEditorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraResultTurnsPhotosByTheirOrientation() throws Exception {
        GalleryActivity activity = open();
        File file = folder.newFile("p.jpg");
        // Setting the URI directly skips the camera button and its capture request.
        activity.cameraImageUri = Uri.fromFile(file);
        // 1500x1400 is over two million pixels: decoded whole, then turned
        jpeg(file, 1500, 1400, 3);
        // Each call decodes the file as it is on disk at that moment, so rewriting it between
        // calls tests each orientation.
        activity.onActivityResult(1888, Activity.RESULT_OK, null);
        // EXIF 3 is a half turn: the size stays 1500 by 1400 while red moves to the right half, so
        // pixel (10, 700) at the left edge is not red.
        assertEquals(1500, AdState.pickedBitmap.getWidth());
        assertFalse(isRed(AdState.pickedBitmap.getPixel(10, 700)));

        jpeg(file, 1500, 1400, 8);
        activity.onActivityResult(1888, Activity.RESULT_OK, null);
        // EXIF 8 is a quarter turn counter-clockwise: 1500 by 1400 becomes 1400 by 1500 and red
        // moves to the bottom, so (700, 10) near the top is not red.
        assertEquals(1400, AdState.pickedBitmap.getWidth());
        assertFalse(isRed(AdState.pickedBitmap.getPixel(700, 10)));

        // a smaller photo is decoded whole, and turned too
        jpeg(file, 300, 200, 6);
        activity.onActivityResult(1888, Activity.RESULT_OK, null);
        // EXIF 6 turns 300 by 200 into 200 by 300 with red on top, so (100, 10) is red.
        assertEquals(200, AdState.pickedBitmap.getWidth());
        assertTrue(isRed(AdState.pickedBitmap.getPixel(100, 10)));

        // another request, or a cancelled capture, leaves the picked photo alone
        activity.onActivityResult(1888, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        // Width 200 is still the photo from the previous result: neither call replaced it.
        assertEquals(200, AdState.pickedBitmap.getWidth());
    }

    @Test
    public void samplePhotoOpensTheEditorWithIt() throws Exception {
        GalleryActivity activity = open();
        activity.findViewById(R.id.img).performClick();

        // The test expects the sample photo as a bitmap 120 pixels wide.
        assertEquals(120, AdState.mainBitmap.getWidth());
        assertEquals(PhotoEditorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedPhotoGoesToTheScreenThatOpenedTheGallery() throws Exception {
        insertPhoto(jpeg(folder.newFile("a.jpg"), 40, 30, 0));
        // These two routing values send the pick to the colours dialog instead of the editor.
        AdState.sourceScreen = 2;
        AdState.overlayTarget = 2;
        GalleryActivity activity = open();
        // The dialog is assigned before the click because the click is expected to show this
        // static dialog.
        ColorsView1.imageDialog = new ColorsImageDialog1(activity);
        ((GridView) activity.findViewById(R.id.gridview)).getChildAt(0).performClick();
        assertTrue(ColorsView1.imageDialog.isShowing());
        // One bitmap object is expected in three places: pickedBitmap, the dialog's image and
        // overlayBitmap.
        assertSame(AdState.pickedBitmap, ColorsImageDialog1.image);
        assertSame(AdState.pickedBitmap, AdState.overlayBitmap);
        assertEquals(0, AdState.sourceScreen + AdState.overlayTarget);

        // Source screen 4 routes the next pick into landView, so its static views are created
        // first for the pick to write into.
        AdState.sourceScreen = 4;
        landView.mainImage = new ImageView(activity);
        landView.placeholderLayout = new LinearLayout(activity);
        // A second gallery is opened; the first one is left as it was.
        activity = open();
        ((GridView) activity.findViewById(R.id.gridview)).getChildAt(0).performClick();
        assertSame(AdState.pickedBitmap, ((BitmapDrawable) landView.mainImage.getDrawable()).getBitmap());
        assertSame(AdState.pickedBitmap, AdState.mainBitmap);
        assertEquals(View.GONE, landView.placeholderLayout.getVisibility());
        assertEquals(0, AdState.sourceScreen);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backArrowsLeaveAndGridModeReturnsToTheGrid() throws Exception {
        insertPhoto(jpeg(folder.newFile("a.jpg"), 40, 30, 0));
        ActivityController<GalleryActivity> controller = openGallery();
        GalleryActivity activity = controller.get();
        ImageView thumb = (ImageView) ((GridView) activity.findViewById(R.id.gridview)).getChildAt(0);
        // The thumbnail must be loaded first so that the memory cache holds an entry whose removal
        // can be checked.
        waitFor(() -> thumb.getDrawable() != null);
        // From view mode 0, back switches to mode 1 with the title "Gallery" and keeps the
        // activity open.
        activity.viewMode = 0;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, activity.viewMode);
        assertEquals("Gallery", GalleryActivity.titleText.getText().toString());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        // leaving releases the adapter: its thumbnails leave the memory cache
        assertFalse(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
        // Finishing alone leaves the cache filled. It is empty only after pause and stop have run.
        controller.pause().stop();
        assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());

        activity = open();
        // back1 belongs to the empty layout. performClick works on it even while that layout is
        // hidden behind the grid.
        activity.findViewById(R.id.back1).performClick();
        assertTrue(activity.isFinishing());
    }
}
