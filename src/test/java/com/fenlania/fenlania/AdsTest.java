/*
 * Robolectric tests of the ad flow driven by the static Splash config: interstitial pacing for
 * each network in showInterstitial, the banner and native ads each network puts on the home
 * screen, and the quiz card's tab. Each test starts from resetConfig, with launchState 1 and a new
 * activity. The StartApp and Unity flags are reset afterwards because static state would otherwise
 * carry into the next test. Ad loads complete only when the main looper is idled.
 */
package com.fenlania.fenlania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.fenlania.fenlania.ADS.Splash;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdLoadContext;
import app.ads.InterstitialAdHandler;
import app.ads.InterstitialAds;
import app.ads.NativeAdReceiver;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    public Activity activity;

    @Before
    public void atHome() {
        AppRun.resetConfig();
        Splash.launchState = 1;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void resetSdks() {
        StartAppSDK.appId = "";
        UnityAds.ready = false;
    }

    public void idle() {
        // Runs every task queued on the main looper, so callbacks posted by ad loads get
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls showInterstitial until the ad is shown (adIncrement back at 1); returns the calls it took. */
    public int callsUntilShown() {
        // Capped at 10 calls; -1 means the ad never showed, which fails the equality asserts that
        // use it.
        for (int calls = 1; calls <= 10; calls++) {
            InterstitialAds.showInterstitial(activity);
            if (Splash.adIncrement == 1) {
                return calls;
            }
        }
        return -1;
    }

    @Test
    public void startAppAndUnityShowOneAdEveryAdCounterCalls() {
        // With adCounter 3, the count moves off 1 on the first two calls and is back at 1 after
        // the third, when the ad shows.
        Splash.adCounter = 3;
        Splash.adIncrement = 1;
        Splash.adType = "startapp";
        assertEquals(3, callsUntilShown());

        Splash.adType = "unity";
        InterstitialAds.showInterstitial(activity);
        assertEquals("the count waits while the placement is not ready", 1, Splash.adIncrement);
        // Initialising makes the placement ready once the looper runs; after that the same
        // three-call rhythm holds.
        UnityAds.initialize(activity, "test-game", true);
        idle();
        assertEquals(3, callsUntilShown());
    }

    @Test
    public void facebookAndAdmobShowOnlyALoadedAd() {
        Splash.adCounter = 2;
        Splash.adIncrement = 1;
        Splash.adType = "facebook";
        // The load finishes only at idle(), so the showInterstitial call below still finds nothing
        // loaded.
        Splash.interstitialAd = new InterstitialAd(activity, "fb-inter");
        Splash.interstitialAd.loadAd(Splash.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdHandler(null)).build());
        InterstitialAds.showInterstitial(activity);
        assertEquals("no count before an ad has loaded", 1, Splash.adIncrement);
        idle();
        assertTrue(Splash.adLoaded);
        // With adCounter 2, the second call shows the loaded ad; showing it uses the ad up, so
        // isAdLoaded is false afterwards.
        assertEquals(2, callsUntilShown());
        assertFalse(Splash.interstitialAd.isAdLoaded());
        Splash.adIncrement = 2;
        InterstitialAds.showInterstitial(activity);
        assertEquals("the count stays until an ad is ready", 2, Splash.adIncrement);

        // After the switch to admob, googleInterstitialAd is still null, so the count stays at 2.
        Splash.adType = "admob";
        InterstitialAds.showInterstitial(activity);
        assertEquals(2, Splash.adIncrement);
        // The load callback stores the ad in the Splash field that showInterstitial reads; it is
        // delivered only at idle().
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, "g-inter", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                Splash.googleInterstitialAd = ad;
            }
        });
        idle();
        // A one-element array lets the anonymous callback record the show, since captured locals
        // must be effectively final.
        boolean[] shown = new boolean[1];
        Splash.googleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0] = true;
            }
        });
        InterstitialAds.showInterstitial(activity);
        idle();
        // The ad is due on this call, so the count goes back to 1, and the full-screen callback
        // fires once the looper idles.
        assertEquals(1, Splash.adIncrement);
        assertTrue(shown[0]);
    }

    /** Opens the home screen for the network, with its ids set as the config server sets them. */
    public MainActivity homeFor(String adType) {
        // The ids are set before the activity is built, so they are in place when the screen
        // creates its ads.
        Splash.adType = adType;
        Splash.googleBannerId = "g-banner";
        Splash.googleNativeId = "g-native";
        Splash.facebookBannerId = "fb-banner";
        Splash.facebookNativeId = "fb-native";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the ad loads that started during creation deliver their results.
        idle();
        return home;
    }

    @Test
    public void eachNetworkFillsTheBannerAndNativeAdOfTheScreen() {
        MainActivity home = homeFor("admob");
        ViewGroup banner = home.findViewById(R.id.bannerContainer);
        // The banner is at index 1, not 0, because the container already holds a child before the
        // new banner is appended.
        assertTrue(banner.getChildAt(1) instanceof AdView);
        assertNotNull(((TemplateView) home.findViewById(R.id.my_template)).nativeAd);
        // quizProvider is empty after resetConfig, so the quiz card stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.qqrekka).getVisibility());

        home = homeFor("facebook");
        banner = home.findViewById(R.id.bannerContainer);
        assertTrue(banner.getChildAt(1) instanceof com.facebook.ads.AdView);
        ViewGroup fbNative = home.findViewById(R.id.facebook_native_layB);
        // When the Facebook native ad loads, its layout gains one child; the next lines check what
        // that child contains.
        assertEquals(1, fbNative.getChildCount());
        assertTrue(((ViewGroup) fbNative.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdOptionsView);
        assertEquals(View.INVISIBLE, ((Button) fbNative.findViewById(R.id.native_ad_call_to_action)).getVisibility());

        // The StartApp SDK is initialised before the home screen is built; the @After method
        // resets its appId.
        StartAppSDK.init(activity, "test-app", true);
        home = homeFor("startapp");
        // For startapp the banner view from the layout becomes visible; nothing is added to the
        // container.
        assertEquals(View.VISIBLE, home.findViewById(R.id.adsview).getVisibility());
        ViewGroup startAppNative = home.findViewById(R.id.startupnative);
        assertEquals(1, startAppNative.getChildCount());
        // A click on the filled native view starts an intent whose data is the bare market
        // details?id= prefix.
        startAppNative.findViewById(R.id.StartAppNativeAdd).performClick();
        assertEquals("market://details?id=", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // A receiver given a null ad leaves the frame as it was, with its one earlier child.
        new NativeAdReceiver(new AdLoadContext(), new StartAppNativeAd(home), home, startAppNative).onReceiveAd(null);
        assertEquals(1, startAppNative.getChildCount());
    }

    @Test
    public void theQuizCardOpensTheProviderPageAsACustomTab() {
        // Each pair holds a quizProvider value and the page its card has to open.
        String[][] pages = {{"qreka", "https://YOUR_PUBLISHER_ID.win.qureka.com/"}, {"atmegames", "https://playYOUR_PUBLISHER_ID.atmequiz.com/"}};
        for (String[] page : pages) {
            Splash.quizProvider = page[0];
            MainActivity home = homeFor("admob");
            View card = home.findViewById(R.id.qqrekka);
            assertEquals(View.VISIBLE, card.getVisibility());
            card.performClick();
            Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(page[1], tab.getDataString());
            // The package, the session extra and the toolbar colour extra are what turn a plain
            // VIEW intent into a Custom Tabs launch.
            assertEquals("com.android.chrome", tab.getPackage());
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
            assertEquals(0xFF03DAC5, tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        }
    }
}
