/*
 * Follows the rewarded ad started by WatchVideoClickListenerB. On dismissal it checks whether
 * RewardEarnedListenerB has added 31 to the shared unlockedFeatures. If so, it hides the sbglock
 * view and opens GalleryActivity. On every dismissal it asks Getphoto to load a new rewarded ad.
 */
package com.PeldaTro.waterfall.photoeditor;

import static ads.AdState.unlockedFeatures;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardAdCallbackB extends FullScreenContentCallback {
    final WatchVideoClickListenerB videoListener;

    public RewardAdCallbackB(WatchVideoClickListenerB videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // With the reference cleared, the next watch-video tap takes the toast-and-load branch. No
        // load is started here.
        videoListener.sbglockListener.getphoto.rewardedAd = null;
    }


    @Override
    public final void onAdShowedFullScreenContent() {

    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        videoListener.sbglockListener.getphoto.rewardedAd = null;
        if (unlockedFeatures.contains(31)) {  // reward value 31 for feature 13
            // Once sbglock is gone, SbglockClickListener opens the gallery directly on later taps.
            videoListener.sbglockListener.getphoto.findViewById(R.id.sbglock).setVisibility(View.GONE);
            Intent intent = new Intent(videoListener.sbglockListener.getphoto, GalleryActivity.class);
            videoListener.sbglockListener.getphoto.startActivity(intent);
        }
        // A load runs whether or not the reward was earned, so the video can be offered again.
        videoListener.sbglockListener.getphoto.loadRewardedAd();
    }
}
