// Stand-in for the Google Mobile Ads SDK: an app-open ad. A load never fills: its callback stays
// pending, where only a test's own call can hand it a loaded ad.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
    public static AppOpenAdLoadCallback pendingLoad;

    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback callback) {
        // A later load replaces the earlier callback, which then never hears back; the SDK answers
        // every load on its own.
        pendingLoad = callback;
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }
    }
}
