/*
 * Keeps one editor feature behind a rewarded ad. While the pixlock view is visible, a tap opens
 * the unlock dialog: the yes button hands off to SecondRewardDialogClickListener and the close
 * button only dismisses it. After SecondRewardedAdCallback hides that view, taps open
 * GalleryActivity straight away.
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

import ads.AdState;
import util.DialogHelper;
import util.ActivityLauncher;

public final class SecondRewardClickListener implements View.OnClickListener {
    public final Getphoto owner;

    public SecondRewardClickListener(Getphoto owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        // Written to shared state before the lock is checked, so it is set on both paths.
        AdState.selectedFeature = 8;

        // The feature is locked while its lock icon is visible
        if (owner.findViewById(R.id.pixlock).getVisibility() == View.VISIBLE) {

            final Dialog dialog = DialogHelper.create(owner, Window.FEATURE_NO_TITLE, R.layout.rewardads);
            TextView textview = (TextView) DialogHelper.setBackgroundAndFind(Color.TRANSPARENT, dialog.getWindow(), dialog,
                    R.id.textView);
            RelativeLayout yeslayout = (RelativeLayout) DialogHelper.setMessageAndFind(textview,
                    "Watch Video Ad to unlock feature.", Gravity.CENTER, dialog, R.id.yes);
            ImageView close = dialog.findViewById(R.id.close);
            // This listener is passed on so the yes handler can reach the owner's rewarded ad and
            // lock view.
            yeslayout.setOnClickListener(new SecondRewardDialogClickListener(this, dialog));
            close.setOnClickListener(new SecondRewardDialogCloseListener(dialog));
            dialog.show();
        } else {
            ActivityLauncher.launch(owner, GalleryActivity.class);
        }
    }
}
