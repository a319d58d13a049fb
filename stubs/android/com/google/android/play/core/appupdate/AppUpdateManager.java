// Stand-in for Play Core (the Play Store service, not rebuilt here): no store.
// It answers "no update" (availability 1) unless a test sets answer; the update flow opens the
// app's store page for result.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    public static AppUpdateInfo answer = new AppUpdateInfo(1, false);

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(answer);
    }

    /**
     * The type is ignored; Play Core runs an in-app update.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) throws android.content.IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        return true;
    }
}
