/*
 * Shows a full-screen promo page that counts an ad label down for five seconds, while a task
 * posted on the handler moves on after eight seconds. The close button clears that pending task
 * before leaving, so it cannot fire after the user has already gone. The play button opens one of
 * two web pages, chosen by the quiz provider value that the splash screen fetched.
 */
package com.fenlania.fenlania.ADS;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlania.fenlania.MainActivity;
import com.fenlania.fenlania.R;

import app.ads.QuerekaStarter;

public class QuerekaActivity extends AppCompatActivity {

    public TextView adTextView;
    /**
     * Holds the delayed task posted in onCreate; cross clears every callback and message on it.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quereka);
        adTextView = findViewById(R.id.txtAds);
        handler.postDelayed(new QuerekaStarter(this), 8000);

        new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left; for example, 4300 ms remaining gives 4300 / 1000 = 4.
                adTextView.setText(getString(R.string.adtext) + " " + millisUntilFinished / 1000);

            }

            @Override
            public void onFinish() {
                adTextView.setVisibility(View.GONE);
            }
        }.start();
    }

    public void cross(View view) {
        handler.removeCallbacksAndMessages(null);
        returnToMain();
    }

    public void playnow(View view) {
        Intent intentToLaunch;

        // An empty value or the first named provider picks the first page; any other value picks
        // the second.
        if (Splash.quizProvider.equals("") || Splash.quizProvider.equals("qreka"))
            intentToLaunch = new Intent("android.intent.action.VIEW", Uri.parse("https://158.win.qureka.com/"));
        else
            intentToLaunch = new Intent("android.intent.action.VIEW", Uri.parse("https://play165.atmequiz.com/"));


        // The new-task flag is needed because the link is started from the application context,
        // not from this activity.
        intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A fixed browser package is tried first; if nothing handles it, the catch clears the
        // package so that any handler can open the link.
        intentToLaunch.setPackage("com.android.chrome");
        try {
            getApplicationContext().startActivity(intentToLaunch);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so allow user to choose instead
            intentToLaunch.setPackage(null);
            getApplicationContext().startActivity(intentToLaunch);
        }


    }

    public void returnToMain() {

        // Only moves on when the screen was opened with from set to 0 or with no such extra; the
        // splash screen passes 0.
        if (getIntent().getIntExtra("from", 0) == 0) {

            startActivity(new Intent(QuerekaActivity.this, MainActivity.class).putExtra("bool", true));
            finish();
        }
    }
}
