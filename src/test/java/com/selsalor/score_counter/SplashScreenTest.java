/*
 * Robolectric tests of SplashScreen's exit to EventActivity on three ad paths: with no ad the wait
 * runs out, a ready ad is shown, or the ads report an error. The main looper is advanced in fixed
 * steps to place the moment the next screen starts. assertOpenedEventsOnce then checks that
 * exactly one EventActivity intent was started and that the splash is finishing. resetAds clears
 * the ad stub and the Counters timestamps, so an earlier test's ad cannot count toward the next.
 */
package com.selsalor.score_counter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.mirror.Counters;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The start: SplashScreen, its 10 s wait, an ad or an ads error, then the events screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void resetAds() {
        UnityAds.reset();
        BannerView.setFillAvailable(false);
        Counters.lastAdShownAt = 0;
        Counters.lastAdRequestedAt = 0;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Asserts the splash opened the events screen exactly once and closed. */
    private static void assertOpenedEventsOnce(SplashScreen splash) {
        ShadowActivity shadow = shadowOf(splash);
        Intent next = shadow.getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(EventActivity.class.getName(), next.getComponent().getClassName());
        // getNextStartedActivity consumes each intent it returns, so a second non-null result
        // means the screen was started twice.
        assertNull("opened twice", shadow.getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchingSplashEndsOnEventsScreenOnceItsWaitHasRunOut() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The defaults XML turns ads on: the splash waits for an ad, not the 400 ms of the ad-free path.
        assertTrue(splash.remoteConfig.getBoolean("adsense_is_show_ads"));
        // 9,900 ms shows nothing yet and 200 ms more opens the screen, which places the wait
        // between 9.9 and 10.1 seconds.
        idle(9_900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        assertOpenedEventsOnce(splash);
    }

    @Test
    public void readyAdIsShownOnceAndItsFinishOpensEventsScreenOnce() {
        UnityAds.setReady("Interstitial_Android");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Both AdActivity and SplashScreen initialize the ads, so "ready" is told twice.
        idle(0);
        assertTrue("the shown ad is stamped", Counters.lastAdShownAt > 0);
        UnityAds.setReady("Interstitial_Android");
        // After the second ready and the rest of the wait, the events screen must still have been
        // opened only once.
        idle(11_000);
        assertOpenedEventsOnce(splash);
    }

    @Test
    public void adsErrorOpensEventsScreenOnce() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        UnityAds.reportError(UnityAds.UnityAdsError.INITIALIZE_FAILED, "no network");
        idle(200);
        // peek leaves the intent in place, so assertOpenedEventsOnce can still take it and check
        // for a duplicate.
        assertNotNull(shadowOf(splash).peekNextStartedActivity());
        idle(11_000);
        assertOpenedEventsOnce(splash);
        assertEquals("no ad was shown", 0, Counters.lastAdShownAt);
    }
}
