package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Handles "yes" in the unlock dialog. It closes the dialog first, then shows the loaded ad, or
 * with none shows a toast and requests another.
 */
public final class WatchAdClickListener implements View.OnClickListener {

    public final UnlockClickListener unlockListener;

    public final Dialog dialog;

    @Override
    public void onClick(View view)
    {
        this.dialog.cancel();
        PhotoShareActivity activity = this.unlockListener.activity;
        RewardedAd ad = activity.rewardedAd;

        if (ad != null)
        {
            ad.show(activity, new RewardEarnedListener());
            // This callback handles dismissal, unlocking and reloading; it is attached right after
            // show.
            activity.rewardedAd.setFullScreenContentCallback(new AdCallback(this));
        }
        else
        {
            Toast.makeText(activity, "No Internet",
                    Toast.LENGTH_SHORT).show();
            activity.loadRewardedAd();
        }
    }

    public WatchAdClickListener(UnlockClickListener unlockListener, Dialog dialog)
    {
        this.unlockListener = unlockListener;
        this.dialog = dialog;
    }
}
