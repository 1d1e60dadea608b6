/*
 * Runs when the user accepts the reward dialog. It closes the dialog, then shows Getphoto's
 * rewarded ad with a RewardEarnedListener and attaches a RewardAdCallback, or shows a toast and
 * requests a load when no ad is ready.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class RewardVideoClickListener implements View.OnClickListener  {
    final RewardLockClickListener lockListener;
    final Dialog dialog;

    public RewardVideoClickListener(RewardLockClickListener lockListener, Dialog dialog) {
        this.lockListener = lockListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // A null rewardedAd means nothing is loaded, so the load requested in this branch only
        // helps a later tap.
        if (lockListener.getphoto.rewardedAd != null) {
            lockListener.getphoto.rewardedAd.show(lockListener.getphoto, new RewardEarnedListener(24));

            lockListener.getphoto.rewardedAd.setFullScreenContentCallback(new RewardAdCallback(RewardVideoClickListener.this));
        } else {
            Toast.makeText(lockListener.getphoto, "No Internet", Toast.LENGTH_SHORT).show();
            lockListener.getphoto.loadRewardedAd();
        }
    }
}
