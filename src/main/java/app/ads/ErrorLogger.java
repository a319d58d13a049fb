package app.ads;

import com.fenlania.fenlania.ADS.Splash;

/**
 * Failure listener that prints the stack trace and reports nothing further.
 */
public final class ErrorLogger implements e.d.b.f.a.h.a {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void b(final Exception exception) {
        int launchState = Splash.launchState;
        exception.printStackTrace();
    }
}
