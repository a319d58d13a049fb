package com.fenlania.fenlania;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlania.fenlania.ADS.Splash;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app's main looper as the device does, while its servers answer on other threads. */
public class AppRun {

    /** Runs the due main-thread tasks one at a time, waiting for other threads, until condition holds. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 1000 rounds; with each idle round sleeping 10 ms, that is about 10 s of waiting
        // before the test fails.
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            // When idle, sleep to let server threads post results; otherwise run one task so the
            // condition is checked between tasks.
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        fail("the app did not get there");
    }

    /** The next activity that the app starts. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so the lambda stores it as it tests it.
        runUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The texts that the activity's screen shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    static void collectTexts(View view, List<String> texts) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The ViewGroup check comes first so the cast runs only on groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Clicks the view of the activity's screen that shows text. */
    public static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text contains the given one, ignoring case; with no match
        // get(0) throws IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    /** Leaves only a web browser on the device: no store app, no Chrome. */
    public static void onlyABrowser() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        IntentFilter webPages = new IntentFilter(Intent.ACTION_VIEW);
        webPages.addCategory(Intent.CATEGORY_DEFAULT);
        webPages.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, webPages);
        // With activity checking on, an unresolvable startActivity throws
        // ActivityNotFoundException, as it would on a device.
        shadowOf(app).checkActivities(true);
    }

    /** Leaves the device without a network. */
    public static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Both mobile and Wi-Fi are DISCONNECTED, so squadlist's check finds no connection.
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** The app's settings as it starts, before any config arrives. */
    public static void resetConfig() {
        Splash.adType = "admob";
        Splash.facebookBannerId = Splash.facebookInterId = Splash.facebookNativeId = "";
        Splash.googleBannerId = Splash.googleInterId = Splash.googleNativeId = "";
        Splash.quizProvider = Splash.mediationType = "";
        // The chained assignment sets all three counters to 0.
        Splash.adCounter = Splash.adIncrement = Splash.launchState = 0;
        Splash.adLoaded = false;
        Splash.interstitialAd = null;
        Splash.googleInterstitialAd = null;
    }
}
