package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/**
 * Handles the dialog's watch button. The dialog closes whether or not an ad is ready.
 */
public final class WatchAdClickListener implements View.OnClickListener {
    public final FilterLockClickListener filterLock;

    public final Dialog dialog;

    public WatchAdClickListener(FilterLockClickListener f, Dialog d) {
        filterLock = f;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        if (filterLock.getphoto.rewardedAd != null) {
            filterLock.getphoto.rewardedAd.show(filterLock.getphoto, new RewardEarnedListener());
            filterLock.getphoto.rewardedAd.setFullScreenContentCallback(new RewardAdCallback(this));
        }
        else {
            // No ad is loaded, so a new load is requested and a later click can show one.
            Toast.makeText(filterLock.getphoto, "No Internet", Toast.LENGTH_SHORT).show();
            filterLock.getphoto.loadRewardedAd();
        }
    }
}
