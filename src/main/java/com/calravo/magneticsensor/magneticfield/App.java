/*
 * Runs once per process before any activity. It stores the Application in a static field, creates
 * the app-open ad manager, initialises the interstitial helper and starts the Google Mobile Ads
 * SDK without inspecting its completion status.
 */
package com.calravo.magneticsensor.magneticfield;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calravo.magneticsensor.magneticfield.ads.AppOpenManager;
import com.calravo.magneticsensor.magneticfield.ads.InterstitialHelper;

public class App extends Application {
    /**
     * Points to the Application, which lives as long as the process; it stays null until onCreate
     * runs.
     */
    public static Context context;
    AppOpenManager mAppOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        context=this;
        mAppOpenManager = new AppOpenManager(this);
        InterstitialHelper.init(this);


        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
    }
}
