// Stand-in for the Google Mobile Ads SDK: an interstitial ad. A load never fills: its callback
// stays pending, where only a test's own call can hand it a loaded ad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static InterstitialAdLoadCallback pendingLoad;

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // Only the newest callback is kept, so an earlier load never gets an answer, unlike the
        // SDK, which reports each load.
        pendingLoad = callback;
    }
}
