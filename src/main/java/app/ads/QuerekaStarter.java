/*
 * Runnable that calls returnToMain on the held QuerekaActivity, so that step can be scheduled or
 * run later.
 */
package app.ads;

import com.fenlania.fenlania.ADS.QuerekaActivity;

public class QuerekaStarter implements Runnable {
    public final QuerekaActivity activity;

    public QuerekaStarter(QuerekaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.returnToMain();
    }
}
