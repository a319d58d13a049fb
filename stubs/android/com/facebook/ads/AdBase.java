// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no network.
// The load shared by its interstitial and native ads: a non-empty placement id loads, an empty one
// fails with no fill, each called back later on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdBase<L extends AdListener> implements Ad {
    public final String placementId;
    public L listener;
    public boolean loaded;

    public class LoadAdConfig {
        public LoadAdConfig withAdListener(L adListener) {
            listener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }

    public AdBase(String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        loadAd();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !placementId.isEmpty();
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
