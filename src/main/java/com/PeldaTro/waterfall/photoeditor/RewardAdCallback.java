package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AdState;

/**
 * Handles the end of the rewarded ad shown from WatchAdClickListener.
 */
public final class RewardAdCallback extends FullScreenContentCallback {
    public final WatchAdClickListener watchAd;

    public RewardAdCallback(WatchAdClickListener a) {
        watchAd = a;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // A rewarded ad can be shown only once, so the reference is cleared before a new one is
        // requested.
        watchAd.filterLock.getphoto.rewardedAd = null;
        // Once the reward was earned, hide the lock and open the gallery
        if (AdState.earnedRewards.contains(12)) {
            watchAd.filterLock.getphoto.findViewById(R.id.filterlock).setVisibility(View.GONE);
            Intent k = new Intent(watchAd.filterLock.getphoto, GalleryActivity.class);
            watchAd.filterLock.getphoto.startActivity(k);
        }
        watchAd.filterLock.getphoto.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError e) {
        // Clearing the reference sends the next watch click to the reload branch.
        watchAd.filterLock.getphoto.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
