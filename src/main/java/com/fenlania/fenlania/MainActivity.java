/*
 * Home screen that shows a banner and a native ad, then offers voice call, video call, chat, rate
 * and share entries. Each entry that opens a screen sets the shared call type where needed, starts
 * the target screen and then asks for an interstitial over it. Creating this screen sets the
 * splash's launchState to 1, which stops late splash ad callbacks from opening it a second time.
 * Back leads to the exit screen instead of leaving the app. On Android 6.0 and later the video
 * call entry needs the camera permission; when it is missing, the entry requests it and finishes
 * the action in the permission callback.
 */
package com.fenlania.fenlania;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.facebook.ads.NativeAdLayout;
import com.fenlania.fenlania.ADS.Exitact;
import com.fenlania.fenlania.ADS.Splash;
import com.fenlania.fenlania.calling.CallActivity;
import com.fenlania.fenlania.messagechat.ChatScreenActivity;
import com.fenlania.fenlania.wallpaper.squadlist;
import com.google.android.ads.nativetemplates.TemplateView;
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;

import app.ads.InterstitialAds;
import app.utils.AppUtils;

public class MainActivity extends AppCompatActivity {
    public ImageView rateUsButton;
    public ImageView shareButton;
    public LinearLayout callingLayout;
    public LinearLayout videoCallLayout;
    public LinearLayout messengerLayout;

    /**
     * Returns true when every listed permission is granted, and also below Android 6.0 or when the
     * context or the list is null, because runtime grants exist only from 6.0; an empty list also
     * returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the app directly: it goes through the exit screen, and this screen is
        // finished, so choosing to stay creates a fresh one.
        startActivity(new Intent(this, Exitact.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings come before setContentView, because window features must be
        // requested before any content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.a_home);

        // Marks the app as past the splash, so pending splash ad callbacks stop routing.
        Splash.launchState = 1;

        RelativeLayout baseLayout = findViewById(R.id.bannerContainer);
        BannerStandard baseBanner = findViewById(R.id.adsview);

        AppUtils.showBanner(MainActivity.this, baseLayout, baseBanner);

        CardView cardLayout = findViewById(R.id.qqrekka);
        FrameLayout startAppLayout = findViewById(R.id.startupnative);
        TemplateView admobLayout = findViewById(R.id.my_template);
        NativeAdLayout fbAdLayout = findViewById(R.id.facebook_native_layB);

        AppUtils.showNative(MainActivity.this, cardLayout, admobLayout, fbAdLayout, startAppLayout);

        findViewById(R.id.pp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(""));
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        rateUsButton = findViewById(R.id.imgRateUs);
        shareButton = findViewById(R.id.imgShare);
        callingLayout = findViewById(R.id.layCalling);
        videoCallLayout = findViewById(R.id.layVideoCall);
        messengerLayout = findViewById(R.id.layMessenger);
        callingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the shared field that the alarm receiver reads to decide which call
                // screen to open.
                AppUtils.callType = "VoiceCall";
                startActivity(new Intent(MainActivity.this, CallActivity.class));
                InterstitialAds.showInterstitial(MainActivity.this);
            }
        });
        videoCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission checks apply only above Android 5.1; older versions go
                // straight to the list screen.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    String[] perms = {Manifest.permission.CAMERA};
                    // Without the camera grant, this click only requests it with code 1;
                    // onRequestPermissionsResult then completes the action.
                    if (!hasPermissions(MainActivity.this, perms)) {
                        requestPermissions(perms, 1);
                    } else {
                        AppUtils.callType = "VideoCall";
                        startActivity(new Intent(MainActivity.this, squadlist.class).putExtra("from", 1));
                        InterstitialAds.showInterstitial(MainActivity.this);
                    }
                    return;
                } else {
                    AppUtils.callType = "VideoCall";
                    startActivity(new Intent(MainActivity.this, squadlist.class).putExtra("from", 1));
                    InterstitialAds.showInterstitial(MainActivity.this);
                    return;
                }

            }
        });
        messengerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent messengerIntent = new Intent(MainActivity.this, ChatScreenActivity.class);
                // Passes the configured calling person's name to the chat screen as its name
                // extra.
                messengerIntent.putExtra("name", "" + getResources().getString(R.string.callingPersonName));
                startActivity(messengerIntent);
                InterstitialAds.showInterstitial(MainActivity.this);
            }
        });
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store app's market link first; if no app can handle it, the same page
                // opens as a web link.
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + MainActivity.this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                }

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds a plain-text send intent with the app name as subject and a store link to
                // this package, shown through a chooser; any failure is silently ignored.
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", MainActivity.this.getResources().getString(R.string.app_name));
                    shareIntent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id="
                            + MainActivity.this.getPackageName() + "\n\n");
                    MainActivity.this.startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 1, and checks the live grant state rather than grantResults;
        // after a denial nothing more happens and the user stays here.
        if (requestCode == 1 && hasPermissions(this, permissions)) {
            AppUtils.callType = "VideoCall";
            startActivity(new Intent(MainActivity.this, squadlist.class).putExtra("from", 1));
            InterstitialAds.showInterstitial(MainActivity.this);
        }
    }


}
