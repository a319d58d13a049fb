/*
 * Dialog button handler that dismisses the dialog and clears Splash.adLoaded. After that,
 * showInterstitial skips the SDK interstitial until a new load succeeds.
 */
package app.ads;

import android.content.DialogInterface;

import com.fenlania.fenlania.ADS.Splash;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(Splash splash){

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Splash.adLoaded = false;
    }
}
