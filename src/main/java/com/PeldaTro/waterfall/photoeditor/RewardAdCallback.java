/*
 * The constructor used decides the branch: a non-null videoListener selects the bgclock path,
 * otherwise watchAd must be set. On dismissal it clears the spent ad, unlocks the card and opens
 * GalleryActivity only when RewardEarnedListener recorded the key, and it requests a fresh ad
 * either way. A failed show only clears the ad.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdState;

/**
 * Handles the end of the rewarded ad shown from WatchAdClickListener (key 12, filterlock) or from
 * RewardVideoClickListener (key 24, bgclock).
 */
public final class RewardAdCallback extends FullScreenContentCallback {
    public final WatchAdClickListener watchAd;
    final RewardVideoClickListener videoListener;

    public RewardAdCallback(WatchAdClickListener a) {
        watchAd = a;
        videoListener = null;
    }

    public RewardAdCallback(RewardVideoClickListener videoListener) {
        this.watchAd = null;
        this.videoListener = videoListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        if (videoListener != null) {
            // A rewarded ad that has been shown can't be shown again, so the slot is emptied
            // before reloading.
            videoListener.lockListener.getphoto.rewardedAd = null;
            if (AdState.unlockedFeatures.contains(24)) {  // reward value 24 for feature 10
                videoListener.lockListener.getphoto.findViewById(R.id.bgclock).setVisibility(View.GONE);
                Intent intent = new Intent(videoListener.lockListener.getphoto, GalleryActivity.class);
                videoListener.lockListener.getphoto.startActivity(intent);
            }
            // Reloading even when no reward was earned lets a user who closed the ad early try
            // again.
            videoListener.lockListener.getphoto.loadRewardedAd();
            return;
        }
        watchAd.filterLock.getphoto.rewardedAd = null;
        // Once the reward was earned, hide the lock and open the gallery
        if (AdState.unlockedFeatures.contains(12)) {
            watchAd.filterLock.getphoto.findViewById(R.id.filterlock).setVisibility(View.GONE);
            Intent k = new Intent(watchAd.filterLock.getphoto, GalleryActivity.class);
            watchAd.filterLock.getphoto.startActivity(k);
        }
        watchAd.filterLock.getphoto.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError e) {
        if (videoListener != null) {
            videoListener.lockListener.getphoto.rewardedAd = null;
            return;
        }
        // Unlike dismissal, nothing reloads here; the next watch tap finds rewardedAd null, shows
        // the No Internet toast and calls loadRewardedAd itself.
        watchAd.filterLock.getphoto.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
