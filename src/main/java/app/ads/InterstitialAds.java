/*
 * Shows an interstitial only every few calls. Splash.adCounter is the period, Splash.adIncrement
 * is the shared running count, and Splash.adType chooses the ad network.
 */
package app.ads;

import android.app.Activity;

import com.fenlania.fenlania.ADS.Splash;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

public class InterstitialAds {
    public static void showInterstitial(Activity activity) {
        if (Splash.adType.equals("startapp")) {
            // Example: with adCounter 3 and adIncrement 1, calls one and two raise the count to 2
            // and then 3. Call three matches, resets the count to 1 and shows an ad.
            if (Splash.adCounter == Splash.adIncrement) {
                Splash.adIncrement = 1;
                StartAppAd.showAd(activity);
            } else {
                Splash.adIncrement = Splash.adIncrement + 1;
            }
        }
        if (Splash.adType.equals("unity")) {
                // While the placement is not ready the count does not move, so the turn waits
                // until the placement is ready.
                if (UnityAds.isReady("Interstitial_Android")) {
                    if (Splash.adCounter == Splash.adIncrement) {
                        Splash.adIncrement = 1;
                        UnityAds.show(activity, "Interstitial_Android");
                    } else {
                        Splash.adIncrement = Splash.adIncrement + 1;
                    }
                }
        } else {
            if (Splash.adLoaded) {
                if (Splash.adCounter == Splash.adIncrement) {
                    if (Splash.adType.equals("facebook")) {
                        // If the ad has not loaded yet, the count stays equal to adCounter, so the
                        // next call tries to show it again.
                        if (Splash.interstitialAd.isAdLoaded()) {
                            Splash.adIncrement = 1;
                            Splash.interstitialAd.show();
                        }
                    } else if (Splash.adType.equals("admob")) {
                        if (Splash.googleInterstitialAd != null) {
                            Splash.adIncrement = 1;
                            Splash.googleInterstitialAd.show(activity);
                        }
                    }
                } else {
                    Splash.adIncrement = Splash.adIncrement + 1;
                }
            }
        }
    }
}
