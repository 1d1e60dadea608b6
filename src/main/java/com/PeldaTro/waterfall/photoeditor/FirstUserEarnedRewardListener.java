/*
 * Records the earned reward by adding marker 1 to the shared unlockedFeatures, which
 * FirstRewardedAdCallback checks when the ad is dismissed.
 */
package com.PeldaTro.waterfall.photoeditor;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.AdState;

public final class FirstUserEarnedRewardListener implements OnUserEarnedRewardListener {


    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        AdState.unlockedFeatures.add(1);
    }
}
