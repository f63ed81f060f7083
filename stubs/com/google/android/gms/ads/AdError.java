// Stand-in for the Google Mobile Ads SDK: why a full-screen ad failed to show.
package com.google.android.gms.ads;

public class AdError {
    /**
     * The arguments are dropped, while the SDK's AdError keeps them for its getters.
     */
    public AdError(int code, String message, String domain) {
    }
}
