/*
 * Builds a plain AdMob ad request with no extra targeting or options.
 */
package com.calravo.magneticsensor.magneticfield.ads;

import com.google.android.gms.ads.AdRequest;

public class AdRequestProvider {

    public static AdRequest getRequest() {
        return new AdRequest.Builder().build();
    }
}
