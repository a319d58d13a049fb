// Stand-in for the Start.io SDK (an ad service, not rebuilt here): no network.
// A loaded native ad is blank.
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;

public class NativeAdDetails {
    /**
     * Always null here, unlike a real ad's image.
     */
    public Bitmap getImageBitmap() {
        return null;
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public float getRating() {
        return 0f;
    }

    public String getPackacgeName() {
        return "";
    }
}
