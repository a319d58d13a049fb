/*
 * Robolectric tests of the fake-call features. The alarm receiver wakes the screen and opens the
 * call screen named by callType. The voice call counts time once accepted and closes on Decline or
 * End. The video call opens the front camera after the call is accepted. The chat adds each
 * message that is sent. callType is static, so the alarm test sets it back to empty at the end.
 */
package com.fenlania.fenlania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlania.fenlania.calling.CallActivity;
import com.fenlania.fenlania.messagechat.ChatScreenActivity;
import com.fenlania.fenlania.videocall.CallPeopleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;

import app.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    public Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAlarmWakesTheScreenAndOpensTheCallOfItsType() {
        // Each pair maps a callType value to the activity class it has to start.
        String[][] calls = {{"VoiceCall", CallActivity.class.getName()}, {"VideoCall", CallPeopleActivity.class.getName()}};
        for (String[] call : calls) {
            AppUtils.callType = call[0];
            // Clearing older wake locks makes getLatestWakeLock refer to the one this pass
            // acquires.
            ShadowPowerManager.clearWakeLocks();
            new AlarmReceiver().onReceive(app, new Intent());
            Intent screen = shadowOf(app).getNextStartedActivity();
            assertEquals(call[1], screen.getComponent().getClassName());
            // The receiver starts the screen from a context that is not an activity, and Android
            // needs NEW_TASK for that.
            assertTrue((screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        }
        AppUtils.callType = "";
        // An empty callType matches neither pair, so no screen is started.
        new AlarmReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theVoiceCallCountsOnceAcceptedAndClosesOnDeclineOrEnd() {
        CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
        // Before the call is accepted, the screen shows the caller's name from resources.
        assertTrue(AppRun.texts(call).contains(call.getString(R.string.callingPersonName)));
        call.findViewById(R.id.acceptCall).performClick();
        assertEquals("00:00", call.statusText.getText().toString());
        // 65500 ms is 65 whole seconds, shown as 01:05; checking only the "01:0" prefix lets the
        // check pass if the last tick lands a second early or late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65500));
        assertTrue(call.statusText.getText().toString().startsWith("01:0"));
        call.findViewById(R.id.endCall).performClick();
        assertTrue(call.isFinishing());

        call = Robolectric.buildActivity(CallActivity.class).setup().get();
        call.findViewById(R.id.declineCall).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void theVideoCallShowsTheFrontCameraOnceAccepted() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A default CameraInfo faces back, so camera 0 is back-facing and camera 1 front-facing,
        // and the search has to skip camera 0.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        CallPeopleActivity call = Robolectric.buildActivity(CallPeopleActivity.class).setup().get();
        SurfaceView preview = call.findViewById(R.id.cameraPreview);
        // The preview stays hidden until the call is accepted.
        assertEquals(View.GONE, preview.getVisibility());
        call.findViewById(R.id.acceptCall).performClick();
        assertEquals(View.VISIBLE, preview.getVisibility());
        // Robolectric creates no real surface, so each registered callback is called by hand; this
        // runs the activity's surfaceCreated.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Id 1 shows that the back camera at 0 was skipped.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(call.camera).isPreviewing());
    }

    @Test
    public void sendAddsTheTypedMessageToTheChat() {
        ChatScreenActivity chat = Robolectric.buildActivity(ChatScreenActivity.class, new Intent().putExtra("name", "Fenlania")).setup().get();
        assertEquals("Fenlania", ((TextView) chat.findViewById(R.id.chatTitle)).getText().toString());
        EditText input = chat.findViewById(R.id.chatInput);
        LinearLayout messages = chat.findViewById(R.id.chatMessages);
        input.setText("Hello there");
        chat.findViewById(R.id.chatSend).performClick();
        assertEquals("Hello there", ((TextView) messages.getChildAt(0)).getText().toString());
        // The input is cleared after a send.
        assertEquals("", input.getText().toString());
        // Whitespace trims to empty, so no second message is added.
        input.setText("   ");
        chat.findViewById(R.id.chatSend).performClick();
        assertEquals(1, messages.getChildCount());
    }
}
