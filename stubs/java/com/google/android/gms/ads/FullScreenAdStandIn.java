// Not part of the Google Mobile Ads SDK: the load/show plumbing that the stand-ins for
// AppOpenAd, InterstitialAd and RewardedAd share.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAdStandIn {
    private FullScreenContentCallback callback;
    private boolean shown;

    protected static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // Plays a whole ad at once: shown, the reward (if any), then dismissed. An ad is single-use:
    // showing it again fails to show. The callback is read when the post runs, so one set right
    // after show() is still called.
    protected void play(Runnable reward) {
        final boolean used = shown;
        shown = true;
        post(() -> {
            if (used) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError());
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
