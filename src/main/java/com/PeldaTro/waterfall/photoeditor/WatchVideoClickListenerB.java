/*
 * Runs on the reward dialog's yes button for the sbglock feature. It closes the dialog, then shows
 * Getphoto's rewarded ad with RewardEarnedListenerB adding 31 on reward and RewardAdCallbackB
 * handling dismissal. With no ad loaded, it shows a toast and requests one.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class WatchVideoClickListenerB implements View.OnClickListener  {
    final SbglockClickListener sbglockListener;
    final Dialog dialog;

    public WatchVideoClickListenerB(SbglockClickListener sbglockListener, Dialog dialog) {
        this.sbglockListener = sbglockListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // A null ad means nothing is ready, so this tap unlocks nothing and only starts a load.
        if (sbglockListener.getphoto.rewardedAd != null) {
            sbglockListener.getphoto.rewardedAd.show(sbglockListener.getphoto, new RewardEarnedListenerB());

            sbglockListener.getphoto.rewardedAd.setFullScreenContentCallback(new RewardAdCallbackB(WatchVideoClickListenerB.this));
        } else {
            Toast.makeText(sbglockListener.getphoto, "No Internet", Toast.LENGTH_SHORT).show();
            sbglockListener.getphoto.loadRewardedAd();
        }
    }
}
