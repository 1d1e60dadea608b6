/*
 * Robolectric tests of the Splash screen. The first test starts the process lifecycle so that the
 * app's ad manager fetches an app-open ad. It then checks that Splash styles its title and
 * progress bar, starts nothing before 3000 ms, and at 3000 ms opens Getphoto and finishes. The
 * second test checks that the same hand-off happens when no ad was fetched. leave must end any
 * test that started the lifecycle, because the lifecycle owner carries over into later tests.
 */
package com.PeldaTro.waterfall.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void startShowsTheAppOpenAdThenOpensHome() {
        // The cast only succeeds if the application Robolectric created is the app's own Veev1,
        // which lets the test read adManager directly.
        Veev1 app = (Veev1) RuntimeEnvironment.getApplication();
        // As at process start: the app comes to the foreground and its ad manager fetches an ad.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();
        // Robolectric's typeface shadow records the asset path a typeface was made from as its
        // family name, so this checks that the title font came from that asset.
        assertEquals("fonts/Bauhaus 93 Regular.ttf",
                shadowOf(splash.titleText.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(100, splash.progressBar.getMax());

        // 2900 ms sits just under the three-second mark: the ad must have arrived by now, but
        // Splash must not have moved on yet.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNotNull(app.adManager.appOpenAd);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The next 100 ms brings the total to 3000 ms, the point at which Splash starts Getphoto
        // and finishes itself.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Getphoto.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        leave(controller);
    }

    @Test
    public void withNoAdLoadedSplashStillOpensHome() {
        // Without the process lifecycle nothing fetched an ad: showAd answers at once.
        Veev1 app = (Veev1) RuntimeEnvironment.getApplication();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNull(app.adManager.appOpenAd);

        // Idling the whole 3 s in one call checks only that Getphoto has started by then, not the
        // exact moment it started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Getphoto.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // ProcessLifecycleOwner is one per test JVM: send the app to the background (ON_STOP follows
    // the last stop after 700 ms) so the next test's first activity brings ON_START again.
    static void leave(ActivityController<?> controller) {
        // The activity goes through pause, stop and destroy in the order Android uses, and
        // stopping the only started activity lets the lifecycle owner count the app as
        // backgrounded.
        controller.pause().stop().destroy();
        // One second is longer than the 700 ms the lifecycle owner waits before it dispatches
        // ON_STOP.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
