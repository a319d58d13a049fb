/*
 * Play Core success listener used by Splash. When the update info reports availability code 2 and
 * allows an immediate update, it launches the full-screen update flow from the splash activity.
 */
package app.ads;

import android.content.IntentSender;

import com.fenlania.fenlania.ADS.Splash;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.tasks.OnSuccessListener;

public final class UpdateAvailableListener implements OnSuccessListener<AppUpdateInfo> {
    public final Splash splash;

    @Override
    public final void onSuccess(final AppUpdateInfo updateInfo) {
        // Both the status value and an allowed immediate update are needed before the flow
        // starts. Otherwise nothing happens.
        if (updateInfo.updateAvailability() == 2) {
            if (updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // A send failure is caught and printed, so the splash keeps running. Request
                    // code 101 identifies the flow's result in the activity.
                    splash.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, splash.activity, 101);
                } catch (IntentSender.SendIntentException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public UpdateAvailableListener(final Splash splash) {
        this.splash = splash;
    }
}
