/*
 * Checks connectivity, fetches an ad configuration for this package from a remote server and
 * stores it in static fields that other screens read. It then picks an ad network and moves on to
 * either the main screen or the quiz promo screen. The fetch and parsing run on a background task,
 * and the routing runs in onPostExecute on the main thread. launchState is the shared guard: this
 * screen sets it to 0 when resumed or restarted, the main screen sets it to 1, and the ad
 * callbacks navigate only while it is 0. An in-app update check runs on create and again on each
 * resume.
 */
package com.fenlania.fenlania.ADS;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fenlania.fenlania.MainActivity;
import com.fenlania.fenlania.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import app.ads.AdInitListener;
import app.ads.DismissClickListener;
import app.ads.ErrorLogger;
import app.ads.InterstitialAdHandler;
import app.ads.SplashUpdateListener;
import app.ads.UnityAdsCallbacks;
import app.ads.UpdateAvailableListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {

    /**
     * Facebook interstitial, created and loaded in onPostExecute only when the configured type is
     * facebook.
     */
    public static InterstitialAd interstitialAd;
    public static InterstitialAdListener interstitialListener;
    public static com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitialAd;
    /**
     * Placement ids filled from the config response; any key not reached before a fetch or parse
     * failure keeps its earlier value.
     */
    public static String facebookBannerId = "", facebookInterId = "", facebookNativeId = "";
    public static String googleBannerId = "", googleInterId = "", googleNativeId = "";
    /**
     * Set true when the Google interstitial loads and false when it fails to load.
     */
    public static Boolean adLoaded = false;
    /**
     * Read with getInt, which throws JSONException when the key is missing or not numeric; that
     * ends parsing at that point.
     */
    public static int adCounter = 0;
    public static int adIncrement = 0;
    /**
     * Chosen network; the default sends routing down the admob branch when the response never
     * assigns it, and mediationType can override it to startapp or unity.
     */
    public static String adType = "admob";
    /**
     * 0 lets the splash flow still navigate; the main screen sets 1 on creation so that late ad
     * callbacks do not open it again.
     */
    public static int launchState;
    /**
     * A non-empty value routes to the quiz promo screen instead of straight to the main screen,
     * and also picks which page that screen opens.
     */
    public static String quizProvider = "";
    /**
     * Taken from the config's other1 key; a startapp or unity value overrides adType.
     */
    public static String mediationType = "";
    /**
     * Base address; the request appends the config script path and this app's package name as a
     * query parameter.
     */
    public static String configServer = "https://config-server.example/";
    /**
     * Set to this instance on each resume.
     */
    public Splash activity;
    public AppUpdateManager appUpdateManager;
    /**
     * Attached to each loaded Google interstitial; dismissal clears the stored ad and starts a new
     * load.
     */
    public FullScreenContentCallback fullScreenCallback;


    /**
     * Fetches and parses the configuration off the main thread, writing into the outer class's
     * static fields, then routes from onPostExecute on the main thread.
     */
    public class ConfigFetchTask extends AsyncTask<String, Void, String> {
        public String responseBody;
        public Splash splash = Splash.this;


        @Override
        public void onPreExecute() {


        }

        @Override
        public String doInBackground(String... params) {

            final Request request = new Request.Builder()
                    .url(configServer + "adsjson.php?package=" + getPackageName())
                    .build();


            try {
                final Response response = new OkHttpClient().newCall(request).execute();

                final ResponseBody input = response.body();
                responseBody = input.string().trim();
                input.close();

                // Keys are read in this order; a missing key throws and leaves every later field
                // at its earlier value.
                if (responseBody != null) {
                    JSONObject jsonObj = new JSONObject(responseBody);

                    adType = jsonObj.getString("myadtype");

                    facebookBannerId = jsonObj.getString("fbanner");
                    facebookInterId = jsonObj.getString("finter");
                    facebookNativeId = jsonObj.getString("fnative");


                    googleBannerId = jsonObj.getString("gbanner");
                    googleNativeId = jsonObj.getString("gnative");
                    googleInterId = jsonObj.getString("ginter");

                    adCounter = jsonObj.getInt("counter");
                    adIncrement = jsonObj.getInt("increment");

                    // Both keys must be present because getString throws when a key is absent, but
                    // their values are discarded.
                    jsonObj.getString("adbanner1");
                    jsonObj.getString("adbanner2");
                    quizProvider = jsonObj.getString("other");
                    mediationType = jsonObj.getString("other1");
                    // A startapp or unity value overrides the myadtype choice; startapp also
                    // initialises its SDK here, on the background thread.
                    if (!mediationType.equals("") && mediationType != null) {
                        if (mediationType.equals("startapp")) {
                            adType = "startapp";
                            StartAppSDK.init(Splash.this, "", true);
                        } else if (mediationType.equals("unity")) {
                            adType = "unity";
                        }
                    }

                }

            } catch (final IOException | JSONException ex) {
                // Network and JSON errors are only printed; onPostExecute still runs with whatever
                // fields were set, so if adType was never assigned the admob branch is taken.
                ex.printStackTrace();
            }
            // Stays null when the request fails before the body is read; onPostExecute does not
            // read this value and routes on the static fields only.
            return responseBody;
        }


        @Override
        public void onPostExecute(String result) {

            // Routes only while launchState is 0, before the main screen exists; the startapp ad
            // is shown after the main screen is started so that it appears over it.
            if (adType.equals("startapp")) {
                if (launchState == 0) {
                    if (quizProvider != null && !quizProvider.equals("")) {
                        startActivity(new Intent(getApplicationContext(), QuerekaActivity.class).putExtra("from", 0));
                        finish();
                    } else {
                        startActivity(new Intent(Splash.this, MainActivity.class).putExtra("bool", true));
                        finish();
                        StartAppAd.showAd(Splash.this);
                    }

                }
            }

            // This branch starts no activity itself; it creates the interstitial and loads it with
            // a handler built from this task.
            if (adType.equals("facebook")) {

                interstitialAd = new InterstitialAd(Splash.this, facebookInterId);

                interstitialListener = new InterstitialAdHandler(this);

                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig()
                                .withAdListener(interstitialListener)
                                .build());
            } else if (adType.equals("unity")) {
                if (quizProvider != null && !quizProvider.equals("")) {
                    startActivity(new Intent(getApplicationContext(), QuerekaActivity.class).putExtra("from", 0));
                    finish();
                } else {
                    Splash.this.startActivity(new Intent(Splash.this, MainActivity.class));
                    finish();
                    // Shows the unity interstitial over the just-started main screen only if the
                    // placement is ready right now; otherwise no ad appears.
                    if (UnityAds.isReady("Interstitial_Android")) {
                        UnityAds.show(Splash.this, "Interstitial_Android");
                    }
                }
            } else if (adType.equals("admob")) {
                // Initialises the SDK and starts the interstitial load at once; navigation waits
                // for that load's callback.
                MobileAds.initialize(Splash.this, new AdInitListener(this));
                loadGoogleInterstitialAd();
            }


        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Created before anything else because both onCreate and onResume query it.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Turns off the StartApp SDK's own splash and automatic interstitials, so that only this
        // flow decides when its ads appear.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();


        UnityAds.addListener(new UnityAdsCallbacks());
        UnityAds.initialize(this, "", true);


        // The device counts as online only if the mobile or wifi network reports CONNECTED; other
        // transports are not checked.
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isConnected = (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);


        // When offline, no config fetch runs, and the non-cancelable dialog can only be left
        // through its Try Again button, whose listener is given this activity.
        if (isConnected) {
            new ConfigFetchTask().execute();
        } else {

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Alert");
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Please Check Your Internet Connection");
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Try Again",
                    new DismissClickListener(this));
            alertDialog.show();
        }
        // A failure to start the update query is only printed, so it does not stop the splash
        // flow.
        try {
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

            appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateAvailableListener(this));
            appUpdateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorLogger.INSTANCE);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Resetting to 0 lets the ad callbacks route again when the user comes back to this
        // screen.
        launchState = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity = this;
        // Also reset on every resume, together with storing this instance.
        launchState = 0;

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Each resume checks the update status again, with a different listener from the one used
        // in onCreate.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SplashUpdateListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Loads one Google interstitial with the configured id; both outcomes route onward, and
     * success also shows the ad over the main screen.
     */
    public void loadGoogleInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, googleInterId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                googleInterstitialAd = ad;
                // Attaches the shared callback so that dismissing the ad triggers the next load.
                googleInterstitialAd.setFullScreenContentCallback(fullScreenCallback);
                Log.i("ContentValues", "onAdLoaded");
                adLoaded = true;
                // Routes only while launchState is 0; reloads that start after the main screen has
                // set it to 1 only store the ad.
                if (launchState == 0) {
                    if (quizProvider != null && !quizProvider.equals("")) {
                        startActivity(new Intent(getApplicationContext(), QuerekaActivity.class).putExtra("from", 0));
                        finish();
                    } else {
                        startActivity(new Intent(Splash.this, MainActivity.class).putExtra("bool", true));
                        finish();

                        googleInterstitialAd.show(Splash.this);


                    }
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                Log.i("ContentValues", adError.getMessage());
                // Clears the stored ad and the flag so that nothing stale is shown; routing then
                // continues without an ad.
                googleInterstitialAd = null;
                adLoaded = false;
                if (launchState == 0) {
                    if (quizProvider != null && !quizProvider.equals("")) {
                        startActivity(new Intent(getApplicationContext(), QuerekaActivity.class).putExtra("from", 0));
                        finish();
                    } else {
                        startActivity(new Intent(Splash.this, MainActivity.class).putExtra("bool", true));
                        finish();

                    }
                }

            }
        });
        // Rebuilt each time a load starts; onAdLoaded attaches whichever instance the field holds
        // when it fires.
        fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {


            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                googleInterstitialAd = null;
                // Dismissal starts a fresh load so that another interstitial is ready for the next
                // show.
                loadGoogleInterstitialAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.


            }

            @Override
            public void onAdImpression() {


            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        };
    }



}
