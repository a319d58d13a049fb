/*
 * Renders a loaded native ad into a NativeAdLayout. The loader fills a FbNativeAdHolder with the
 * activity and the NativeAd. When a load finishes, this listener checks that the callback is for
 * that same ad, inflates the fbnative layout into the container, and fills the text fields and the
 * ad-choices slot. It then registers the views for clicks and impressions. Errors are only logged.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.fenlania.fenlania.R;

import java.util.ArrayList;
import java.util.List;

public class FbNativeAdListener implements NativeAdListener {
    public final NativeAdLayout adLayout;
    public final FbNativeAdHolder holder;

    @Override
    public void onAdLoaded(final Ad ad) {
        // Ignores callbacks for any ad other than the one currently held, so an older request that
        // finishes late cannot render into the layout.
        if (holder.nativeAd != null && holder.nativeAd == ad) {
            Log.e("load", "::");
            final NativeAd fbAd = holder.nativeAd;

            // Drops any earlier view registration before the ad is bound to the newly inflated
            // views.
            fbAd.unregisterView();

            final LayoutInflater inflater = LayoutInflater.from(holder.activity);

            // Inflated with attachToRoot false so that the typed LinearLayout is returned, then
            // added explicitly on the next step. Each load therefore adds another view to
            // adLayout.
            holder.adView = (LinearLayout) inflater.inflate(R.layout.fbnative, adLayout, false);

            adLayout.addView(holder.adView);

            LinearLayout choicesContainer = holder.adView.findViewById(R.id.ad_choices_container);

            AdOptionsView adOptionsView = new AdOptionsView(holder.activity, fbAd, adLayout);
            // Clearing first keeps a single ad-choices view in the slot, placed at index 0.
            choicesContainer.removeAllViews();
            choicesContainer.addView(adOptionsView, 0);

            final MediaView adIconView = holder.adView.findViewById(R.id.native_ad_icon);
            final TextView nativeAdTitle = holder.adView.findViewById(R.id.native_ad_title);
            final MediaView nativeAdMedia = holder.adView.findViewById(R.id.native_ad_media);
            final TextView nativeAdSocialContext = holder.adView.findViewById(R.id.native_ad_social_context);
            final TextView nativeAdBody = holder.adView.findViewById(R.id.native_ad_body);
            final TextView sponsoredLabel = holder.adView.findViewById(R.id.native_ad_sponsored_label);
            final Button nativeAdCallToAction = holder.adView.findViewById(R.id.native_ad_call_to_action);

            nativeAdTitle.setText(fbAd.getAdvertiserName());
            nativeAdBody.setText(fbAd.getAdBodyText());
            nativeAdSocialContext.setText(fbAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            nativeAdCallToAction.setVisibility(fbAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(fbAd.getAdCallToAction());

            sponsoredLabel.setText(fbAd.getSponsoredTranslation());

            final List<View> clickableViews = new ArrayList<View>();

            // Only the title and the call-to-action button are clickable. The body, social context
            // and sponsored label are not.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            fbAd.registerViewForInteraction(holder.adView, nativeAdMedia, adIconView, clickableViews);



        }
    }

    public FbNativeAdListener(final FbNativeAdHolder holder, final NativeAdLayout adLayout) {
        super();
        this.holder = holder;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdClicked(final Ad ad) {
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        Log.e("error", adError.getErrorMessage() + "::");
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
    }

    @Override
    public void onMediaDownloaded(final Ad ad) {
    }
}
