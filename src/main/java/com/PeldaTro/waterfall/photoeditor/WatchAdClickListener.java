/*
 * Each constructor sets exactly one of filterLock and unlockListener, and onClick tests
 * unlockListener first to pick the screen. If that screen holds a rewarded ad, it shows it with a
 * RewardEarnedListener that records key 12 and attaches the callback that acts on dismissal,
 * AdCallback or RewardAdCallback. Without an ad it shows a toast and asks the screen to load one,
 * so a later tap can succeed.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Handles the dialog's watch button, for the filter card on Getphoto (FilterLockClickListener) or
 * on PhotoShareActivity (UnlockClickListener). The dialog closes whether or not an ad is ready.
 */
public final class WatchAdClickListener implements View.OnClickListener {
    public final FilterLockClickListener filterLock;

    public final UnlockClickListener unlockListener;

    public final Dialog dialog;

    public WatchAdClickListener(FilterLockClickListener f, Dialog d) {
        filterLock = f;
        unlockListener = null;
        dialog = d;
    }

    public WatchAdClickListener(UnlockClickListener unlockListener, Dialog dialog)
    {
        this.filterLock = null;
        this.unlockListener = unlockListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        if (unlockListener != null) {
            PhotoShareActivity activity = this.unlockListener.activity;
            RewardedAd ad = activity.rewardedAd;

            if (ad != null)
            {
                ad.show(activity, new RewardEarnedListener());
                activity.rewardedAd.setFullScreenContentCallback(new AdCallback(this));
            }
            else
            {
                Toast.makeText(activity, "No Internet",
                        Toast.LENGTH_SHORT).show();
                activity.loadRewardedAd();
            }
            return;
        }
        // This line is reached only through the FilterLockClickListener constructor, because the
        // other path returned above, so filterLock is non-null here.
        if (filterLock.getphoto.rewardedAd != null) {
            filterLock.getphoto.rewardedAd.show(filterLock.getphoto, new RewardEarnedListener());
            // A RewardAdCallback built from this leaves videoListener null, so it takes the
            // filterlock branch and checks key 12.
            filterLock.getphoto.rewardedAd.setFullScreenContentCallback(new RewardAdCallback(this));
        }
        else {
            Toast.makeText(filterLock.getphoto, "No Internet", Toast.LENGTH_SHORT).show();
            filterLock.getphoto.loadRewardedAd();
        }
    }
}
