// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no network.
// show() reports the ad displayed, and dismissed when it closes itself 5 s later.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd extends AdBase<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onInterstitialDisplayed(this));
        handler.postDelayed(() -> listener.onInterstitialDismissed(this), 5000);
        return true;
    }
}
