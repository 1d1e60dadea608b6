/*
 * Shows the picture held in AdState.sharedBitmap and lets the user open it in a viewer, save and
 * share it, or pick a feature card. Every card except the filter card stores a code in
 * AdState.selectedFeature and restarts Getphoto as the root of a cleared task. The filter card
 * goes through UnlockClickListener, which may ask the user to watch a rewarded ad first.
 * loadRewardedAd keeps rewardedAd filled for that flow, and AdCallback clears it and calls
 * loadRewardedAd again after the ad closes. Two tabbed pagers show portrait and landscape
 * background and frame fragments, and back presses open a confirm dialog instead of leaving.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ads.AdState;
import common.LandscapeBackgroundFragment;
import common.LandscapeFramesFragment;
import common.PortraitBackgroundFragment;
import common.PortraitFramesFragment;
import util.DialogHelper;

public class PhotoShareActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Set in onCreate from the layout and null before that; the top pair pages backgrounds and the
     * sub pair pages frames.
     */
    public CustomTabLayout topTabLayout;
    public CustomTabLayout subTabLayout;
    public ViewPager topPager;
    public ViewPager subPager;

    /**
     * The index decides the page: onCreate gives entry 0 a portrait fragment and entry 1 a
     * landscape one. The padding spaces become part of the tab text.
     */
    public final ArrayList<String> backgroundTitles = new ArrayList<>();
    public final ArrayList<String> frameTitles = new ArrayList<>();

    /**
     * Null until a load succeeds, after a failed load, and after AdCallback sees the ad fail to
     * show or close.
     */
    public RewardedAd rewardedAd;

    /**
     * Android creates activities through this no-argument constructor; all setup happens in
     * onCreate.
     */
    public PhotoShareActivity() {
    }

    /**
     * Backed by two parallel lists. Fragments and titles must be added in step so that
     * getPageTitle(i) names the page returned by getItem(i). Only the visible page is moved to
     * RESUMED.
     */
    public static final class BackgroundPagerAdapter extends FragmentStatePagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public BackgroundPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws IndexOutOfBoundsException if titles has fewer entries than fragments, because
            // getCount counts fragments only.
            return this.titles.get(position);
        }
    }

    /**
     * Same two-list structure and rule as BackgroundPagerAdapter: getCount follows fragments, so
     * titles needs an entry for every fragment or getPageTitle throws.
     */
    public static final class FramePagerAdapter extends FragmentStatePagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public FramePagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }

    /**
     * Static, so all instances share them; each onCreate overwrites them with its own views.
     */
    public static CardView blurCard;
    public static CardView splashCard;
    public static CardView sketchCard;
    public static CardView neonCard;
    public static CardView dripCard;
    public static CardView frameCard;
    public static CardView squareCard;
    public static CardView wingsCard;
    public static CardView artCard;
    public static CardView motionCard;
    public static CardView ssqCard;
    public static CardView mirrorCard;
    public static CardView bodyCard;
    public static CardView adjustCard;
    public static CardView filterCard;
    public static CardView overlayCard;
    public static CardView paintCard;
    public static CardView mosaicCard;


    /**
     * Writes bitmap as a PNG into Pictures/PhotoEditor and returns a content Uri for it. From
     * Android Q it inserts a MediaStore row with the name, MIME type and relative path, then
     * writes through the resolver. On earlier versions it writes displayName plus .png straight to
     * the public Pictures folder. It throws IOException if the row cannot be created or compress
     * reports failure, and the stream is closed either way. The result is never null: the Q path
     * throws on a null insert, and the older path always sets it from FileProvider.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, @NonNull String displayName) throws IOException {
        // Stays null until a stream is opened, so the finally block closes only a real stream.
        OutputStream fos = null;
        Uri imageUri = null;
        File image = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();

                // On this path the name is used as given, with no .png suffix; the MIME type
                // states the format.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "PhotoEditor");

                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                // ContentResolver.insert returns null when the row cannot be created.
                if (imageUri == null) throw new IOException("Failed to create new MediaStore record.");

                fos = resolver.openOutputStream(imageUri);
            } else {
                String imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString() + File.separator + "PhotoEditor";

                File file = new File(imagesDir);

                // mkdir creates only this last folder and its result is ignored; if the folder is
                // still missing, new FileOutputStream throws FileNotFoundException, which is an
                // IOException.
                if (!file.exists()) {
                    file.mkdir();
                }

                // For example, displayName "IMG_x" becomes IMG_x.png inside Pictures/PhotoEditor.
                image = new File(imagesDir, displayName + ".png");
                fos = new FileOutputStream(image);
            }

            // PNG is lossless, so Android ignores the quality argument of 100.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally {
            if (fos != null) fos.close();
        }

        // image is set only on the pre-Q path. The scan runs asynchronously with no callback, so
        // the file may not be indexed yet when the Uri is returned. From API 24 a file uri may not
        // leave the app, so the app's FileProvider hands the file out.
        if (image != null) {
            // Add the image to the system gallery
            MediaScannerConnection.scanFile(context, new String[]{image.toString()},null,null);
            // The authority must match the app's declared FileProvider, and its paths must cover
            // this folder, or getUriForFile throws IllegalArgumentException.
            imageUri = FileProvider.getUriForFile(context, "com.PeldaTro.waterfall.photoeditor", image);
        }

        return imageUri;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_photo);

        ImageView previewImg = findViewById(R.id.image_view_preview);
        // Shows the shared bitmap as it is; with null the ImageView stays empty.
        previewImg.setImageBitmap(AdState.sharedBitmap);
        previewImg.setOnClickListener(this);

        // The load runs asynchronously. adsLoaded is set right after the request is sent, not when
        // an ad arrives, so rewardedAd may still be null at this point.
        loadRewardedAd();
        AdState.adsLoaded = true;

        blurCard = findViewById(R.id.blur);
        splashCard = findViewById(R.id.splashpic);
        sketchCard = findViewById(R.id.sketchbg);
        neonCard = findViewById(R.id.neon);
        dripCard = findViewById(R.id.drip);
        frameCard = findViewById(R.id.fram);
        squareCard = findViewById(R.id.squarebg);
        wingsCard = findViewById(R.id.wings);
        artCard = findViewById(R.id.art);
        motionCard = findViewById(R.id.motion);
        ssqCard = findViewById(R.id.ssq);
        mirrorCard = findViewById(R.id.mirr);
        bodyCard = findViewById(R.id.body);
        adjustCard = findViewById(R.id.adjust);
        filterCard = findViewById(R.id.filter);
        overlayCard = findViewById(R.id.overlay);
        paintCard = findViewById(R.id.paint);
        mosaicCard = findViewById(R.id.mosaic);

        topTabLayout = findViewById(R.id.tabLayout);
        topPager = findViewById(R.id.pager);
        subTabLayout = findViewById(R.id.tabLayout1);
        subPager = findViewById(R.id.pager1);

        View backBtn = findViewById(R.id.imageViewHome);

        // Routes the on-screen back button through onBackPressed, so it shows the same confirm
        // dialog as the system back key.
        backBtn.setOnClickListener(view -> onBackPressed());
        findViewById(R.id.linear_layout_share_more).setOnClickListener(this);
        findViewById(R.id.imageViewlike).setOnClickListener(this);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);


        backgroundTitles.add("             Portrait Bg`s             ");
        backgroundTitles.add("             Landscape Bg`s            ");

        frameTitles.add("           Portrait Frames          ");
        frameTitles.add("          Landscape Frames           ");

        // Both adapters share the activity's support FragmentManager.
        BackgroundPagerAdapter bgAdapter = new BackgroundPagerAdapter(getSupportFragmentManager());

        // Only indices 0 and 1 get a fragment, each added together with its title, which keeps the
        // adapter's two lists in step; a third title would be skipped.
        for (int i = 0; i<backgroundTitles.size();i++)
        {
            if (i == 0)
            {
                bgAdapter.fragments.add(new PortraitBackgroundFragment());
                bgAdapter.titles.add(backgroundTitles.get(i));
            }
            if (i == 1)
            {
                bgAdapter.fragments.add(new LandscapeBackgroundFragment());
                bgAdapter.titles.add(backgroundTitles.get(i));
            }
        }

        // Top BG ViewPager
        topPager.setOffscreenPageLimit(2);
        topPager.setAdapter(bgAdapter);
        // The final limit equals the page count of 2, so both pages stay attached while the user
        // switches tabs; the earlier call set the same value.
        topPager.setOffscreenPageLimit(backgroundTitles.size());
        // Give the TabLayout the ViewPager
        topTabLayout.post(() -> topTabLayout.setupWithViewPager(topPager));


        // Frames SubTab ViewPager
        FramePagerAdapter frameAdapter = new FramePagerAdapter(getSupportFragmentManager());

        // Same pairing as the background loop: index 0 adds PortraitFramesFragment and index 1
        // adds LandscapeFramesFragment.
        for (int i = 0; i<frameTitles.size();i++)
        {
            if (i == 0)
            {
                frameAdapter.fragments.add(new PortraitFramesFragment());
                frameAdapter.titles.add(frameTitles.get(i));
            }
            if (i == 1)
            {
                frameAdapter.fragments.add(new LandscapeFramesFragment());
                frameAdapter.titles.add(frameTitles.get(i));
            }
        }
        subPager.setOffscreenPageLimit(2);
        subPager.setAdapter(frameAdapter);
        // Again 2, so both frame pages stay loaded.
        subPager.setOffscreenPageLimit(frameTitles.size());
        subTabLayout.post(() -> subTabLayout.setupWithViewPager(subPager));


        // The card handlers differ only in the code they store in AdState.selectedFeature before
        // restarting Getphoto. NEW_TASK with CLEAR_TASK clears the task, so this activity is
        // finished and Getphoto becomes the root.
        mirrorCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The codes do not follow card order: mirror 1, blur 2, splash 3, sketch 29, neon
                // 6, and so on through mosaic 24.
                AdState.selectedFeature = 1;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));

            }
        });
        blurCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 2;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        splashCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 3;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        sketchCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 29;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        neonCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 6;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        dripCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 7;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        frameCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 17;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        squareCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 9;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        wingsCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 11;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        artCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Art stores 12, the same number AdCallback looks for in AdState.unlockedFeatures.
                AdState.selectedFeature = 12;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        motionCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 14;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        ssqCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 15;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        bodyCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 19;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        adjustCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 20;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        overlayCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 22;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        paintCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 23;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        mosaicCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdState.selectedFeature = 24;
                startActivity(new Intent(getApplicationContext(),Getphoto.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        // Only the filter card skips the direct start: UnlockClickListener stores 21 and shows the
        // ad dialog while the lock icon is visible.
        filterCard.setOnClickListener(new UnlockClickListener(this));
    }


    /**
     * Requests a rewarded ad for the unit id in the rewardin string resource. Each callback
     * overwrites rewardedAd with the latest result, so a failed reload also drops any ad loaded
     * earlier.
     */
    public final void loadRewardedAd()
    {
        RewardedAd.load(this, getString(R.string.rewardin), new AdRequest.Builder().build(),

                new RewardedAdLoadCallback()
        {
            @Override
            public final void onAdLoaded(@NonNull RewardedAd ad)
            {
                 // Kept until AdCallback clears it after the ad fails to show or is dismissed.
                 rewardedAd = ad;
            }

            @Override
            public final void onAdFailedToLoad(@NonNull LoadAdError error)
            {
                rewardedAd = null;
            }
        });
    }

    /**
     * Handles the preview image, the share row and the like button; a null view or any other id
     * does nothing.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view)
    {
        if (view != null)
        {
            switch (view.getId())
            {
                case R.id.image_view_preview:

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Uses a fixed name in the cache folder, so each tap overwrites the previous
                    // preview file.
                    File previewFile = new File(getCacheDir(), "preview.png");
                    try (FileOutputStream out = new FileOutputStream(previewFile))
                    {
                        AdState.sharedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } catch (Exception e)
                    {
                        // With no photo, or none written, there is nothing to view.
                        e.printStackTrace();
                        break;
                    }
                    // The provider's paths must include the cache folder, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri uri =
                            FileProvider.getUriForFile(
                                    this.getApplicationContext(),
                                    "com.PeldaTro.waterfall.photoeditor",
                                    previewFile);
                    intent.setDataAndType(uri, "image/*");
                    // Grants the chosen viewer read and write access to this Uri; without the read
                    // grant the viewer could not open the file.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // If no installed app can view images, startActivity throws
                    // ActivityNotFoundException.
                    startActivity(intent);

                    break;

                // Shares the result of saveBitmap as EXTRA_STREAM. If saving fails, a toast says so
                // and no chooser opens.
                case R.id.linear_layout_share_more:

                    Bitmap bm = AdState.sharedBitmap;

                    Environment.getExternalStorageDirectory();
                    // The path is relative: DCIM/PhotoEditor/IMG_ plus a timestamp, with no
                    // extension.
                    String imagePath = Environment.DIRECTORY_DCIM
                            + File.separator + "PhotoEditor" + File.separator + "IMG_"
                            + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                    File imageFile = new File(imagePath);
                    Uri imageUri = null;

                    // Errors in this first write are only printed; the image that gets shared
                    // comes from saveBitmap below, not from imageFile.
                    try
                    {
                        imageFile.createNewFile();
                        FileOutputStream fos = new FileOutputStream(imageFile);
                        bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        // The stamp has one-second resolution, giving IMG_ followed by
                        // yyyyMMdd_HHmmss. Two shares in the same second reuse the name, and on
                        // the pre-Q path the second overwrites the first file.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        imageUri = saveBitmap(this, bm, "IMG_" + timeStamp);

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        Toast.makeText(this, "Could not save the photo", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("image/png");
                    // Lets the receiving app read the saved image's content Uri.
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // EXTRA_TEXT sends a store link built from the package name along with the
                    // image.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                    sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

                    // createChooser makes the app picker appear every time, even when the user has
                    // set a default app.
                    startActivity(Intent.createChooser(sendIntent, "Choose an app"));

                    break;

                case R.id.imageViewlike:
                    // Finishes without saving; whatever lies below this activity in the task, if
                    // anything, comes back.
                    finish();
                    break;


            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Replaces the default back behavior, so nothing leaves until the dialog is answered. Confirm
     * cancels the dialog, restarts Getphoto as the root of a cleared task and finishes this
     * activity; the second button only cancels the dialog.
     */
    @Override
    public final void onBackPressed()
    {
        final Dialog dialog = new Dialog(this);
        // Must come before setContentView for the title bar to be removed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit1);
        // The nested DialogHelper calls pass the question text and Color.TRANSPARENT, and return
        // the R.id.button view cast to TextView.
        final TextView confirmButton = (TextView) DialogHelper.setBackgroundAndFind(Color.TRANSPARENT,
                DialogHelper.setMessageAndGetWindow((TextView) dialog.findViewById(R.id.textView), "Do you want to go to home page?", Gravity.CENTER, dialog),
                dialog, R.id.button);
        final TextView cancelButton = dialog.findViewById(R.id.button1);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                PhotoShareActivity.this.startActivity(new Intent(PhotoShareActivity.this, Getphoto.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                PhotoShareActivity.this.finish();
            }
        });
        // CancelDialogListener also logs its fixed message when this button is tapped.
        cancelButton.setOnClickListener(new CancelDialogListener(dialog));
        dialog.show();
    }


}
