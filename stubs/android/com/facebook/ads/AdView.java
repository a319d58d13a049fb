// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no network.
// The banner stays blank.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Loads nothing, unlike the Audience Network SDK, which requests a banner.
     */
    public void loadAd() {
    }
}
