/*
 * Runs when the user agrees to watch the ad, and the dialog closes first. A loaded rewarded ad is
 * then shown, with a listener that records marker 18 and a callback that handles dismissal. With
 * no ad loaded, the user sees a toast and a new load is requested.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class SecondRewardDialogClickListener implements View.OnClickListener {
    public final SecondRewardClickListener clickListener;
    public final Dialog dialog;

    public SecondRewardDialogClickListener(SecondRewardClickListener clickListener, Dialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        if (clickListener.owner.rewardedAd != null) {
            clickListener.owner.rewardedAd.show(clickListener.owner, new SecondUserEarnedRewardListener());
            clickListener.owner.rewardedAd.setFullScreenContentCallback(
                    new SecondRewardedAdCallback(this));
        } else {
            Toast.makeText(clickListener.owner, "No Internet", Toast.LENGTH_SHORT).show();
            clickListener.owner.loadRewardedAd();
        }
    }
}
