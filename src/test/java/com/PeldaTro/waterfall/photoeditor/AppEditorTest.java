/*
 * Checks the app-open ad cycle through Veev1's adManager on a Bgsthelp screen. The first start
 * loads an ad. Going to the background and back then shows that ad over the resumed activity, and
 * its dismissal fetches a replacement. The process lifecycle provider is set up by hand, so the
 * manager sees process start and stop events.
 */
package com.PeldaTro.waterfall.photoeditor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppEditorTest {

    @Test
    public void comingBackShowsTheLoadedAdOverTheCurrentScreen() {
        Veev1 app = (Veev1) RuntimeEnvironment.getApplication();
        // Registers the process lifecycle owner, so process ON_START and ON_STOP reach the ad
        // manager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<Bgsthelp> controller = Robolectric.buildActivity(Bgsthelp.class).setup();
        // The first ON_START found no ad and fetched one.
        ShadowLooper.idleMainLooper();
        AppOpenAd loaded = app.adManager.appOpenAd;
        assertNotNull(loaded);

        // To the background (ON_STOP comes 700 ms after the last stop) and back.
        controller.pause().stop();
        // One second covers the 700 ms wait, so ON_STOP has fired. The same ad object is still
        // held because nothing has shown it yet.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertSame(loaded, app.adManager.appOpenAd);
        controller.restart().resume();
        // The restarted activity is recorded as the one the ad is shown over.
        assertSame(controller.get(), app.adManager.currentActivity);

        // The loaded ad was shown and dismissed, and a fresh one fetched in its place.
        ShadowLooper.idleMainLooper();
        assertNotNull(app.adManager.appOpenAd);
        // A different object proves the shown ad was replaced, not kept.
        assertNotSame(loaded, app.adManager.appOpenAd);
        SplashTest.leave(controller);
    }
}
