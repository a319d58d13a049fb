/*
 * Shows each loaded native ad in the held TemplateView with default template styling. The styles
 * are set before the ad so the template draws with them.
 */
package app.ads;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final TemplateView view;

    public TemplateAdListener(final TemplateHost templateHost, final TemplateView view) {
        this.view = view;

    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle();
        view.setStyles(styles);
        view.setNativeAd(nativeAd);
    }
}
