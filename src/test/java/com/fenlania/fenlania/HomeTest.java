/*
 * Robolectric tests of the home screen's buttons and of the exit screen. Each test starts from
 * resetConfig and a newly built MainActivity. Started activities are read back one at a time, so
 * each check takes the next intent in the order the clicks produced it. STORE_PAGE and
 * WEB_STORE_PAGE are the two links rateApp tries: the market link first, then the web page.
 */
package com.fenlania.fenlania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.fenlania.fenlania.ADS.Exitact;
import com.fenlania.fenlania.calling.CallActivity;
import com.fenlania.fenlania.messagechat.ChatScreenActivity;
import com.fenlania.fenlania.wallpaper.squadlist;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    public static final String STORE_PAGE = "market://details?id=com.fenlania.fenlania";
    public static final String WEB_STORE_PAGE = "https://play.google.com/store/apps/details?id=com.fenlania.fenlania";
    public Application app = RuntimeEnvironment.getApplication();
    public MainActivity home;

    @Before
    public void openHome() {
        AppRun.resetConfig();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public Intent nextStarted() {
        // Returns null when nothing new has started; the privacy link check relies on that.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        home.findViewById(R.id.layCalling).performClick();
        assertEquals(CallActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opening the voice call also sets the static callType, which the alarm receiver reads
        // later.
        assertEquals("VoiceCall", AppUtils.callType);

        home.findViewById(R.id.layMessenger).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatScreenActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(home.getString(R.string.callingPersonName), chat.getStringExtra("name"));

        home.findViewById(R.id.imgShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; the text of that intent has to
        // hold the web store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(WEB_STORE_PAGE));

        home.findViewById(R.id.imgRateUs).performClick();
        // Robolectric does not check activity resolution by default, so the market: link is
        // accepted and there is no fallback.
        assertEquals(STORE_PAGE, nextStarted().getDataString());
    }

    @Test
    public void rateUsFallsBackToTheWebStoreAndTheEmptyPrivacyLinkOpensNothing() {
        // With only a browser registered and activity checks on, the market: link throws
        // ActivityNotFoundException, so rateApp falls back to the web page.
        AppRun.onlyABrowser();
        home.findViewById(R.id.imgRateUs).performClick();
        assertEquals(WEB_STORE_PAGE, nextStarted().getDataString());
        // The privacy link is empty, so the click starts nothing.
        home.findViewById(R.id.pp).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void videoCallOpensTheListOnceTheCameraIsAllowed() {
        String[] camera = {Manifest.permission.CAMERA};
        // With the camera denied, the click asks for the permission instead of opening the list.
        shadowOf(app).denyPermissions(camera);
        home.findViewById(R.id.layVideoCall).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // Setting VoiceCall first makes the switch to VideoCall visible.
        AppUtils.callType = "VoiceCall";
        shadowOf(app).grantPermissions(camera);
        // A grant passed to onRequestPermissionsResult with request code 1 opens the list with
        // from=1 and sets callType to VideoCall.
        home.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent list = nextStarted();
        assertEquals(squadlist.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("from", 0));
        assertEquals("VideoCall", AppUtils.callType);

        // With the permission already granted, the click goes straight to the list.
        AppUtils.callType = "VoiceCall";
        home.findViewById(R.id.layVideoCall).performClick();
        list = nextStarted();
        assertEquals(squadlist.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("from", 0));
        assertEquals("VideoCall", AppUtils.callType);
    }

    @Test
    public void backOpensTheExitScreenWhoseButtonsWork() {
        home.onBackPressed();
        Intent exitIntent = nextStarted();
        assertEquals(Exitact.class.getName(), exitIntent.getComponent().getClassName());
        // Back opens the exit screen and finishes the home screen.
        assertTrue(home.isFinishing());

        // The exit screen is built from the same intent the home screen sent.
        Exitact exit = Robolectric.buildActivity(Exitact.class, exitIntent).setup().get();
        exit.findViewById(R.id.rr).performClick();
        assertEquals(STORE_PAGE, nextStarted().getDataString());
        // From this point the market: link fails, so the same button opens the web store page.
        AppRun.onlyABrowser();
        exit.findViewById(R.id.rr).performClick();
        assertEquals(WEB_STORE_PAGE, nextStarted().getDataString());

        // No goes back to the home screen and closes the exit screen.
        exit.findViewById(R.id.no).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        // A new exit screen is built, since the previous one is already finishing.
        exit = Robolectric.buildActivity(Exitact.class, exitIntent).setup().get();
        exit.findViewById(R.id.buttonOk).performClick();
        assertTrue(exit.isFinishing());
    }
}
