/*
 * Mutable state shared with FbNativeAdListener: the activity, the pending native ad and the
 * inflated view.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;

public class FbNativeAdHolder {
    public LinearLayout adView;
    public Activity activity;
    public NativeAd nativeAd;
}
