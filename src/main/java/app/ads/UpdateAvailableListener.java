package app.ads;

import android.content.IntentSender;

import com.fenlania.fenlania.ADS.Splash;

public final class UpdateAvailableListener implements e.d.b.f.a.h.b {
    public final Splash splash;

    @Override
    public final void a(final Object r) {
        final Splash splash = this.splash;

        e.d.b.f.a.a.a updateInfo = (e.d.b.f.a.a.a) r;
        // Both the status value and a non-null result from the lookup are needed before the flow
        // starts. Otherwise nothing happens.
        if (updateInfo.a == 2) {
            if (updateInfo.a(e.d.b.f.a.a.c_2.c(1)) != null) {
                try {
                    splash.appUpdateManager.b(updateInfo, 1, splash.activity, 101);
                } catch (IntentSender.SendIntentException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public UpdateAvailableListener(final Splash splash) {
        this.splash = splash;
    }
}
