package com.PeldaTro.waterfall.photoeditor;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import common.AdState;

public final class RewardEarnedListener implements OnUserEarnedRewardListener
{
    @Override
    public final void onUserEarnedReward(@NonNull RewardItem rewardItem)
    {
        // The value 12 must match what AdCallback checks before hiding the filter lock.
        AdState.unlockedFeatures.add(12);
    }
}
