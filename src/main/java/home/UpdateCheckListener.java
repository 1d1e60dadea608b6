/*
 * Receives Play's app-update info for Getphoto. Only when an update is available, it launches the
 * immediate update flow through Getphoto's appUpdateManager, with Getphoto as the activity that
 * receives the result.
 */
package home;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.PeldaTro.waterfall.photoeditor.Getphoto;

/**
 * Getphoto's update check: when Play has a newer version, starts the update flow with request
 * 17326, whose RESULT_OK Getphoto answers with "Update Success".
 */
public final class UpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final Getphoto getphoto;

    public UpdateCheckListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Other states, such as no update or an update already in progress, leave the app
        // untouched.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                // IMMEDIATE is Play's full-screen flow, which the user goes through before using
                // the app.
                getphoto.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, getphoto, 17326);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
