/*
 * When the update-info query succeeds and the availability code is 3, starts an immediate in-app
 * update from the splash activity. A failed launch only prints its stack trace.
 */
package app.ads;

import android.content.IntentSender;

import com.fenlania.fenlania.ADS.Splash;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.tasks.OnSuccessListener;

public final class SplashUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    public final Splash splash;

    @Override
    public final void onSuccess(final AppUpdateInfo updateInfo) {
        if (updateInfo.updateAvailability() == 3) {
            try {
                // Request code 101 identifies the update flow's result when it returns to the
                // activity.
                splash.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, splash.activity ,101);
            } catch (IntentSender.SendIntentException ex) {
                ex.printStackTrace();
            }
        }
    }

    public SplashUpdateListener(final Splash splash) {
        this.splash = splash;
    }
}
