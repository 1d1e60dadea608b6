/*
 * Records that the sbglock reward was earned by adding 31 to the shared unlockedFeatures. The
 * reward item's type and amount are ignored.
 */
package com.PeldaTro.waterfall.photoeditor;

import static ads.AdState.unlockedFeatures;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListenerB implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        unlockedFeatures.add(31);
    }
}
