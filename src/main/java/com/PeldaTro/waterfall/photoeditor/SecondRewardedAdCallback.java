/*
 * Closes out the rewarded-ad flow for the pixlock feature, unlocking it only when the reward was
 * recorded and then requesting a fresh rewarded ad.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdState;

public final class SecondRewardedAdCallback extends FullScreenContentCallback {
    public final SecondRewardDialogClickListener dialogListener;

    public SecondRewardedAdCallback(SecondRewardDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared both on dismissal and on failure to show; a yes tap while it is null shows the
        // toast and requests another ad.
        dialogListener.clickListener.owner.rewardedAd = null;
        // Marker 18 comes only from SecondUserEarnedRewardListener; closing the ad early leaves it
        // absent, so the lock stays and no gallery opens.
        if (AdState.unlockedFeatures.contains(18)) {


            dialogListener.clickListener.owner.findViewById(R.id.pixlock).setVisibility(View.GONE);
            Intent intent = new Intent(dialogListener.clickListener.owner, GalleryActivity.class);
            dialogListener.clickListener.owner.startActivity(intent);
        }
        dialogListener.clickListener.owner.loadRewardedAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        dialogListener.clickListener.owner.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
