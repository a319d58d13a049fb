/*
 * Static helpers that the app's screens call: they place the banner and native ads of the network
 * named in Splash.adType, open the store page to rate the app, wake the screen for the call
 * screen, and ask for and store a download folder. The ad helpers read only static Splash fields,
 * so adType and the ids must be set before a screen calls them. An adType other than "startapp" or
 * "facebook" takes the Google branch. callType is the only field here: the home screen writes it
 * and the alarm receiver reads it, as the tests show.
 */
package app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.fenlania.fenlania.ADS.Splash;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import app.ads.AdLoadContext;
import app.ads.CustomTabClickListener;
import app.ads.FbNativeAdHolder;
import app.ads.FbNativeAdListener;
import app.ads.NativeAdReceiver;
import app.ads.TemplateAdListener;
import app.ads.TemplateHost;

public class AppUtils {
    /**
     * "VoiceCall" or "VideoCall": which call screen AlarmReceiver opens.
     */
    public static String callType = "";

    /**
     * The Start.io banner for startapp; else a Facebook or Google banner with the config's id.
     */
    public static void showBanner(Activity activity, RelativeLayout container, BannerStandard startAppBanner) {
        // The StartApp banner is a view already in the layout, so the method shows it and returns
        // without adding anything to the container.
        if (Splash.adType.equals("startapp")) {
            startAppBanner.setVisibility(View.VISIBLE);
            return;
        }
        // For every other network the layout's StartApp banner is hidden, so it takes no space
        // beside the banner added below.
        startAppBanner.setVisibility(View.GONE);
        if (Splash.adType.equals("facebook")) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, Splash.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            // addView appends, so the new banner follows any child the layout already holds; the
            // tests find it at index 1.
            container.addView(adView);
            adView.loadAd();
        } else {
            // Any other adType, an empty one included, gets a Google banner built with
            // googleBannerId.
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Splash.googleBannerId);
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The quiz card when a quiz provider is set, and the native ad of the configured network.
     */
    public static void showNative(Activity activity, CardView quizCard, TemplateView googleTemplate, NativeAdLayout facebookLayout, FrameLayout startAppFrame) {
        // With an empty provider the card keeps the visibility set in the layout, which is GONE in
        // the tests; a non-empty value shows the card, and a tap opens the provider's page.
        if (!Splash.quizProvider.equals("")) {
            quizCard.setVisibility(View.VISIBLE);
            quizCard.setOnClickListener(new CustomTabClickListener(activity));
        }
        if (Splash.adType.equals("facebook")) {
            // The holder takes the activity and the ad to FbNativeAdListener, which fills
            // facebookLayout once the ad loads, as AdsTest checks.
            FbNativeAdHolder holder = new FbNativeAdHolder();
            holder.activity = activity;
            holder.nativeAd = new com.facebook.ads.NativeAd(activity, Splash.facebookNativeId);
            holder.nativeAd.loadAd(holder.nativeAd.buildLoadAdConfig()
                    .withAdListener(new FbNativeAdListener(holder, facebookLayout))
                    .build());
        } else if (Splash.adType.equals("startapp")) {
            StartAppNativeAd nativeAd = new StartAppNativeAd(activity);
            // NativeAdReceiver is given both the ad whose result it reads and startAppFrame to
            // fill.
            nativeAd.loadAd(new NativeAdPreferences(), new NativeAdReceiver(new AdLoadContext(), nativeAd, activity, startAppFrame));
        } else {
            new AdLoader.Builder(activity, Splash.googleNativeId)
                    .forNativeAd(new TemplateAdListener(new TemplateHost(), googleTemplate))
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    public static void rateApp(Activity activity) {
        try {
            // The market: link is tried first; if no activity handles it, startActivity throws
            // ActivityNotFoundException and the web store page opens instead.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Wakes the screen for the incoming call screen.
     */
    public static void prepare(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK together with ACQUIRE_CAUSES_WAKEUP turns the screen on; the timed
        // acquire frees the lock after 10000 ms, so no release call is needed.
        powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "fenlania:call").acquire(10000);
    }

    /**
     * Asks the user for the folder that downloads go to.
     */
    public static void chooseFolder(Activity activity, int requestCode) {
        // The chosen tree comes back to the activity's onActivityResult under this requestCode.
        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), requestCode);
    }

    public static void saveFolderUri(Context context, String uri) {
        // The URI is kept as a string under "folder_uri", and each save replaces the last one;
        // apply writes in the background.
        context.getSharedPreferences("com.device.myapplication.prefs", Context.MODE_PRIVATE).edit().putString("folder_uri", uri).apply();
    }
}
