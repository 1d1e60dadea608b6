package com.PeldaTro.waterfall.photoeditor;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.AdState;

/**
 * Records the reward under key 12, which RewardAdCallback and AdCallback check once the ad closes,
 * or under the key it is given (24 for the bg change card).
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final int key;

    public RewardEarnedListener() {
        this(12);
    }

    public RewardEarnedListener(int key) {
        this.key = key;
    }

    @Override
    public final void onUserEarnedReward(@NonNull RewardItem e) {
        // 12 marks the filter feature as unlocked, 24 the bg change feature
        AdState.unlockedFeatures.add(key);
    }
}
