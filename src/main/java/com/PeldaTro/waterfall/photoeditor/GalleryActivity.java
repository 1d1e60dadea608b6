/*
 * Shows the device's photos in a grid and lets the user take a new photo or pick the bundled
 * sample, then routes the chosen bitmap to whichever editor screen asked for it. onStart shows a
 * progress dialog and starts an ImageLoaderTask thread with this activity. The handler dismisses
 * that dialog on any message, then reloads on message 0 or, on message 1, shows either the grid or
 * the empty layout. Both pickImage and the sample click write AdState.pickedBitmap and branch on
 * AdState.sourceScreen and AdState.overlayTarget, which they reset to 0 on the listed screens
 * before finishing.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.PeldaTro.waterfall.photoeditor.activities.PhotoEditorActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import ads.AdState;
import common.ImageLoaderTask;
import dialogs.ColorsImageDialog;
import dialogs.ColorsImageDialog1;
import gallery.GalleryAdapter;
import gallery.GalleryImage;

public class GalleryActivity extends AppCompatActivity {

    /**
     * The handler checks this list's size on message 1 to choose between the empty layout and the
     * grid; restoreGalleryView builds a new adapter over the same list.
     */
    public ArrayList<GalleryImage> images;
    public GridView gridView;
    public GalleryAdapter adapter;
    public ProgressDialog progressDialog;
    /**
     * 1 is the normal gallery; 0 makes back and cancel call restoreGalleryView instead of leaving
     * the activity.
     */
    public int viewMode = 1;
    /**
     * Static, so these fields always hold the views of the most recently created GalleryActivity,
     * reassigned in each onCreate.
     */
    public static LinearLayout permissionLayout;
    public static LinearLayout emptyLayout;
    public ImageView imageView;
    public static TextView titleText;
    public LinearLayout buttonsLayout;

    /**
     * Created during construction on the main thread, so it handles messages there, where touching
     * views is allowed. Messages other than 0 and 1 only dismiss the dialog.
     */
    public final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            GalleryActivity galleryImagesActivity = GalleryActivity.this;
            Dialog dialog = galleryImagesActivity.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
                galleryImagesActivity.progressDialog = null;
            }
            int i = message.what;
            if (i == 0) {
                // Message 0 restarts loading exactly as onStart does: a new progress dialog and a
                // new loader thread.
                galleryImagesActivity.progressDialog = ProgressDialog.show(galleryImagesActivity, "Loading Gallery", "Get Images ... ...");
                new Thread(new ImageLoaderTask(galleryImagesActivity)).start();
            } else {
                if (i != 1) {
                    return;
                }
                // An empty list shows main1 and hides main, the same state onCreate uses when
                // permissions are missing.
                if (galleryImagesActivity.images.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    permissionLayout.setVisibility(View.GONE);
                } else {
                    galleryImagesActivity.gridView.setAdapter(galleryImagesActivity.adapter);
                }
            }
        }
    };

    /**
     * Rotates by degrees about the origin, with filtering on. The input bitmap is recycled here,
     * so callers must use only the returned one.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 or 270 degrees the new bitmap has width and height swapped; filtering smooths the
        // resampled pixels.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return createBitmap;
    }

    /**
     * Does nothing unless viewMode is 0. It shows the buttons, resets the title, and puts a fresh
     * adapter, built with null as its second argument, on the grid looked up by id.
     */
    public final void restoreGalleryView() {
        if (viewMode == 0) {
            buttonsLayout.setVisibility(View.VISIBLE);
            viewMode = 1;
            titleText.setText("Gallery");
            GalleryAdapter galleryImageAdapter = new GalleryAdapter(
                    this, null, images);
            adapter = galleryImageAdapter;
            ((GridView) findViewById(R.id.gridview)).setAdapter( galleryImageAdapter );
        }
    }
    /**
     * Set by the camera click just before launching the camera, and read here when the result
     * comes back.
     */
    public Uri cameraImageUri;
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1888 is the request code the camera click uses; a cancelled capture is ignored and the
        // gallery stays open.
        if (requestCode == 1888 && resultCode == Activity.RESULT_OK) {
            pickImage(this.cameraImageUri);
        }
    }

    /**
     * The camera result and a tap on the grid: decodes the photo at uri and routes it.
     */
    public final void pickImage(Uri uri) {
            // A null uri does nothing, and the activity stays open.
            if (uri != null) {
                Bitmap bitmap = null;
                try {
                    InputStream stream = getContentResolver().openInputStream(uri);
                    // Above API 23 the EXIF is read from the stream. Older versions read it from
                    // uri.getPath(), which names a real file only for the file uri the camera
                    // click makes there. A missing tag gives ORIENTATION_NORMAL, so no rotation.
                    int orientation = (Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? new ExifInterface(stream)
                            : new ExifInterface(uri.getPath())).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    // Reading the EXIF has used up the stream, so the bounds come from a new one.
                    stream.close();
                    stream = getContentResolver().openInputStream(uri);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the size is decoded into outWidth and outHeight; no pixels are
                    // allocated.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(stream, null, options);
                    stream.close();
                    // grow the scale until the image fits in about two million pixels
                    int scale = 1;
                    // For 4000x3000 = 12,000,000 pixels: scale 1 gives 12e6 and scale 2 gives 3e6,
                    // both above 2e6, so the loop stops at scale 3 with 1.33e6. For 3000x2000 =
                    // 6e6 it stops at scale 2.
                    while (true) {
                        double pixels = options.outWidth * options.outHeight;
                        if (!(1.0 / Math.pow(scale, 2.0) * pixels > 2E06)) {
                            break;
                        }
                        scale++;
                    }
                    // The stream is opened a third time because the bounds pass consumed the
                    // previous one.
                    InputStream sampledStream = getContentResolver().openInputStream(uri);
                    // scale 1 means the image is already within 2e6 pixels, so the else branch
                    // decodes it whole.
                    if (scale > 1) {
                        BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                        // The sample size is one less than the loop's scale. In the 4000x3000 case
                        // it is 2, giving 2000x1500 = 3e6 pixels; in the 3000x2000 case it is 1,
                        // so the full size is decoded. The decoder rounds other values down to a
                        // power of two.
                        sampleOptions.inSampleSize = scale - 1;
                        Bitmap sampledBitmap = BitmapFactory.decodeStream(sampledStream, null, sampleOptions);
                        sampledStream.close();
                        int height = sampledBitmap.getHeight();
                        Math.sqrt(2E06 / ((double) sampledBitmap.getWidth() / height));
                        // Only 180, 90 and 270 rotate; any other EXIF value, mirrored ones
                        // included, keeps the bitmap as decoded.
                        if (orientation != ExifInterface.ORIENTATION_ROTATE_180) {
                            if (orientation != ExifInterface.ORIENTATION_ROTATE_90) {
                                if (orientation != ExifInterface.ORIENTATION_ROTATE_270) {
                                    System.gc();
                                    bitmap = sampledBitmap;
                                } else {
                                    bitmap = rotateBitmap(sampledBitmap, 270);
                                }
                            } else {
                                bitmap = rotateBitmap(sampledBitmap, 90);
                            }
                        } else {
                            bitmap = rotateBitmap(sampledBitmap, 180);
                        }
                    } else {
                        Bitmap fullBitmap = BitmapFactory.decodeStream(sampledStream);
                        sampledStream.close();
                        // A photo decoded whole is turned by the same EXIF orientations.
                        bitmap = orientation == ExifInterface.ORIENTATION_ROTATE_180 ? rotateBitmap(fullBitmap, 180)
                                : orientation == ExifInterface.ORIENTATION_ROTATE_90 ? rotateBitmap(fullBitmap, 90)
                                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? rotateBitmap(fullBitmap, 270) : fullBitmap;
                    }
                } catch (IOException e) {
                    // A photo that can't be read is not passed on; the gallery stays open.
                    Toast.makeText(this, "Could not read the photo", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored before routing, because every branch below and the screens that get
                // RESULT_OK read it from AdState.
                AdState.pickedBitmap = bitmap;
                // Screen 1 with overlayTarget 1 feeds ColorsView's image dialog and reopens it.
                // Otherwise the bitmap becomes ColorsView's main image and the placeholder is
                // hidden. Only the overlay path clears overlayTarget.
                if (AdState.sourceScreen == 1) {
                    if (AdState.overlayTarget == 1) {
                        Bitmap bitmap2 = AdState.overlayBitmap = AdState.pickedBitmap;
                        ColorsImageDialog dialog = ColorsView.imageDialog;
                        dialog.image = bitmap2;
                        dialog.applyImage();
                        ColorsView.imageDialog.show();
                        AdState.overlayTarget = 0;
                        AdState.sourceScreen = 0;
                    }
                    else {
                        AdState.sourceScreen = 0;
                        ImageView imageView = ColorsView.mainImage;
                        Bitmap bitmap1 = AdState.mainBitmap = AdState.pickedBitmap;
                        imageView.setImageBitmap(bitmap1);
                        ColorsView.placeholderLayout.setVisibility( View.GONE);

                    }
                    finish();
                }
                else if (AdState.sourceScreen == 2) {
                    // Screen 2 follows screen 1 but uses ColorsView1, setting the image on the
                    // ColorsImageDialog1 class itself before applyImage.
                    if (AdState.overlayTarget == 2) {
                        ColorsImageDialog1.image = AdState.overlayBitmap = AdState.pickedBitmap;
                        ColorsView1.imageDialog.applyImage();
                        ColorsView1.imageDialog.show();
                        AdState.overlayTarget = 0;
                        AdState.sourceScreen = 0;
                    }
                    else {
                        AdState.sourceScreen = 0;
                        ImageView imageView = com.PeldaTro.waterfall.photoeditor.ColorsView1.mainImage;
                        Bitmap bitmap1 = AdState.mainBitmap = AdState.pickedBitmap;
                        imageView.setImageBitmap(bitmap1);
                        com.PeldaTro.waterfall.photoeditor.ColorsView1.placeholderLayout.setVisibility( View.GONE);

                    }
                    finish();

                }
                else if (AdState.sourceScreen == 3) {
                    // In the overlay case no bitmap goes into the intent, and overlayBitmap is not
                    // set. The result carries only MESSAGE=done, so the caller must take the image
                    // from AdState.pickedBitmap.
                    if (AdState.overlayTarget == 3) {
                        Intent intent = new Intent(GalleryActivity.this, landframes.class);
                        intent.putExtra( "MESSAGE", "done" );
                        setResult(Activity.RESULT_OK, intent);
                        AdState.overlayTarget = 0;
                        AdState.sourceScreen = 0;
                    }
                    else {
                        // Sets landframes' static views directly; this works only while that
                        // screen's views exist.
                        AdState.mainBitmap = AdState.pickedBitmap;
                        AdState.sourceScreen = 0;
                        landframes.placeholderLayout.setVisibility( View.GONE);
                        landframes.mainImage.setImageBitmap( AdState.mainBitmap );
                    }
                    finish();

                }
                else if (AdState.sourceScreen == 4) {
                    // Screen 4 mirrors screen 3 for landView, with the same MESSAGE=done result in
                    // the overlay case.
                    if (AdState.overlayTarget == 4) {
                        Intent intent = new Intent(GalleryActivity.this, landView.class);
                        intent.putExtra( "MESSAGE", "done" );
                        setResult(Activity.RESULT_OK, intent);
                        AdState.overlayTarget = 0;
                        AdState.sourceScreen = 0;
                    }
                    else {
                        AdState.sourceScreen = 0;
                        ImageView imageView = landView.mainImage;
                        Bitmap bitmap1 = AdState.mainBitmap = AdState.pickedBitmap;
                        imageView.setImageBitmap(bitmap1);
                        landView.placeholderLayout.setVisibility( View.GONE);

                    }
                    finish();
                }
                else {
                    // Any other sourceScreen value, including 0, stores the bitmap as the main
                    // image and opens PhotoEditorActivity, leaving sourceScreen unchanged.
                    AdState.mainBitmap = AdState.pickedBitmap;
                    Intent intent = new Intent( getApplicationContext(), PhotoEditorActivity.class);
                    startActivity( intent );
                }
                // Every path that produced a bitmap closes the gallery here, including the
                // branches that already called finish.
                finish();
            }
    }
    @Override
    public final void onBackPressed() {
        // While viewMode is 0, back returns to the gallery view instead of closing the activity.
        if (viewMode == 0) {
            restoreGalleryView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView( R.layout.activity_gallery);
       
        permissionLayout = findViewById(R.id.main);
        emptyLayout = findViewById(R.id.main1);
        imageView = findViewById( R.id.img );
        boolean permissionsGranted;
        // From API 33 the four media and camera permissions must all be granted; earlier versions
        // need storage read, storage write and camera. Nothing here requests them; the result only
        // decides which layout shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsGranted = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        } else {
            permissionsGranted = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }

        // With every permission granted, main is shown and main1 hidden; otherwise the reverse.
        if (permissionsGranted) {
            permissionLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            permissionLayout.setVisibility(View.GONE);
        }
        imageView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sample click decodes the bundled dummy drawable at full size, with no EXIF
                // rotation or error path, then routes it exactly as pickImage does.
                AdState.pickedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dummy);
                // Same screen and overlay routing as in pickImage, resetting the same AdState
                // values.
                if (AdState.sourceScreen == 1) {
                    if (AdState.overlayTarget == 1) {
                        Bitmap bitmap2 = AdState.pickedBitmap;
                        AdState.overlayBitmap = bitmap2;
                        ColorsImageDialog dialog = ColorsView.imageDialog;
                        dialog.image = bitmap2;
                        dialog.applyImage();
                        ColorsView.imageDialog.show();

                        AdState.overlayTarget = 0;
                        AdState.sourceScreen = 0;
                    }
                    else {
                        AdState.sourceScreen = 0;
                        AdState.mainBitmap = AdState.pickedBitmap;
                        ImageView imageView = ColorsView.mainImage;
                        imageView.setImageBitmap( AdState.mainBitmap );
                        ColorsView.placeholderLayout.setVisibility( View.GONE);
                    }
                    finish();
                }
                else if (AdState.sourceScreen == 2) {
                    if (AdState.overlayTarget == 2) {
                        Bitmap bitmap2 = AdState.pickedBitmap;
                        AdState.overlayBitmap = bitmap2;
                        ColorsImageDialog1.image = bitmap2;
                        ColorsView1.imageDialog.applyImage();
                        ColorsView1.imageDialog.show();
                        AdState.overlayTarget = 0;
                        AdState.sourceScreen = 0;
                    }

                    else {
                        AdState.sourceScreen = 0;
                        AdState.mainBitmap = AdState.pickedBitmap;
                        ImageView imageView = com.PeldaTro.waterfall.photoeditor.ColorsView1.mainImage;
                        imageView.setImageBitmap( AdState.mainBitmap );
                        com.PeldaTro.waterfall.photoeditor.ColorsView1.placeholderLayout.setVisibility( View.GONE);

                    }
                    finish();

                }
                else if (AdState.sourceScreen == 3) {
                    if (AdState.overlayTarget == 3) {
                        Intent intent = new Intent(GalleryActivity.this, landframes.class);
                        intent.putExtra( "MESSAGE", "done" );
                        setResult(Activity.RESULT_OK, intent);
                        AdState.overlayTarget = 0;
                        AdState.sourceScreen = 0;
                    }
                    else {
                        AdState.mainBitmap = AdState.pickedBitmap;
                        AdState.sourceScreen = 0;
                        landframes.placeholderLayout.setVisibility( View.GONE);
                        landframes.mainImage.setImageBitmap( AdState.mainBitmap );
                    }
                    finish();

                }
                else if (AdState.sourceScreen == 4) {
                    if (AdState.overlayTarget == 4) {
                        Intent intent = new Intent(GalleryActivity.this, landView.class);
                        intent.putExtra( "MESSAGE", "done" );
                        setResult(Activity.RESULT_OK, intent);
                        AdState.overlayTarget = 0;
                        AdState.sourceScreen = 0;
                    }
                    else {
                        AdState.sourceScreen = 0;
                        AdState.mainBitmap = AdState.pickedBitmap;
                        landView.mainImage.setImageBitmap( AdState.mainBitmap );
                        landView.placeholderLayout.setVisibility( View.GONE);

                    }
                    finish();
                }
                else {
                    // Unlisted screens open the full editor with the sample as the main image.
                    AdState.mainBitmap = AdState.pickedBitmap;
                    Intent intent = new Intent( getApplicationContext(), PhotoEditorActivity.class);
                    startActivity( intent );
                }
                finish();
            }
        } );

        buttonsLayout = findViewById(R.id.llShowButtons);
        buttonsLayout.setVisibility(View.VISIBLE);
         // Initialises the shared ImageLoader with a default configuration built from this
         // activity.
         ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
        titleText = findViewById(R.id.gname);
        findViewById(R.id.camera).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each capture targets Pictures/IMG_FOLDER/profile_img.jpg, so every new photo
                // overwrites the last one.
                Intent cameraIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
                String imageName = "profile_img.jpg";
                File mediaStorageDir = new File( Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES ),
                        "IMG_FOLDER" );
                boolean dirAvailable = true;
                try {
                    if (!mediaStorageDir.exists()) {
                        // If the folder can't be created, the intent is dropped and the camera is
                        // not launched. An exception here is only printed, and dirAvailable stays
                        // true.
                        if (!mediaStorageDir.mkdirs()) {
                            cameraIntent = null;
                            dirAvailable = false;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (dirAvailable) {
                    File file = new File( mediaStorageDir.getPath() + File.separator + imageName );
                    // Kept in a field because onActivityResult reads the photo from this uri. From
                    // API 24 a file uri may not leave the app, so the camera gets a FileProvider one.
                    cameraImageUri = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? FileProvider.getUriForFile(GalleryActivity.this,
                            "com.PeldaTro.waterfall.photoeditor", file) : Uri.fromFile( file );
                    cameraIntent.putExtra( MediaStore.EXTRA_OUTPUT, cameraImageUri );
                }
                if (cameraIntent != null) {
                    // The result returns through onActivityResult with request code 1888.
                    startActivityForResult( cameraIntent, 1888 );
                }
            }
        } );

        // Both back buttons follow the same viewMode rule as the system back key.
        findViewById(R.id.back).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        } );
        findViewById(R.id.back1).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        } );
    }

    /**
     * Does what back does in viewMode 0; outside that mode it has no effect.
     */
    public void btnCancelSelectedImages(View view) {
        restoreGalleryView();
    }

    @Override
    public final void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        if (this.gridView == null) {
            this.gridView = findViewById(R.id.gridview);
        }
        progressDialog = ProgressDialog.show(this, "Loading Gallery", "Get Images ... ...");
        new Thread(new ImageLoaderTask(this)).start();
        super.onStart();
    }

    @Override
    public final void onStop() {
        try {
            // The adapter is released on stop but not rebuilt in onStart. An exception from
            // release is only printed, so super.onStop still runs.
            if (adapter != null) {
                adapter.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

}
