package com.PeldaTro.waterfall.photoeditor;

import static ads.AdState.earnedRewards;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardAdCallback extends FullScreenContentCallback {
    final RewardVideoClickListener videoListener;

    public RewardAdCallback(RewardVideoClickListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        videoListener.lockListener.getphoto.rewardedAd = null;
    }


    @Override
    public final void onAdShowedFullScreenContent() {

    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        videoListener.lockListener.getphoto.rewardedAd = null;
        if (earnedRewards.contains(24)) {  // reward value 24 for slot 10
            videoListener.lockListener.getphoto.findViewById(R.id.bgclock).setVisibility(View.GONE);
            Intent intent = new Intent(videoListener.lockListener.getphoto, GalleryActivity.class);
            videoListener.lockListener.getphoto.startActivity(intent);
        }
        videoListener.lockListener.getphoto.loadRewardedAd();
    }
}
