package com.fenlania.fenlania;

import android.app.Activity;
import android.content.Intent;

import com.fenlania.fenlania.ADS.Splash;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import servers.ConfigServer;

/**
 * The start (not a test): the config server from stubs/ serves stubs/config on localhost, the app
 * is pointed at it, and its launcher activity starts as on a device; each screen reached is
 * printed until the app has left the splash. README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        HttpServer server = ConfigServer.start(Paths.get("stubs/config"));
        // The splash reads its config URL from this static; the port is whichever one the server
        // bound.
        Splash.configServer = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen;
        do {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("== " + screen.getClass().getName() + ": " + AppRun.texts(screen));
        } while (screen instanceof Splash && (next = AppRun.nextStarted()) != null);
        // stop(0) closes at once without waiting for open exchanges.
        server.stop(0);
    }
}
