/*
 * Main screen of the photo editor. On creation it asks for media permissions, gathers ad consent
 * and starts the ads SDK at most once, and loads a banner, a rewarded and an interstitial ad. It
 * then checks for an app update, applies a saved language, empties the cache directory, and wires
 * the feature cards and five view pagers to their click listeners and adapters. When image
 * permission is present, loadImages groups the device's photos by album into bucketIds and
 * hashMap, either during onCreate or after the permission prompt returns. Each click listener and
 * tab runnable is handed the activity itself, and the activity also publishes itself through the
 * static instance field.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Process;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdState;
import common.LandscapeBackgroundFragment;
import common.LandscapeFramesFragment;
import common.PortraitBackgroundFragment;
import common.PortraitFramesFragment;
import home.TabLayoutRunnable;
import home.UpdateCheckListener;
import model.FolderPhoto;
import prefs.SharedPrefsHolder;
import storage.AppDirectory;
import util.ActivityLauncher;
import util.ImagePermission;

public class Getphoto extends AppCompatActivity {
    /**
     * Set in onCreate to the activity being created, so it points at the most recently created
     * instance until another one replaces it.
     */
    public static Getphoto instance;

    public CountDownTimer timer;

    public LinearLayout overMenuLayout;

    public AdView bannerAdView;
    public RelativeLayout adContainer;
    public InterstitialAd interstitialAd;


    /**
     * Static fields, so they are reassigned by every onCreate and keep the views of the latest
     * activity.
     */
    public static CardView beautyCard, neonCard, dripCard, pixlabCard, squareBgCard, bgChangeCard, wingsCard, artCard, splashBgCard, motionCard, ssqCard, splashPicCard, frameCard, bodyCard, adjustCard, filterCard, overlayCard, paintCard, mosaicCard, sketchBgCard, splashSqCard, mirrorCard, blurCard, profileCard;

    public CustomTabLayout topTabLayout, onTopTabLayout;
    public ViewPager topPager, onPager;
    public CustomTabLayout subTabLayout, onSubTabLayout;
    public ViewPager subPager, thirdPager, onSubPager;
    /**
     * Each title list gets two entries in onCreate, but the adapter loops only add a fragment for
     * index 0, so each adapter ends up with one page.
     */
    public final ArrayList<String> firstTitles = new ArrayList<>();
    public final long delayMillis = 700;
    public RewardedAd rewardedAd;
    public ConsentInformation consentInformation;
    public final ArrayList<String> secondTitles = new ArrayList<>();
    public final ArrayList<String> thirdTitles = new ArrayList<>();
    public final ArrayList<String> fourthTitles = new ArrayList<>();
    /**
     * Filled by loadImages. Both fields are null until that method has run at least once, and each
     * run replaces them with new collections.
     */
    public ArrayList<String> bucketIds;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to recognise
     * the answer.
     */
    public final int PERMISSION_REQUEST_CODE = 1003;
    public AppUpdateManager appUpdateManager;
    public HashMap<String, ArrayList<FolderPhoto>> hashMap;
    /**
     * The ads SDK can be started from two places: the consent callback and the check straight
     * after the request. getAndSet(true) lets only the first caller through, so initialize runs
     * once per activity instance.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    /**
     * Deletes depth-first: children go before their directory, because a directory must be empty
     * to delete. The first failure returns false and stops, leaving the rest in place. For
     * example, a directory holding x and y deletes x, then y, then itself and returns true; if y
     * fails, the directory stays and the result is false. A null or nonexistent path returns
     * false.
     */
    public final boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            for (String list : file.list()) {
                if (!deleteRecursively(new File(file, list))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Loads in the background. rewardedAd stays as it was until the callback runs, then holds the
     * new ad on success or null on failure. Each call starts a fresh request whose result
     * overwrites the field.
     */
    public final void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardin), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        rewardedAd = null;
                    }
                });
    }


    /**
     * Works like loadRewardedAd, but for interstitialAd. The qualified this is needed because the
     * callback parameter has the same name as the field.
     */
    public final void loadInterstitialAd() {
        InterstitialAd.load(this, getString(R.string.inter_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        Getphoto.this.interstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Getphoto.this.interstitialAd = null;
                    }
                });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast shows only for a successful result of request 17326.
        if (requestCode == 17326 && resultCode == RESULT_OK) {
            Toast.makeText(this, "Update Success", Toast.LENGTH_LONG).show();
        }
    }

    // Exit dialog
    @Override
    public final void onBackPressed() {
        final Dialog exitDialog = new Dialog(this);
        // The window feature must be requested before setContentView.
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window exists once the Dialog is constructed. A transparent background leaves only
        // the inflated layout visible.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setContentView(R.layout.appclose);
        TextView tv = exitDialog.findViewById(R.id.textView);
        tv.setText("Do you want to exit this app?");
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Back or an outside touch closes the dialog without exiting.
        exitDialog.setCancelable(true);
        TextView exitButton = exitDialog.findViewById(R.id.button);
        exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The exit path removes the task, finishes the activity, sends the task back and
                // then terminates the process.
                Getphoto.this.finishAndRemoveTask();
                Getphoto.this.finish();
                exitDialog.cancel();
                Getphoto.this.moveTaskToBack(true);
                Process.killProcess(Process.myPid());
                System.exit(1);
                exitDialog.cancel();
            }
        });
        TextView cancelButton = exitDialog.findViewById(R.id.button1);
        // The second button is given a DialogDismissListener wrapping this dialog, not the exit
        // sequence.
        cancelButton.setOnClickListener(new DialogDismissListener(exitDialog));
        exitDialog.show();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below; otherwise those lookups return null.
        setContentView(R.layout.activity_getpic);

        // The request is asynchronous. Its answer arrives in onRequestPermissionsResult, while
        // onCreate keeps going without waiting. The set of permissions asked for matches the set
        // hasMediaPermissions checks for this API level.
        if (!hasMediaPermissions()) {
            String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                    new String[]{ // New media permissions for API 33+
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.CAMERA
                    } :
                    new String[]{ // Legacy permissions
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    };
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The update runs in the background. On success, ads start only if consent allows it. The
        // error callback is empty, so a failed update leaves ads unstarted unless the check below
        // already allowed them.
        consentInformation.requestConsentInfoUpdate(this, params, () -> {
            if (consentInformation.canRequestAds()&& !adsInitialized.getAndSet(true)) {
                MobileAds.initialize(this);
            }
        }, formError -> {
        });
        // Uses consent status stored from an earlier run, so ads can start right away on later
        // launches. On a first launch this is normally false, and the callback above decides.
        if (consentInformation.canRequestAds() && !adsInitialized.getAndSet(true)) {
            MobileAds.initialize(this);
        }

        instance = this;

        adContainer = findViewById(R.id.bads);
        // The AdView is created in code and added to the container before its unit id and size are
        // set. The size must be set before loadAd.
        bannerAdView = new AdView(this);
        adContainer.addView(bannerAdView);
        bannerAdView.setAdUnitId(getString(R.string.banner_id));
        // Adaptive banner width: container width, or the window width before layout. Window
        // metrics exist from API 30; before that the display's width stands in.
        Rect bounds = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? getWindowManager().getCurrentWindowMetrics().getBounds()
                : new Rect(0, 0, getResources().getDisplayMetrics().widthPixels, 0);
        // Views have zero width before the first layout pass, which has not happened during
        // onCreate, so the window width is normally used. Example: a window 1080 px wide at
        // density 2.75 gives 1080 / 2.75 ≈ 392 dp for the adaptive size.
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0f) {
            adWidthPixels = bounds.width();
        }
        float density = getResources().getDisplayMetrics().density;
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
        bannerAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder()
                        .build();
        bannerAdView.loadAd(adRequest);

        // The holder is static, so it is filled once per process and reused by later activities.
        if (SharedPrefsHolder.sharedPreferences == null) {
            SharedPrefsHolder.sharedPreferences = getSharedPreferences("shared_file", MODE_PRIVATE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Looked up by name through reflection on API 26+. Any failure, such as the method
                // being missing, is printed and startup continues.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PreferenceManager.getDefaultSharedPreferences(this);

// Check if permission is already granted
        boolean hasPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.M||
                ImagePermission.check(this) == PackageManager.PERMISSION_GRANTED;

        // This runs only when the check already passes at creation. It doesn't wait for the
        // permission request above; a grant made in that prompt loads images in
        // onRequestPermissionsResult.
        if (hasPermission) {
            // Permission granted, continue with image loading
            loadImages();
        }

        // Both loads start here whatever the consent result. Their ads arrive later in the
        // rewardedAd and interstitialAd fields.
        loadRewardedAd();
        loadInterstitialAd();

        // Only a success listener is attached, so a failed update query does nothing.
        // UpdateCheckListener gets the AppUpdateInfo when the query succeeds.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> updateInfoTask = appUpdateManager.getAppUpdateInfo();
        UpdateCheckListener updateListener = new UpdateCheckListener(this);
        updateInfoTask.addOnSuccessListener(updateListener);
        SharedPreferences langPrefs = getApplicationContext().getSharedPreferences("AppLangPref", MODE_PRIVATE);
        langPrefs.edit();
        // Reads the language code stored under the key "en". A missing or empty value falls back
        // to "en" before the Locale is built.
        String lng = langPrefs.getString("en", "");
        if (lng.equals("")) {
            lng = "en";
        }
        Log.d("Support", lng);
        Locale locale = new Locale(lng);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        // Changes the configuration of this activity's resources. Strings fetched after this call
        // follow the new locale.
        resources.updateConfiguration(conf, dm);
        overMenuLayout = findViewById(R.id.overmenu);
        // An empty builder installs a VM policy with no detections, replacing the one in place
        // before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        try {
            // Errors during deletion are swallowed, so the cache may be only partly removed, and
            // startup continues either way.
            deleteRecursively(getCacheDir());
        } catch (Exception unused) {
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        // A nonzero selectedFeature opens GalleryActivity on top right away. The rest of onCreate
        // still runs, so this screen is fully built underneath.
        if (AdState.selectedFeature != 0) {
            ActivityLauncher.launch(this, GalleryActivity.class);
        }

        profileCard = findViewById(R.id.profile);
        beautyCard = findViewById(R.id.beauty);
        neonCard = findViewById(R.id.neon);
        dripCard = findViewById(R.id.drip);
        pixlabCard = findViewById(R.id.pixlab);
        squareBgCard = findViewById(R.id.squarebg);
        bgChangeCard = findViewById(R.id.bgchange);
        wingsCard = findViewById(R.id.wings);
        artCard = findViewById(R.id.art);
        splashBgCard = findViewById(R.id.splashbg);
        motionCard = findViewById(R.id.motion);
        ssqCard = findViewById(R.id.ssq);
        frameCard = findViewById(R.id.fram);
        bodyCard = findViewById(R.id.body);
        adjustCard = findViewById(R.id.adjust);
        filterCard = findViewById(R.id.filter);
        overlayCard = findViewById(R.id.overlay);
        paintCard = findViewById(R.id.paint);
        mosaicCard = findViewById(R.id.mosaic);
        sketchBgCard = findViewById(R.id.sketchbg);
        splashSqCard = findViewById(R.id.splashsq);
        splashPicCard = findViewById(R.id.splashpic);
        mirrorCard = findViewById(R.id.mirr);
        blurCard = findViewById(R.id.blur1);

        // Each unlocked id that matches one of six values hides the lock view for that card. Other
        // ids are ignored, and a repeated id just hides the same view again.
        for (Integer intValue : AdState.unlockedFeatures) {
            if (intValue == 1) {
                findViewById(R.id.proflock).setVisibility(View.GONE);
            }
            if (intValue == 6) {
                findViewById(R.id.beautylock).setVisibility(View.GONE);
            }
            if (intValue == 12) {
                findViewById(R.id.filterlock).setVisibility(View.GONE);
            }
            if (intValue == 18) {
                findViewById(R.id.pixlock).setVisibility(View.GONE);
            }
            if (intValue == 24) {
                findViewById(R.id.bgclock).setVisibility(View.GONE);
            }
            if (intValue == 31) {
                findViewById(R.id.sbglock).setVisibility(View.GONE);
            }
        }

        topTabLayout = findViewById(R.id.tabLayout);
        topPager = findViewById(R.id.pager);
        subTabLayout = findViewById(R.id.tabLayout1);
        subPager = findViewById(R.id.pager1);
        thirdPager = findViewById(R.id.pager3);
        onTopTabLayout = findViewById(R.id.ontabLayout);
        onPager = findViewById(R.id.onpager);
        onSubTabLayout = findViewById(R.id.ontabLayout1);
        onSubPager = findViewById(R.id.onpager1);

        firstTitles.add("                          ");
        firstTitles.add("                          ");
        secondTitles.add("                      ");
        secondTitles.add("                     ");
        thirdTitles.add("              ");
        thirdTitles.add("             ");
        fourthTitles.add("       ");
        fourthTitles.add("       ");

        // The switch handles only i == 0, so the second title is never added. The adapter holds
        // one fragment with the first title, and getCount returns 1.
        FirstPagerAdapter adapter = new FirstPagerAdapter(getSupportFragmentManager());

        for (int i = 0; i < firstTitles.size(); i++) {
            switch (i) {
                case 0: {
                    PortraitBackgroundFragment fragment = new PortraitBackgroundFragment();
                    String title = firstTitles.get(i);
                    adapter.fragments.add(fragment);
                    adapter.titles.add(title);
                    break;
                }
            }
        }
        // The limit is set to 2 and then to the title count, which is also 2. The second call
        // wins.
        topPager.setOffscreenPageLimit(2);
        topPager.setAdapter(adapter);
        if (firstTitles != null) {
            topPager.setOffscreenPageLimit(firstTitles.size());
        }

        // post runs the runnable on the UI thread after onCreate returns, once the tab layout is
        // attached. Each tab layout gets its own number: 2, 3, 1 and 0.
        topTabLayout.post(new TabLayoutRunnable(this, 2));


        SecondPagerAdapter secondAdapter = new SecondPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < secondTitles.size(); i++) {
            switch (i) {
                case 0: {
                    PortraitFramesFragment fragment = new PortraitFramesFragment();
                    String title = secondTitles.get(i);
                    secondAdapter.fragments.add(fragment);
                    secondAdapter.titles.add(title);
                    break;
                }
            }
        }
        subPager.setOffscreenPageLimit(2);
        subPager.setAdapter(secondAdapter);
        if (secondTitles != null) {
            subPager.setOffscreenPageLimit(secondTitles.size());
        }
        subTabLayout.post(new TabLayoutRunnable(this, 3));

        ImagesPagerAdapter imagesAdapter = new ImagesPagerAdapter(getSupportFragmentManager());

        // No tab layout is set up for this pager here. It shows the single Creations page from
        // ImagesPagerAdapter.
        thirdPager.setAdapter(imagesAdapter);

        ThirdPagerAdapter thirdAdapter = new ThirdPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < thirdTitles.size(); i++) {
            switch (i) {
                case 0: {
                    LandscapeBackgroundFragment fragment = new LandscapeBackgroundFragment();
                    String title = thirdTitles.get(i);
                    thirdAdapter.fragments.add(fragment);
                    thirdAdapter.titles.add(title);
                    break;
                }
            }
        }
        onPager.setOffscreenPageLimit(2);
        onPager.setAdapter(thirdAdapter);
        if (thirdTitles != null) {
            onPager.setOffscreenPageLimit(thirdTitles.size());
        }
        onTopTabLayout.post(new TabLayoutRunnable(this, 1));

        FourthPagerAdapter fourthAdapter = new FourthPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < fourthTitles.size(); i++) {
            switch (i) {
                case 0: {
                    LandscapeFramesFragment fragment = new LandscapeFramesFragment();
                    String title = fourthTitles.get(i);
                    fourthAdapter.fragments.add(fragment);
                    fourthAdapter.titles.add(title);
                    break;
                }
            }
        }
        onSubPager.setOffscreenPageLimit(2);
        onSubPager.setAdapter(fourthAdapter);
        if (fourthTitles != null) {
            onSubPager.setOffscreenPageLimit(fourthTitles.size());
        }
        onSubTabLayout.post(new TabLayoutRunnable(this, 0));
        // Builds and inflates a new popup on each tap. The item listener returns false for every
        // item, so nothing is handled here.
        overMenuLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(Getphoto.this, overMenuLayout);
                new SupportMenuInflater(Getphoto.this).inflate(R.menu.activity_main_drawer, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        return false;
                    }
                });
                popupMenu.show();
            }


        });

        // Each card gets its own listener object built with this activity. What happens on tap,
        // including any ad or lock check, lives in those classes.
        findViewById(R.id.editphoto).setOnClickListener(new InterstitialClickListenerB(this));

        mirrorCard.setOnClickListener(new AdGateClickListener4(this));
        bodyCard.setOnClickListener(new AdGateClickListener5(this));
        adjustCard.setOnClickListener(new AdGateClickListener6(this));
        filterCard.setOnClickListener(new FilterLockClickListener(this));
        overlayCard.setOnClickListener(new AdGateClickListenerB(this));
        paintCard.setOnClickListener(new AdGateClickListenerD(this));
        mosaicCard.setOnClickListener(new FirstInterstitialClickListener(this));
        sketchBgCard.setOnClickListener(new AdGateClickListenerA(this));
        splashSqCard.setOnClickListener(new AdGateClickListenerC(this));
        blurCard.setOnClickListener(new AdGateClickListenerE(this));
        splashPicCard.setOnClickListener(new SecondInterstitialClickListener(this));
        profileCard.setOnClickListener(new FirstRewardClickListener(this));
        neonCard.setOnClickListener(new ThirdInterstitialClickListener(this));
        dripCard.setOnClickListener(new FourthInterstitialClickListener(this));
        pixlabCard.setOnClickListener(new SecondRewardClickListener(this));
        squareBgCard.setOnClickListener(new InterstitialClickListenerA(this));
        bgChangeCard.setOnClickListener(new RewardLockClickListener(this));
        wingsCard.setOnClickListener(new InterstitialClickListenerC(this));
        artCard.setOnClickListener(new InterstitialClickListenerD(this));
        splashBgCard.setOnClickListener(new SbglockClickListener(this));
        motionCard.setOnClickListener(new AdGateClickListener(this));
        ssqCard.setOnClickListener(new AdGateClickListener2(this));
        beautyCard.setOnClickListener(new RewardGateClickListener(this));
        frameCard.setOnClickListener(new AdGateClickListener3(this));


    }

    /**
     * Returns true only if every permission in the set for this API level is granted. One missing
     * permission, such as CAMERA, makes onCreate request the whole set again.
     */
    private boolean hasMediaPermissions() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ?
                (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) :
                (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Decides with ImagePermission.check, not grantResults, so images load even if other
        // permissions in the set, such as camera, were refused. If that check already passed in
        // onCreate, loadImages runs a second time and rebuilds its collections from scratch.
        if (requestCode == PERMISSION_REQUEST_CODE
                && ImagePermission.check(this) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /**
     * Reads every image in external storage, sorted by path in descending order, skips paths
     * ending in ".gif", and groups the rest by album id into hashMap, with bucketIds recording the
     * album order. Example: rows /b/2.jpg (album B), /a/1.jpg (album A) and /a/0.gif give
     * bucketIds [B, A] and hashMap {B:[2.jpg], A:[1.jpg]}. With no rows, both collections stay
     * empty.
     */
    private void loadImages() {

        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATA};
        String sortOrder = MediaStore.Images.ImageColumns.DATA + " DESC";

        bucketIds = new ArrayList<>();
        hashMap = new HashMap<>();
        Cursor cursor = getContentResolver().query(images, projection, null, null, sortOrder);

        if (cursor.moveToFirst()) {
            // The column indexes are looked up once, before the loop, and reused for every row.
            int album = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            int albumId = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            cursor.getString(albumId);


            do {
                ArrayList<FolderPhoto> filesArrayList;
                FolderPhoto folderPhoto = new FolderPhoto();

                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                folderPhoto.path = path;
                // Inside a do-while, continue jumps to the moveToNext condition, so skipped rows
                // still advance the cursor. The match is case-sensitive, so ".GIF" paths are kept.
                if (folderPhoto.path.endsWith(".gif")) {
                    continue;
                }
                String albumn = cursor.getString(album);
                String albumid = cursor.getString(albumId);
                // bucketIds keeps each album id once, in the order it is first seen. With rows
                // sorted by path descending, that follows the path order of each album's first
                // photo.
                if (!bucketIds.contains(albumid)) {
                    bucketIds.add(albumid);
                }

                // Gets the album's list or creates a new one. put stores a new list the first time
                // and maps the same list object again on later rows.
                if (hashMap.get(albumid) == null) {
                    filesArrayList = new ArrayList<>();

                } else {
                    filesArrayList = hashMap.get(albumid);

                }
                folderPhoto.albumName = albumn;

                filesArrayList.add(folderPhoto);
                hashMap.put(albumid, filesArrayList);
            }
            while (cursor.moveToNext());
        }
        // Closed after the loop so the cursor is released whether or not any rows were read.
        cursor.close();
        // Makes sure the app directory exists after images load. The mkdirs result is not checked.
        if(!AppDirectory.directory.exists()){
            AppDirectory.directory.mkdirs();
        }
    }

    /**
     * The fragments and titles lists must stay the same length and in the same order, because
     * index i selects both. getItem returns the instance already held rather than creating one, so
     * the adapter hands back the fragment created in onCreate.
     */
    public static final class FirstPagerAdapter extends FragmentStatePagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public final int getCount() {
            return this.fragments.size();
        }

        public final CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }

        @NonNull
        public final Fragment getItem(int i) {
            return this.fragments.get(i);
        }

        public FirstPagerAdapter(FragmentManager supportFragmentManager) {
            // Only the visible fragment is resumed; the others are held at STARTED.
            super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }
    }

    /**
     * Same structure as FirstPagerAdapter. It backs subPager with the single
     * PortraitFramesFragment added in onCreate.
     */
    public static final class SecondPagerAdapter extends FragmentStatePagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public final int getCount() {
            return this.fragments.size();
        }

        public final CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }

        @NonNull
        public final Fragment getItem(int i) {
            return this.fragments.get(i);
        }

        public SecondPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }
    }

    /**
     * Same structure as FirstPagerAdapter. It backs onPager with the single
     * LandscapeBackgroundFragment.
     */
    public static final class ThirdPagerAdapter extends FragmentStatePagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public final int getCount() {
            return this.fragments.size();
        }

        public final CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }

        @NonNull
        public final Fragment getItem(int i) {
            return this.fragments.get(i);
        }

        public ThirdPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }
    }

    /**
     * Same structure as FirstPagerAdapter. It backs onSubPager with the single
     * LandscapeFramesFragment.
     */
    public static final class FourthPagerAdapter extends FragmentStatePagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public final int getCount() {
            return this.fragments.size();
        }

        public final CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }

        @NonNull
        public final Fragment getItem(int i) {
            return this.fragments.get(i);
        }

        public FourthPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }
    }

    /**
     * An inner, non-static class, so each instance holds a reference to its activity. It always
     * has one page, titled "Images".
     */
    public final class ImagesPagerAdapter extends FragmentStatePagerAdapter {
        public final int pageCount = 1;

        @SuppressLint("WrongConstant")
        public ImagesPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public final int getCount() {
            return pageCount;
        }

        @NonNull
        public final Fragment getItem(int i) {
            // Creates a new Creations fragment on every call, unlike the other adapters, which
            // return fragments they already hold.
            return new Creations();
        }

        public final CharSequence getPageTitle(int i) {
            return "Images";
        }
    }
}
