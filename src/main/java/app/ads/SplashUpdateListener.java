package app.ads;

import android.content.IntentSender;

import com.fenlania.fenlania.ADS.Splash;

public final class SplashUpdateListener implements e.d.b.f.a.h.b {
    public final Splash splash;

    @Override
    public final void a(final Object r) {
        final Splash splash = this.splash;
        final e.d.b.f.a.a.a updateInfo = (e.d.b.f.a.a.a) r;
        // Any other status value leaves the update flow unstarted. A SendIntentException is only
        // printed.
        if (updateInfo.a == 3) {
            try {
                splash.appUpdateManager.b(updateInfo, 1, splash.activity ,101);
            } catch (IntentSender.SendIntentException ex) {
                ex.printStackTrace();
            }
        }
    }

    public SplashUpdateListener(final Splash splash) {
        this.splash = splash;
    }
}
