// Stand-in for the Start.io SDK (an ad service, not rebuilt here): no network.
// The banner stays blank.
package com.startapp.sdk.ads.banner.bannerstandard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerStandard extends FrameLayout {
    public BannerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
