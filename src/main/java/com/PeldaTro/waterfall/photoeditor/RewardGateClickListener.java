/*
 * Gates one feature of the Getphoto screen behind a rewarded video ad. onClick stores feature code
 * 16 in AdState. While the beautylock view is visible, it opens a prompt whose yes button shows
 * the preloaded rewarded ad and whose close icon only dismisses; otherwise it opens the gallery
 * directly. Earning the reward adds 6 to AdState.unlockedFeatures. When the ad closes, that mark
 * hides the lock and opens GalleryActivity, so later taps skip the prompt. A finished or failed
 * show clears getphoto.rewardedAd, and only dismissal requests a new load.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.util.Log;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.AdState;
import util.DialogHelper;
import util.ActivityLauncher;

public final class RewardGateClickListener implements View.OnClickListener {

    public final Getphoto getphoto;

    public RewardGateClickListener(Getphoto act) {
        this.getphoto = act;
    }

    @Override
    public void onClick(View view) {
        // Each listener writes its own value to AdState.selectedFeature.
        AdState.selectedFeature=16;
        // The lock view's visibility acts as the unlock state: RewardAdCallback hides it once the
        // reward is earned, and from then on this branch is skipped.
        if (getphoto.findViewById(R.id.beautylock).getVisibility() == View.VISIBLE) {
            final Dialog dialog = DialogHelper.create(getphoto, Window.FEATURE_NO_TITLE, R.layout.rewardads);
            TextView tv = (TextView) DialogHelper.setBackgroundAndFind(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.textView);
            RelativeLayout yesButton = (RelativeLayout) DialogHelper.setMessageAndFind(tv, "Watch Video Ad to unlock feature.",
                    Gravity.CENTER, dialog, R.id.yes);
            ImageView noButton = dialog.findViewById(R.id.close);

            // The yes button carries this listener and the dialog so it can close the prompt
            // before showing the ad.
            yesButton.setOnClickListener(new RewardVideoClickListener(this, dialog));
            noButton.setOnClickListener(new NotLoadedDismissListener(dialog));
            dialog.show();
        } else {
            // Open the image gallery
            ActivityLauncher.launch(getphoto, GalleryActivity.class);
        }
    }

    private static final class RewardVideoClickListener implements View.OnClickListener {

        private final RewardGateClickListener rewardGate;
        private final Dialog dialog;

        RewardVideoClickListener(@NonNull final RewardGateClickListener rewardGate, @NonNull final Dialog dialog) {
            this.rewardGate = rewardGate;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The prompt closes before either branch, so with no ad the user stays on Getphoto
            // with just the toast.
            dialog.cancel();
            if (rewardGate.getphoto.rewardedAd != null) {
                // The reward listener only records the unlock, and the dismissal callback set next
                // reads that record to decide what follows.
                rewardGate.getphoto.rewardedAd.show(rewardGate.getphoto, new RewardEarnedListener());
                rewardGate.getphoto.rewardedAd.setFullScreenContentCallback(new RewardAdCallback(this));
            } else {
                Toast.makeText(rewardGate.getphoto, "No Internet", Toast.LENGTH_SHORT).show();
                // A load is requested so that a later tap on the yes button can find an ad.
                rewardGate.getphoto.loadRewardedAd();
            }
        }

        private static final class RewardEarnedListener implements OnUserEarnedRewardListener {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // 6 is the value that onAdDismissedFullScreenContent checks for in the shared
                // AdState set before it unlocks and opens the gallery.
                AdState.unlockedFeatures.add(6);
            }
        }

        private static final class RewardAdCallback extends FullScreenContentCallback {

            private final RewardVideoClickListener rewardVideo;

            RewardAdCallback(@NonNull final RewardVideoClickListener rewardVideo) {
                this.rewardVideo = rewardVideo;
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // With the field cleared, the next yes tap takes the toast-and-load branch instead
                // of trying this ad again.
                rewardVideo.rewardGate.getphoto.rewardedAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The shown ad is dropped first; a new load is requested at the end whether or not
                // the reward was earned.
                rewardVideo.rewardGate.getphoto.rewardedAd = null;
                if (AdState.unlockedFeatures.contains(6)) {
                    // Hiding the lock flips the visibility check in onClick, so later taps go
                    // straight to the gallery.
                    rewardVideo.rewardGate.getphoto.findViewById(R.id.beautylock).setVisibility(View.GONE);
                    Intent intent = new Intent(rewardVideo.rewardGate.getphoto, GalleryActivity.class);
                    rewardVideo.rewardGate.getphoto.startActivity(intent);
                }
                rewardVideo.rewardGate.getphoto.loadRewardedAd();
            }
        }
    }

    private static final class NotLoadedDismissListener implements View.OnClickListener {

        private final Dialog dialog;

        NotLoadedDismissListener(@NonNull final Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            Log.i("Ads not loaded", "Ads not loaded");
            dialog.cancel();
        }
    }
}
