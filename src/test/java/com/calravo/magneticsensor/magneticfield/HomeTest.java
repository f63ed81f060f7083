/*
 * Tests the launch path from Splash to HomeActivity and how the home buttons work with
 * InterstitialHelper. Each test first clears the helper's static interstitialAd and the
 * InterstitialAd.pendingLoad callback. It then feeds in a HeldAd whose callbacks the test fires by
 * hand. This checks that a tool screen opens at once with no ad, and with a loaded ad opens only
 * once that ad is dismissed or fails to show.
 */
package com.calravo.magneticsensor.magneticfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calravo.magneticsensor.magneticfield.ads.InterstitialHelper;
import com.calravo.magneticsensor.magneticfield.age.AgeCalculatorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * BUTTONS and SCREENS are parallel: the button at index i must open the screen at the same
     * index.
     */
    private static final int[] BUTTONS = {R.id.analog_btn, R.id.digital_btn, R.id.sensor_test_btn, R.id.bubble_btn, R.id.age_btn};
    private static final Class<?>[] SCREENS = {AnalogActivity.class, DigitalActivity.class, SensorTestActivity.class,
            BubbleActivity.class, AgeCalculatorActivity.class};

    /** An interstitial that stays on screen until the test dismisses it. */
    static class HeldAd extends InterstitialAd {
        FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
        }
    }

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        // Static state in InterstitialHelper outlives a single test, so it is reset before each
        // one.
        InterstitialHelper.interstitialAd = null;
        InterstitialAd.pendingLoad = null;
    }

    private static String nextScreen(Activity activity) {
        // Consumes the next started intent, so a second call returns the following intent or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashSavesPushOpensHomeAndFinishes() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Splash must store the push flag, start home and finish itself.
        assertTrue(new SharedPref(splash).getPush());
        assertEquals(HomeActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachToolOpensAtOnceWithNoInterstitialAndALoadStarts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < BUTTONS.length; i++) {
            home.findViewById(BUTTONS[i]).performClick();
            assertEquals(SCREENS[i].getName(), nextScreen(home));
        }
        // With no ad held, the clicks still leave a load callback waiting.
        assertNotNull(InterstitialAd.pendingLoad);
    }

    @Test
    public void aLoadedInterstitialOpensTheToolOnlyWhenDismissed() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.analog_btn).performClick();
        // Discards the intent from the first click so that later checks see only the age button.
        nextScreen(home);
        HeldAd ad = new HeldAd();
        // From here the helper holds an ad, so the next click has to wait for it.
        InterstitialAd.pendingLoad.onAdLoaded(ad);

        home.findViewById(R.id.age_btn).performClick();
        // Null here means the tool has not opened while the ad is up.
        assertNull(nextScreen(home));
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(AgeCalculatorActivity.class.getName(), nextScreen(home));
        // A used interstitial is dropped, so the next click does not reuse it.
        assertNull(InterstitialHelper.interstitialAd);

        // An ad that fails to show, e.g. once expired, opens the tool at once and is dropped.
        ad = new HeldAd();
        InterstitialAd.pendingLoad.onAdLoaded(ad);
        home.findViewById(R.id.bubble_btn).performClick();
        ad.callback.onAdFailedToShowFullScreenContent(new AdError(0, "expired", "test"));
        assertEquals(BubbleActivity.class.getName(), nextScreen(home));
        assertNull(InterstitialHelper.interstitialAd);
    }
}
