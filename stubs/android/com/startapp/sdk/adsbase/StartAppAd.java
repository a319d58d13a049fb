// Stand-in for the Start.io SDK (an ad service, not rebuilt here): no network.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    /**
     * Shows nothing, unlike Start.io, which shows an ad.
     */
    public static void showAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }
}
