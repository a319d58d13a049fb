/*
 * Shows the call screen, wires Decline and End to finish() and Accept to accept(). accept() swaps
 * the buttons and starts a main-thread Runnable that rewrites the status text every second with
 * the time since answeredAt. The Runnable posts itself again each time, so onDestroy has to remove
 * it. Subclasses override accept() to add to the answered state.
 */
package com.fenlania.fenlania.calling;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlania.fenlania.R;

import java.util.Locale;

/**
 * The fake incoming call from callingPersonName: Accept turns it into an ongoing call showing the
 * elapsed time; Decline or End closes it.
 */
public class CallActivity extends AppCompatActivity {
    public TextView statusText;
    public Button acceptButton, declineButton, endButton;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Taken from elapsedRealtime when the call is accepted; that clock is monotonic, so a change
     * to the wall clock does not skew the timer.
     */
    public long answeredAt;

    public Runnable elapsedTimeUpdater = new Runnable() {
        @Override
        public void run() {
            // Whole seconds are shown as mm:ss; for example, 65500 ms gives 65 s, which shows as
            // 01:05.
            long seconds = (SystemClock.elapsedRealtime() - answeredAt) / 1000;
            statusText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            // The Runnable posts itself again; without the removeCallbacks in onDestroy it would
            // keep running after the screen closes.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        statusText = findViewById(R.id.callStatus);
        acceptButton = findViewById(R.id.acceptCall);
        declineButton = findViewById(R.id.declineCall);
        endButton = findViewById(R.id.endCall);

        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        declineButton.setOnClickListener(closeListener);
        endButton.setOnClickListener(closeListener);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });
    }

    public void accept() {
        acceptButton.setVisibility(View.GONE);
        declineButton.setVisibility(View.GONE);
        endButton.setVisibility(View.VISIBLE);
        answeredAt = SystemClock.elapsedRealtime();
        // Running it once at once shows 00:00 straight away; postDelayed then brings the updates
        // that follow.
        elapsedTimeUpdater.run();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(elapsedTimeUpdater);
    }
}
