/*
 * Reacts to the rewarded ad's full-screen events for PhotoShareActivity, which it reaches through
 * watchAdListener.unlockListener.activity. A failed show or a dismissal clears the activity's
 * rewardedAd so a used ad is not kept. Only a dismissal goes on to check AdState.unlockedFeatures
 * for 12 and then request a fresh ad.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdState;

public final class AdCallback extends FullScreenContentCallback
{
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError)
    {
        // Unlike a dismissal, a failed show requests no new ad.
        watchAdListener.unlockListener.activity.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent()
    {
    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        PhotoShareActivity activity = watchAdListener.unlockListener.activity;
        activity.rewardedAd = null;

        // Only an earned reward hides the lock and opens Getphoto; a new ad is requested either way.
        if (AdState.unlockedFeatures.contains(12))
        {

            activity.findViewById(R.id.filterlock).setVisibility(View.GONE);
            Context context = activity.getApplicationContext();
            Intent intent = new Intent(context, Getphoto.class);

            // NEW_TASK with CLEAR_TASK empties the current task first, so PhotoShareActivity is
            // finished and Getphoto becomes the task's root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }

        activity.loadRewardedAd();
    }

    public AdCallback(WatchAdClickListener watchAdListener)
    {
        super();
        this.watchAdListener = watchAdListener;
    }

    public final WatchAdClickListener watchAdListener;
}
