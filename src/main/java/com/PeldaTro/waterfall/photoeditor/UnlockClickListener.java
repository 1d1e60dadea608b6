/*
 * Gates the filter feature behind a rewarded ad. Each tap stores 21 in AdState.selectedFeature,
 * then checks the activity's filterlock view. While that view is visible, a dialog offers
 * WatchAdClickListener on its yes button and CloseDialogListener on its close icon. Once the view
 * is hidden, for instance by AdCallback after the ad closes, the tap restarts Getphoto as the root
 * of a cleared task.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.AdState;
import util.DialogHelper;

public final class UnlockClickListener implements View.OnClickListener {

    /**
     * Used to find filterlock, build the dialog and start Getphoto; AdCallback also reaches the
     * activity through this field.
     */
    public final PhotoShareActivity activity;

    @Override
    public void onClick(View view)
    {
        // Stored before the lock check, so it holds 21 even when only the dialog appears.
        AdState.selectedFeature = 21;
        View img = activity.findViewById(R.id.filterlock);

        // A visible lock means the feature is still locked. The return keeps Getphoto from
        // starting until the ad flow finishes.
        if (img.getVisibility() == View.VISIBLE)
        {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rewardads);
            // The nested DialogHelper calls pass Color.TRANSPARENT and the prompt text and return
            // the R.id.yes view; the cast requires that view to be a RelativeLayout in the
            // rewardads layout.
            RelativeLayout yesBtn = (RelativeLayout) DialogHelper.setMessageAndFind((TextView) DialogHelper.setBackgroundAndFind(Color.TRANSPARENT,
                    dialog.getWindow(), dialog, R.id.textView), "Watch Video Ad to unlock feature.", Gravity.CENTER, dialog,
                    R.id.yes);
            ImageView closeBtn = dialog.findViewById(R.id.close);

            // WatchAdClickListener receives this listener and the dialog; AdCallback later reaches
            // the activity through it.
            yesBtn.setOnClickListener(new WatchAdClickListener(this, dialog));
            closeBtn.setOnClickListener(new CloseDialogListener(dialog));

            dialog.show();
            return;
        }

        Intent intent = new Intent(activity.getApplicationContext(), Getphoto.class);
        // NEW_TASK with CLEAR_TASK clears the task, so PhotoShareActivity is finished and Getphoto
        // becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public UnlockClickListener(PhotoShareActivity activity) {
        this.activity = activity;
    }
}
