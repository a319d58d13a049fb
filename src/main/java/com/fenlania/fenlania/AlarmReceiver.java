/*
 * Receives a broadcast and opens the voice call or the video call screen, picked by the call type
 * stored in the shared utility, after preparing that utility with the context. The comparison
 * ignores case, and any other call type opens nothing. The new-task flag is required because a
 * receiver's context is not an activity. The targets are named by class-name strings, so renaming
 * either screen breaks this without a compile error.
 */
package com.fenlania.fenlania;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import app.utils.AppUtils;

/**
 * Opens the fake voice or video call screen for the selected call type.
 */
public class AlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


        if (AppUtils.callType.equalsIgnoreCase("VoiceCall")) {
            AppUtils.prepare(context);
            Intent callIntent = new Intent();
            callIntent.setClassName(context, "com.fenlania.fenlania.calling.CallActivity");
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callIntent);
        } else if (AppUtils.callType.equalsIgnoreCase("VideoCall")) {
            AppUtils.prepare(context);
            Intent callIntent = new Intent();
            callIntent.setClassName(context, "com.fenlania.fenlania.videocall.CallPeopleActivity");
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callIntent);
        }


    }
}
