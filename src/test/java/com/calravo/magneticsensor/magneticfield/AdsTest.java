/*
 * Robolectric tests for three ad paths: the app-open ad across a background and foreground cycle,
 * the corner ad image that links to a store page, and the banner's AdView. Fake ads are handed to
 * the load callback kept in AppOpenAd.pendingLoad. The tests drive the activity lifecycle and the
 * main looper by hand, so each check depends on the order of starts, stops and idles.
 */
package com.calravo.magneticsensor.magneticfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.calravo.magneticsensor.magneticfield.ads.AdmobBanner;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** An app-open ad that remembers where it was shown and stays until the test dismisses it. */
    static class HeldAd extends AppOpenAd {
        /**
         * Captured so the test can fire a dismissal or a show failure itself.
         */
        FullScreenContentCallback callback;
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }

    @Before
    public void setUp() {
        // Paused frames stop animated views from posting redraws without end while the looper is
        // idled.
        ShadowChoreographer.setPaused(true);
        // A static callback left by an earlier test would otherwise be read as this test's load.
        AppOpenAd.pendingLoad = null;
    }

    @Test
    public void appOpenAdLoadsOnTheFirstStartAndShowsOnTheNext() throws Exception {
        // Launching runs the first process start, whose ON_START finds no ad and issues the first
        // load.
        ActivityController<? extends Activity> home = Start.launch();
        AppOpenAd.AppOpenAdLoadCallback load = AppOpenAd.pendingLoad;
        assertNotNull(load);
        HeldAd ad = new HeldAd();
        // Completing that load gives AppOpenManager the ad for the next foreground start.
        load.onAdLoaded(ad);

        home.pause().stop();
        // The process lifecycle reports ON_STOP only after its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The restart raises process ON_START again, and this time the held ad is shown on this
        // activity.
        home.restart();
        assertSame(home.get(), ad.shownOn);

        load = AppOpenAd.pendingLoad;
        // Dismissal must clear the ad and request a fresh one, which shows up as a new callback in
        // pendingLoad.
        ad.callback.onAdDismissedFullScreenContent();
        assertNotSame(load, AppOpenAd.pendingLoad);

        // An ad that fails to show is dropped and a new one loads.
        ad = new HeldAd();
        AppOpenAd.pendingLoad.onAdLoaded(ad);
        // After a restart the controller must resume before it can pause and stop again.
        home.resume().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.restart();
        load = AppOpenAd.pendingLoad;
        // Same check for the failure path: the ad is dropped and a new load callback replaces the
        // old one.
        ad.callback.onAdFailedToShowFullScreenContent(new AdError(0, "expired", "test"));
        assertNotSame(load, AppOpenAd.pendingLoad);
    }

    @Test
    public void cornerAdShowsAndOpensTheStoreOnlyWhileTheAppIsMissing() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CornerAdImage cornerAd = home.findViewById(R.id.corner_ad);
        // Glide loads the image on its own threads once the view is laid out.
        for (int i = 0; i < 50 && cornerAd.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(cornerAd.getDrawable());
        // With the package absent, a click starts a view intent for that package's store details
        // link.
        cornerAd.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + Constants.Package.VIDEO_MAKER, intent.getDataString());

        PackageInfo videoMaker = new PackageInfo();
        videoMaker.packageName = Constants.Package.VIDEO_MAKER;
        // Once the package is registered with the shadow package manager, a click on a new
        // CornerAdImage starts nothing.
        shadowOf(home.getPackageManager()).installPackage(videoMaker);
        new CornerAdImage(home).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void bannerPutsAnAdViewWithTheBannerIdInItsContainer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AdmobBanner banner = home.findViewById(R.id.banner);
        ViewGroup container = banner.findViewById(R.id.ad_view_container);
        // The cast assumes the banner put its AdView as the first child of the container.
        AdView adView = (AdView) container.getChildAt(0);
        assertEquals(home.getString(R.string.banner_id), adView.getAdUnitId());
    }
}
