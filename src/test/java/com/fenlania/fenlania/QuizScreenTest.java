/*
 * Checks the quiz screen opened with from = 0: its countdown, its Close button, and which page
 * Play now opens for each Splash.quizProvider value. Each test resets the config and sets the
 * provider to qreka before building the screen, because the provider is a static field that an
 * earlier test may have changed. Started activities are read from the application's shadow.
 */
package com.fenlania.fenlania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenlania.fenlania.ADS.QuerekaActivity;
import com.fenlania.fenlania.ADS.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizScreenTest {
    public QuerekaActivity quiz;

    @Before
    public void openQuizScreen() {
        AppRun.resetConfig();
        Splash.quizProvider = "qreka";
        quiz = Robolectric.buildActivity(QuerekaActivity.class, new Intent().putExtra("from", 0)).setup().get();
    }

    public Intent nextStarted() {
        // Each call takes the next queued intent off the queue, so null means nothing more was
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void countsDownThenGoesHome() {
        TextView adText = quiz.findViewById(R.id.txtAds);
        // The countdown starts at 4 as soon as the screen is set up.
        assertEquals("Ad closes in 4", adText.getText().toString());
        // After 5 s the ad text is hidden but home is not started yet; 3 s more, 8 s in all,
        // starts MainActivity and finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, adText.getVisibility());
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void closeGoesHomeOnce() {
        AppRun.click(quiz, "Close");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        // Idling past the full 8 s shows that the countdown does not start home a second time
        // after Close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(nextStarted());
    }

    @Test
    public void playNowOpensTheProviderPageInChromeElseAnyBrowser() {
        AppRun.click(quiz, "Play now");
        Intent page = nextStarted();
        assertEquals("https://158.win.qureka.com/", page.getDataString());
        // While Chrome can take the page, the intent is pinned to its package.
        assertEquals("com.android.chrome", page.getPackage());

        // From here on only a generic browser handles the page, so the intent carries no package.
        AppRun.onlyABrowser();
        Splash.quizProvider = "atmegames";
        AppRun.click(quiz, "Play now");
        page = nextStarted();
        assertEquals("https://play165.atmequiz.com/", page.getDataString());
        assertNull(page.getPackage());

        // A provider other than qreka gets the same atmequiz page as atmegames.
        Splash.quizProvider = "another";
        AppRun.click(quiz, "Play now");
        assertEquals("https://play165.atmequiz.com/", nextStarted().getDataString());
    }
}
