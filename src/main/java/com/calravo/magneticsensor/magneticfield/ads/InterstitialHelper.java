/*
 * Keeps one loaded AdMob interstitial in a static field and shows it on demand, calling a close
 * listener once the ad is done. init must run first so the ad unit id is read from resources.
 * showAd shows the cached ad and clears the cache when it is dismissed or fails to show. With
 * nothing cached, it calls the listener at once and starts a load. A finished load stores the ad
 * for the next showAd call, so nothing reloads after a dismissal until showAd again finds the
 * cache empty.
 */
package com.calravo.magneticsensor.magneticfield.ads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.calravo.magneticsensor.magneticfield.R;

public class InterstitialHelper {

    /**
     * Filled by init and passed unchanged to every load.
     */
    private static String INTERSTITIAL_AD_ID;
    public static InterstitialAd interstitialAd;

    /**
     * With no ad loaded, the listener runs at once and a load starts for a later call. Otherwise
     * the listener runs only after the ad is dismissed or fails to show.
     */
    public static void showAd(AppCompatActivity activity, final OnCloseListener onCloseListener) {
        if (interstitialAd == null) {
            onCloseListener.onExit();
            loadAd(activity);
        } else {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    onCloseListener.onExit();
                    // Clearing the cache makes the next showAd call the listener at once and start
                    // a fresh load.
                    interstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    onCloseListener.onExit();
                    interstitialAd = null;
                }
            });

            interstitialAd.show(activity);
        }
    }

    private static void loadAd(final Context context) {
        // Skips the load while an ad is already cached.
        if (interstitialAd == null) {
            InterstitialAd.load(context, INTERSTITIAL_AD_ID,  AdRequestProvider.getRequest(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(InterstitialHelper.interstitialAd);
                    // The loaded ad replaces the cache. No failure callback is overridden, so a
                    // failed load leaves the cache empty and a later showAd tries again.
                    InterstitialHelper.interstitialAd = interstitialAd;
                }
            });
        }
    }

    public static void init(Context context){
        INTERSTITIAL_AD_ID = context.getString(R.string.interstitial_id);
    }

    public interface OnCloseListener{
        void onExit();
    }
}
