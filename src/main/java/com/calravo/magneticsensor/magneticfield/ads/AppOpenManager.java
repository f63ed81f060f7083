/*
 * Keeps at most one app-open ad and shows it when the whole process returns to the foreground. The
 * constructor registers two kinds of callbacks. Per-activity callbacks track the started activity
 * in currentActivity. Process lifecycle events deliver ON_START, which either shows the held ad on
 * that activity or requests one. The ad is used once: after it is dismissed or fails to show, the
 * field is cleared and the next load begins. An ad loaded during one foreground period is
 * therefore shown at the next one.
 */
package com.calravo.magneticsensor.magneticfield.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.calravo.magneticsensor.magneticfield.R;

/**
 * Shows an app-open ad each time the app comes to the foreground, on the activity in front.
 * The lifecycle runtime reaches onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final Application application;
    /**
     * The most recently started activity. It is cleared only when that same activity is destroyed,
     * so it can refer to a stopped but live activity.
     */
    private Activity currentActivity;
    /**
     * The ad ready to show, or null when none has loaded yet or the last one was used.
     */
    private AppOpenAd appOpenAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner reports ON_START when the first activity starts and again after
        // the app has been in the background, not on every activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The constructor loads nothing, so the first foreground start of the process always ends
        // here and only requests an ad.
        if (appOpenAd == null || currentActivity == null) {
            fetchAd();
            return;
        }
        // The callback is set before show so that a dismissal and a failed show both drop the used
        // ad and start the next load.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                appOpenAd = null;
                fetchAd();
            }
        });
        appOpenAd.show(currentActivity);
    }

    private void fetchAd() {
        // Only a held ad blocks a new request; a load still in flight is not tracked here.
        if (appOpenAd != null) {
            return;
        }
        // The ad unit id comes from the app_open_id string resource and the request from
        // AdRequestProvider. Only success is handled, so a failed load leaves appOpenAd null until
        // a later start asks again.
        AppOpenAd.load(application, application.getString(R.string.app_open_id), AdRequestProvider.getRequest(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Tracked so that onStart has an activity to show the ad on.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Destroying any other activity leaves the tracked one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
