/*
 * Builds a native ad card when the StartApp native request succeeds. Only the first ad in the held
 * StartAppNativeAd's list is used. It is inflated into a large card, added to the container and
 * filled with image, title, description and rating. Tapping the card opens the advertised app's
 * store page, and failed requests are ignored.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenlania.fenlania.R;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class NativeAdReceiver implements AdEventListener {
    public final Activity activity;
    public final StartAppNativeAd nativeAd;
    public final ViewGroup container;

    public NativeAdReceiver(final AdLoadContext adLoadContext, final StartAppNativeAd nativeAd, Activity activity, ViewGroup container) {
        this.nativeAd = nativeAd;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        final ArrayList<NativeAdDetails> nativeAds = this.nativeAd.getNativeAds();
        // An empty list gives null, and the method returns before anything is inflated or added.
        NativeAdDetails details = nativeAds.size() > 0 ? nativeAds.get(0) : null;
        if (details == null) {
            return;
        }
        final LinearLayout res = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.startapp_large_native_ads, container, false);
        // The card is added before its fields are filled. Each successful callback adds one more
        // card to the container.
        container.addView(res);
        final ImageView imageView = res.findViewById(R.id.imgFreeApp);
        final TextView titleView = res.findViewById(R.id.txtFreeApp);
        final TextView descriptionView = res.findViewById(R.id.txtDesc);
        final LinearLayout adContainer = res.findViewById(R.id.StartAppNativeAdd);
        final RatingBar ratingBar = res.findViewById(R.id.ratingBar);
        imageView.setEnabled(true);
        titleView.setEnabled(true);
        imageView.setImageBitmap(details.getImageBitmap());
        titleView.setText(details.getTitle());
        descriptionView.setText(details.getDescription());
        ratingBar.setRating(details.getRating());
        // Only the inner StartAppNativeAdd layout responds to taps, not the whole card.
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a market details URI built from the ad's package name. The anonymous
                // listener keeps this ad's details.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + details.getPackacgeName())));
            }
        });
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {

    }
}
