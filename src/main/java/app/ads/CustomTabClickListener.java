/*
 * On click, opens a quiz web page in a custom tab that uses the app's teal toolbar color, picking
 * the address from Splash.quizProvider. The intent is built once with the session, toolbar color,
 * title and instant-app extras, and it is pinned to a single browser package. Each branch then
 * only sets its data URI before starting the intent from the held activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.fenlania.fenlania.ADS.Splash;
import com.fenlania.fenlania.R;

public final class CustomTabClickListener implements View.OnClickListener {
    public final Activity activity;

    public CustomTabClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
                Intent intent = new Intent("android.intent.action.VIEW");
                        Bundle extras = new Bundle();
                        // The browser treats the view intent as a custom tab only when the session
                        // extra is present. A null binder asks for a custom tab without a session.
                        extras.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(extras);
                        // The color resource is read back as a string and parsed, so its value
                        // must be a form Color.parseColor accepts, such as #RRGGBB.
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", Color.parseColor(activity.getString(R.color.teal_200)));
                        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                    // An empty provider or "qreka" opens the first address. "atmegames" and any
                    // other non-empty value open the second.
                    if(!Splash.quizProvider.equals("")){
                        if(Splash.quizProvider.equals("qreka")){
                            intent.setData(Uri.parse("https://YOUR_PUBLISHER_ID.win.qureka.com/"));
                            activity.startActivity(intent, null);
                        }else if(Splash.quizProvider.equals("atmegames")){
                            intent.setData(Uri.parse("https://playYOUR_PUBLISHER_ID.atmequiz.com/"));
                            activity.startActivity(intent, null);
                        }else{
                            intent.setData(Uri.parse("https://playYOUR_PUBLISHER_ID.atmequiz.com/"));
                            activity.startActivity(intent, null);
                        }
                    }else{
                        intent.setData(Uri.parse("https://YOUR_PUBLISHER_ID.win.qureka.com/"));
                        activity.startActivity(intent, null);
                    }

    }
}
