// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves:
// only the members this app calls.
// A load always succeeds; show() plays a whole ad at once: shown, the reward, then dismissed,
// the way a fully watched ad ends.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd extends FullScreenAdStandIn {

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final RewardedAdLoadCallback loadCallback) {
        post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        // The activity is ignored; the SDK shows the ad over it.
        play(() -> rewardListener.onUserEarnedReward(new RewardItem() {
        }));
    }
}
