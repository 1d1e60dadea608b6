package com.PeldaTro.waterfall.photoeditor;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import common.AdState;

/**
 * Records the reward under key 12, which RewardAdCallback checks once the ad closes.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(@NonNull RewardItem e) {
        // 12 marks the filter feature as unlocked
        AdState.earnedRewards.add(12);
    }
}
