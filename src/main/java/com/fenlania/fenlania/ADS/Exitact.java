/*
 * Shows an exit screen with a native ad and three choices: leave the app entirely, return to the
 * main screen, or rate the app. The native ad goes through a shared helper that is given all four
 * candidate containers, so the layout must hold every one of them, whichever network ends up
 * filling one.
 */
package com.fenlania.fenlania.ADS;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.fenlania.fenlania.MainActivity;
import com.fenlania.fenlania.R;
import com.google.android.ads.nativetemplates.TemplateView;

import app.ads.InterstitialAds;
import app.utils.AppUtils;

public class Exitact extends AppCompatActivity {

 @Override
 public void onBackPressed() {

     // Hands the back press to the dispatcher, then finishes this screen explicitly; the main
     // screen finished itself when it opened this one.
     getOnBackPressedDispatcher().onBackPressed();
   finish();

 }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitlayout);
        CardView cardLayout = findViewById(R.id.qqrekka1);
        FrameLayout startAppLayout = findViewById(R.id.startupnative1);
        TemplateView admobLayout = findViewById(R.id.my_template1);
        NativeAdLayout fbAdLayout = findViewById(R.id.facebook_native_layB1);

        AppUtils.showNative(Exitact.this, cardLayout, admobLayout, fbAdLayout, startAppLayout);
        Button yesbtn = findViewById(R.id.buttonOk);
        Button nobtn = findViewById(R.id.no);
        Button ratebtn = findViewById(R.id.rr);



        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this activity and every activity below it in the same task, which ends
                // the app's visible stack.
                finishAffinity();

            }
        });

        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts the main screen and closes this one, then asks the shared helper for an
                // interstitial over the new screen.
                Intent intent = new Intent(Exitact.this, MainActivity.class);
                startActivity(intent);
                finish();

                InterstitialAds.showInterstitial(Exitact.this);


            }
        });

        ratebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.rateApp(Exitact.this);
            }
        });

    }
}
