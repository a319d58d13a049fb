/*
 * Runs the splash screen under Robolectric against a local config server whose root is a per-test
 * temporary folder, then checks where the splash goes and which ad settings it leaves in Splash's
 * static fields. Before each test the config is reset, the server is started on that empty folder,
 * and Splash.configServer is pointed at it. launchWith writes the app's JSON config into the
 * folder before it builds the splash, so the file is in place before setup() runs. After each test
 * the server is stopped and the static store-update answer is put back to its default.
 */
package com.fenlania.fenlania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.fenlania.fenlania.ADS.QuerekaActivity;
import com.fenlania.fenlania.ADS.Splash;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * A fresh folder for each test, so a config file written by one test is never served in
     * another.
     */
    @Rule
    public TemporaryFolder configs = new TemporaryFolder();
    public HttpServer server;

    @Before
    public void startConfigServer() throws Exception {
        AppRun.resetConfig();
        // The server starts on the empty folder, so an app config exists only once a test has
        // written appConfig().
        server = ConfigServer.start(configs.getRoot().toPath());
        // The port is whatever the server bound, so the URL is built from it. It is set before any
        // Splash is built, because the splash fetches from this address.
        Splash.configServer = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopConfigServer() {
        server.stop(0);
        // AppUpdateManager.answer is static and outlives the test, and theStoreUpdateCheck...
        // replaces it, so the default is restored for whichever test runs next.
        AppUpdateManager.answer = new AppUpdateInfo(1, false);
    }

    public Path appConfig() {
        // The config file is named after the app's package and sits at the root of the served
        // folder.
        return configs.getRoot().toPath().resolve("com.fenlania.fenlania.json");
    }

    /** Launches the splash with the config server holding this config for the app; returns where it goes. */
    public Intent launchWith(String adType, String quizProvider, String mediation) throws Exception {
        // Reset again because eachNetworkOfTheConfigLeadsHome calls this four times in one test;
        // without it, values from the previous launch could carry over into this one.
        AppRun.resetConfig();
        // The full config: the ad type, six placement ids, counter 3 and increment 1, two empty
        // banner keys, the quiz provider under "other" and the mediation under "other1".
        Files.writeString(appConfig(), new JSONObject().put("myadtype", adType)
                .put("fbanner", "fb-banner").put("finter", "fb-inter").put("fnative", "fb-native")
                .put("gbanner", "g-banner").put("gnative", "g-native").put("ginter", "g-inter")
                .put("counter", 3).put("increment", 1).put("adbanner1", "").put("adbanner2", "")
                .put("other", quizProvider).put("other1", mediation).toString());
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = AppRun.nextStarted();
        // The splash must have finished, meaning it handed off to the next screen rather than
        // staying up.
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void eachNetworkOfTheConfigLeadsHome() throws Exception {
        // Each pair is myadtype and other1. The expected Splash.adType is the mediation when one
        // is given, else the ad type: {admob, unity} gives unity, {facebook, ""} gives facebook.
        String[][] networks = {{"admob", ""}, {"facebook", ""}, {"admob", "startapp"}, {"admob", "unity"}};
        for (String[] network : networks) {
            Intent next = launchWith(network[0], "", network[1]);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(network[1].isEmpty() ? network[0] : network[1], Splash.adType);
            // Building MainActivity from the intent the splash produced checks that home comes up
            // under each ad setting.
            Robolectric.buildActivity(MainActivity.class, next).setup();
        }
        // Every launch wrote the same ids, so checking them once after the loop covers the last
        // launch.
        assertEquals("fb-banner fb-inter fb-native g-banner g-inter g-native", String.join(" ", Splash.facebookBannerId, Splash.facebookInterId,
                Splash.facebookNativeId, Splash.googleBannerId, Splash.googleInterId, Splash.googleNativeId));
        assertEquals(3, Splash.adCounter);
        assertEquals(1, Splash.adIncrement);
    }

    @Test
    public void aQuizProviderLeadsToTheQuizScreen() throws Exception {
        Intent next = launchWith("facebook", "qreka", "");
        assertEquals(QuerekaActivity.class.getName(), next.getComponent().getClassName());
        // The default -1 makes a missing "from" extra fail the check instead of passing as 0.
        assertEquals(0, next.getIntExtra("from", -1));
    }

    @Test
    public void aReplyThatIsNotTheConfigKeepsTheDefaults() throws Exception {
        // The reply is not JSON, so nothing can be parsed from it.
        Files.writeString(appConfig(), "<html>maintenance</html>");
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // With no usable config, the splash still goes home and keeps the defaults: ad type admob
        // and empty placement ids.
        assertEquals("admob", Splash.adType);
        assertEquals("", Splash.googleInterId);
    }

    @Test
    public void offlineShowsTheAlertThatTryAgainDismisses() {
        // With no connection, the splash shows the alert instead of starting anything.
        AppRun.goOffline();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Check Your Internet Connection", shadowOf(alert).getMessage().toString());
        // The tap only queues the dismissal; idling the main looper runs it before isShowing is
        // checked.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        // Try again dismisses the alert without starting any screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theStoreUpdateCheckStartsTheImmediateFlowOnlyWhenDue() {
        AppRun.goOffline();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Offline and with the default update answer, no activity is started for result.
        assertNull(shadowOf(splash).getNextStartedActivityForResult());

        // Both answers start the update flow, with request code 101 and a market URI for the app's
        // package.
        for (AppUpdateInfo answer : new AppUpdateInfo[]{new AppUpdateInfo(2, true), new AppUpdateInfo(3, false)}) {
            AppUpdateManager.answer = answer;
            splash = Robolectric.buildActivity(Splash.class).setup().get();
            ShadowActivity.IntentForResult flow = shadowOf(splash).getNextStartedActivityForResult();
            assertEquals(101, flow.requestCode);
            assertEquals("market://details?id=com.fenlania.fenlania", flow.intent.getDataString());
        }

        // The same first argument as the first answer above, but with false as the second, starts
        // no flow.
        AppUpdateManager.answer = new AppUpdateInfo(2, false);
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivityForResult());
    }
}
