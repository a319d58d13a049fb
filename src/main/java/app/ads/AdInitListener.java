/*
 * Receives the ad SDK's initialization-complete callback and does nothing with it. The config task
 * passed to the constructor is not kept, so completion triggers no further work.
 */
package app.ads;

import com.fenlania.fenlania.ADS.Splash;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdInitListener implements OnInitializationCompleteListener {
    public AdInitListener(final Splash.ConfigFetchTask configFetchTask) {
        super();
    }

    @Override
    public void onInitializationComplete(final InitializationStatus initializationStatus) {
    }
}
