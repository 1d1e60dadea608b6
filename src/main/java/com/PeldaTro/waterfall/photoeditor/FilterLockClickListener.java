/*
 * Puts a filter feature on Getphoto behind a rewarded ad. While the filterlock view is visible, a
 * tap opens a dialog whose watch button goes to WatchAdClickListener and whose close icon goes to
 * DialogCancelListener. Once key 12 is earned and the ad is dismissed, RewardAdCallback hides
 * filterlock, and later taps open GalleryActivity directly.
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
import util.DialogHelper;
import util.ActivityLauncher;
import ads.AdState;

public final class FilterLockClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public FilterLockClickListener(Getphoto g) {
        getphoto = g;
    }

    @Override
    public void onClick(View v) {
        AdState.selectedFeature = 21;
        // While the feature is locked, offer a rewarded ad to unlock it
        if (getphoto.findViewById(R.id.filterlock).getVisibility() == View.VISIBLE) {

            Dialog dialog = DialogHelper.create(getphoto, Window.FEATURE_NO_TITLE, R.layout.rewardads);

            TextView textView = (TextView) DialogHelper.setBackgroundAndFind(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.textView);
            // The yes view is cast to RelativeLayout, so the layout must declare it as one or the
            // cast throws.
            RelativeLayout yesButton = (RelativeLayout) DialogHelper.setMessageAndFind(textView, "Watch Video Ad to unlock feature.", Gravity.CENTER, dialog, R.id.yes);
            ImageView close = dialog.findViewById(R.id.close);

            // Passing this lets WatchAdClickListener and RewardAdCallback reach Getphoto through
            // the filterLock field.
            yesButton.setOnClickListener(new WatchAdClickListener(this, dialog));

            close.setOnClickListener(new DialogCancelListener(dialog));

            dialog.show();
        } else  ActivityLauncher.launch(getphoto, GalleryActivity.class);
    }
}
