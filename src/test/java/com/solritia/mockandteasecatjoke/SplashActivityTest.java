/*
 * Launches SplashActivity with the main looper paused and checks that it starts MainActivity
 * exactly once, whether an ad loads and closes or no ad fills within five seconds, and not at all
 * if the user leaves first. The static InterstitialAd.noFill flag picks the no-ad case.
 */
package com.solritia.mockandteasecatjoke;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void fillAds() {
        // The flag is static, so resetting it keeps a no-fill case from reaching later tests.
        InterstitialAd.noFill = false;
    }

    /** Starts the manifest's launcher activity as the launcher does, with its looper paused. */
    private SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solritia.mockandteasecatjoke");
        // Only create runs, so nothing it posted to the paused looper has happened yet.
        return Robolectric.buildActivity(SplashActivity.class, launcher).create().get();
    }

    /** Returns the one intent the splash started, which opens MainActivity. */
    private Intent assertMainStartedOnce(SplashActivity splash) {
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Ten seconds also covers the five second timeout, so a second start by the timer or a
        // late ad callback would show up here.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        return main;
    }

    @Test
    public void adShownAndClosedHandsOverToMainOnce() {
        SplashActivity splash = launch();
        assertTrue((splash.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Idling runs the posted ad load and whatever it triggers, including the onAdClosed that
        // show posts, since idle drains the whole queue.
        shadowOf(getMainLooper()).idle();

        assertTrue(splash.started);
        Intent main = assertMainStartedOnce(splash);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("start_fragment"));
    }

    @Test
    public void withoutAdHandsOverToMainAfterFiveSeconds() {
        InterstitialAd.noFill = true;
        SplashActivity splash = launch();

        // One millisecond before five seconds nothing may have started yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertMainStartedOnce(splash);
    }

    @Test
    public void leavingBeforeAdOrTimeoutStartsNothing() {
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();

        // Leaving before any idle means the pending ad or timer posts must start nothing once they
        // run.
        splash.onBackPressed();
        controller.destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
