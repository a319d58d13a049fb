// Stand-in for Unity Ads (an ad service, not rebuilt here): no network.
// Placements are ready once initialize was given a non-empty game id, later on the main thread;
// show() reports the ad started, then finished.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    public static final ArrayList<IUnityAdsListener> listeners = new ArrayList<>();
    public static boolean ready;

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        // No onUnityAdsReady call follows, unlike Unity Ads.
        new Handler(Looper.getMainLooper()).post(() -> ready = !gameId.isEmpty());
    }

    /**
     * Ignores the placement id.
     */
    public static boolean isReady(String placementId) {
        return ready;
    }

    public static void show(Activity activity, String placementId) {
        for (IUnityAdsListener listener : listeners) {
            if (ready) {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            } else {
                listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, placementId + " is not ready");
            }
        }
    }
}
