/*
 * Handles taps on the feature locked by the sbglock view. It records feature 13 and, while sbglock
 * is visible, offers a rewarded video through a dialog. The dialog's yes button goes to
 * WatchVideoClickListenerB and its close button to NoAdsClickListenerB. After RewardAdCallbackB
 * hides sbglock, taps open GalleryActivity directly.
 */
package com.PeldaTro.waterfall.photoeditor;

import static ads.AdState.selectedFeature;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.ActivityLauncher;

public final class SbglockClickListener implements View.OnClickListener {
    final Getphoto getphoto;

    public SbglockClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        selectedFeature = 13;
        // Only VISIBLE keeps the feature locked, and any other visibility sends the tap to the
        // gallery.
        if (getphoto.findViewById(R.id.sbglock).getVisibility() == View.VISIBLE) {
            Dialog dialog = new Dialog(getphoto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rewardads);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textView = dialog.findViewById(R.id.textView);
            textView.setText("Watch Video Ad to unlock feature.");
            textView.setGravity(Gravity.CENTER);
            RelativeLayout yes = dialog.findViewById(R.id.yes);
            ImageView close = dialog.findViewById(R.id.close);

            // Both listeners keep the dialog so that they can close it. Back presses also close
            // it, because it stays cancelable.
            yes.setOnClickListener(new WatchVideoClickListenerB(this, dialog));
            close.setOnClickListener(new NoAdsClickListenerB(dialog));

            dialog.show();
        } else {

            ActivityLauncher.launch(getphoto, GalleryActivity.class);
        }
    }
}
