/*
 * Listens to the Splash interstitial and decides where the splash screen goes once loading ends. A
 * successful load sets Splash.adLoaded and an error clears it. In both cases, while
 * Splash.launchState is 0, the splash opens QuerekaActivity when a quiz provider is set, or
 * MainActivity otherwise, and then finishes. Dismissing the ad reloads it so that later
 * showInterstitial calls find a ready one.
 */
package app.ads;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.fenlania.fenlania.ADS.QuerekaActivity;
import com.fenlania.fenlania.ADS.Splash;
import com.fenlania.fenlania.MainActivity;

public class InterstitialAdHandler implements InterstitialAdListener {
    public final Splash.ConfigFetchTask owner;

    @Override
    public void onInterstitialDismissed(final Ad ad) {
        // Loading again right away keeps Splash.interstitialAd ready for the next turn of the
        // InterstitialAds counter.
        Splash.interstitialAd.loadAd();
    }

    public InterstitialAdHandler(final Splash.ConfigFetchTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onInterstitialDisplayed(final Ad ad) {
    }

    @Override
    public void onAdClicked(final Ad ad) {
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        Splash.adLoaded = true;
        // Any other launchState value only records the load result and does not navigate.
        if (Splash.launchState == 0) {
            if (Splash.quizProvider != null && !Splash.quizProvider.equals("")) {
                this.owner.splash.startActivity(new Intent(this.owner.splash.getApplicationContext(), QuerekaActivity.class).putExtra("from", 0));
                owner.splash.finish();
            } else {
                // The splash screen finishes before the ad is shown, so the interstitial appears
                // over MainActivity. The quiz path leaves without showing it.
                this.owner.splash.startActivity(new Intent(this.owner.splash, MainActivity.class).putExtra("bool", true));
                owner.splash.finish();
                Splash.interstitialAd.show();
            }
        }
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        // The fallback navigation matches onAdLoaded, so a failed load does not leave the user on
        // the splash screen.
        Splash.adLoaded = false;
        if (Splash.launchState == 0) {
            if (Splash.quizProvider != null && !Splash.quizProvider.equals("")) {
                this.owner.splash.startActivity(new Intent(this.owner.splash.getApplicationContext(), QuerekaActivity.class).putExtra("from", 0));
                owner.splash.finish();
            } else {
                this.owner.splash.startActivity(new Intent(this.owner.splash, MainActivity.class).putExtra("bool", true));
                owner.splash.finish();
            }
        }
    }
}
