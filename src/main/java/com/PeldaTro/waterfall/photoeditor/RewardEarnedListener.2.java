package com.PeldaTro.waterfall.photoeditor;

import static ads.AdState.earnedRewards;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        earnedRewards.add(24);
    }
}
