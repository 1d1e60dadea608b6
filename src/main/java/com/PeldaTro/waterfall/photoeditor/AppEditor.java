/*
 * Keeps at most one app-open ad and shows it whenever the process comes to the foreground. The
 * activity callbacks track the current activity for the ad to show over, and the process lifecycle
 * observer triggers showAd. Every end of a show (dismissed, failed or nothing loaded) clears the
 * held ad and calls fetchAd, so the next foreground has an ad ready. No ad is loaded at
 * construction, so the first foreground event only starts a load.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app-open ad manager. Each time the app comes to the foreground (ON_START, delivered through
 * AppEditor_LifecycleAdapter) it shows the loaded ad over the current activity, or, with none
 * loaded, fetches one. A shown ad is used up: once it is dismissed the next one is fetched.
 */
public class AppEditor implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final Application application;
    /**
     * The one loaded ad, or null when none is ready or the last load failed.
     */
    public AppOpenAd appOpenAd;
    /**
     * The activity the ad is shown over. It is updated on start and on resume, and cleared when
     * that activity is destroyed.
     */
    public Activity currentActivity;

    public AppEditor(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void fetchAd() {
        // A held ad is kept as it is, so calling this again after a load never replaces it.
        if (appOpenAd != null) {
            return;
        }
        AppOpenAd.load(application, application.getString(R.string.app_open_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves nothing held, so the next showAd calls fetchAd
                        // again and retries.
                        appOpenAd = null;
                    }
                });
    }

    /**
     * Shows the loaded ad over the activity; the callback hears when it is dismissed or failed to
     * show. With no ad loaded the callback hears at once and a fetch starts for the next time.
     */
    public void showAd(Activity activity, final Veev1.AdCallback callback) {
        if (appOpenAd == null) {
            callback.onComplete();
            fetchAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The ad is cleared before fetchAd runs; otherwise fetchAd would return at once on
                // the used ad and never load a new one.
                appOpenAd = null;
                callback.onComplete();
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                callback.onComplete();
                fetchAd();
            }
        });
        appOpenAd.show(activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Nothing waits on this ad, so its end needs no answer.
        showAd(currentActivity, new Veev1.AdCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity is cleared, so destroying an older activity after a newer one
        // has started leaves the newer reference in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
