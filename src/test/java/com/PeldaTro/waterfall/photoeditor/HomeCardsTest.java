/*
 * Robolectric tests for Getphoto's feature cards: an interstitial gate on ordinary cards and a
 * rewarded-video offer on locked ones. Each test opens home with AdState's feature, click count
 * and unlocked set cleared, and drops the start made while opening. It then clicks cards and
 * advances the main looper's fake clock past delayMillis so the loading dialog and ads can finish.
 * galleryStarted pops the latest started activity, so each check uses up one start and a later
 * check sees only newer ones.
 */
package com.PeldaTro.waterfall.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import ads.AdState;

@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    /**
     * Rebuilt before every test by openHome.
     */
    private Getphoto home;

    @Before
    public void openHome() {
        AdState.selectedFeature = 0;
        AdState.clickCount = 0;
        AdState.unlockedFeatures.clear();
        home = open();
    }

    // Opens home with its ads loaded, past its permission request.
    private static Getphoto open() {
        Getphoto home = Robolectric.buildActivity(Getphoto.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Drops the start left by opening, so the first galleryStarted check sees only what a card
        // click started.
        shadowOf(home).getNextStartedActivity();
        return home;
    }

    private boolean galleryStarted() {
        Intent started = shadowOf(home).getNextStartedActivity();
        // getNextStartedActivity returns null when nothing was started, which counts as no
        // gallery.
        return started != null && started.getComponent().getClassName().equals(GalleryActivity.class.getName());
    }

    @Test
    public void gatedCardShowsTheInterstitialOnTheSecondAndEveryFourthClick() {
        View mosaic = home.findViewById(R.id.mosaic);

        mosaic.performClick();
        // Click 1 sets feature 24 and starts the gallery at once, with no dialog.
        assertEquals(24, AdState.selectedFeature);
        assertTrue(galleryStarted());

        // Click 2: the loading dialog for delayMillis, then the interstitial; the gallery once it closes.
        mosaic.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertFalse(galleryStarted());
        // 100 ms before delayMillis the dialog is still up. At exactly delayMillis it closes, and
        // by then the interstitial has run and closed.
        shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(home.delayMillis - 100));
        assertTrue(loading.isShowing());
        shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(loading.isShowing());
        assertTrue(galleryStarted());

        // Click 3 is not gated and starts the gallery at once.
        mosaic.performClick();
        assertTrue(galleryStarted());

        // Click 4 with no interstitial loaded: the gallery at once after the dialog, and a new load.
        home.interstitialAd = null;
        mosaic.performClick();
        // Even with no interstitial, the click waits out the dialog's delay.
        assertFalse(galleryStarted());
        shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(home.delayMillis));
        assertTrue(galleryStarted());
        ShadowLooper.idleMainLooper();
        // The click without an ad also began a new load, which fills interstitialAd once the
        // looper runs.
        assertNotNull(home.interstitialAd);
        // All four clicks were counted, gated or not.
        assertEquals(4, AdState.clickCount);
    }

    @Test
    public void everyGateOpensTheGalleryWhenItsAdFailsToShow() {
        // An interstitial that was shown once can't be shown again.
        InterstitialAd used = home.interstitialAd;
        used.show(home);
        // Runs the show callbacks, leaving the ad spent.
        ShadowLooper.idleMainLooper();
        int[] cards = {R.id.editphoto, R.id.mirr, R.id.body, R.id.adjust, R.id.overlay, R.id.paint, R.id.mosaic,
                R.id.sketchbg, R.id.splashsq, R.id.blur1, R.id.splashpic, R.id.neon, R.id.drip, R.id.squarebg,
                R.id.wings, R.id.art, R.id.motion, R.id.ssq, R.id.fram};
        for (int card : cards) {
            // A count of 1 makes this click the second one, which the first test shows is gated.
            AdState.clickCount = 1;
            // The spent ad is put back each round, because the previous round replaced it.
            home.interstitialAd = used;
            home.findViewById(card).performClick();
            shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(home.delayMillis));
            assertTrue(galleryStarted());
            // The failed show must both open the gallery and start a new load that replaces the
            // spent ad.
            assertNotSame(used, home.interstitialAd);
        }
    }

    private Dialog offer(int card) {
        // A locked card opens the offer dialog instead of the gallery.
        home.findViewById(card).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Watch Video Ad to unlock feature.",
                ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        return dialog;
    }

    @Test
    public void watchedRewardUnlocksTheFilterCardForGood() {
        // Yes shows the rewarded ad; the idle runs its reward callback.
        offer(R.id.filter).findViewById(R.id.yes).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(AdState.unlockedFeatures.contains(12));
        assertEquals(View.GONE, home.findViewById(R.id.filterlock).getVisibility());
        assertTrue(galleryStarted());
        // After the reward a new rewarded ad is loaded.
        assertNotNull(home.rewardedAd);

        // unlockedFeatures is static, so a new home still sees 12: the lock stays hidden and the
        // card opens the gallery with no offer.
        home = open();
        assertEquals(View.GONE, home.findViewById(R.id.filterlock).getVisibility());
        home.findViewById(R.id.filter).performClick();
        assertTrue(galleryStarted());
    }

    @Test
    public void rewardWithNoAdLoadedSaysNoInternetAndLoadsOne() {
        // With no rewarded ad, pressing yes cannot show one.
        home.rewardedAd = null;
        Dialog dialog = offer(R.id.filter);
        dialog.findViewById(R.id.yes).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertNotNull(home.rewardedAd);
        assertEquals(View.VISIBLE, home.findViewById(R.id.filterlock).getVisibility());
        // Nothing starts, and the lock stays visible.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void closingTheOfferKeepsTheLock() {
        Dialog dialog = offer(R.id.filter);
        dialog.findViewById(R.id.close).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertTrue(AdState.unlockedFeatures.isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.filterlock).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void bgChangeRewardUnlocksOnlyItsOwnCard() {
        offer(R.id.bgchange).findViewById(R.id.yes).performClick();
        ShadowLooper.idleMainLooper();

        // The bgchange reward adds only 24 to the set, leaving the filter card locked.
        assertEquals(Collections.singleton(24), AdState.unlockedFeatures);
        assertEquals(View.GONE, home.findViewById(R.id.bgclock).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.filterlock).getVisibility());
        assertTrue(galleryStarted());
    }
}
