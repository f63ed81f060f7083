// Stand-in for the Google Mobile Ads SDK: what the interstitial and app-open ads share. No ad
// ever loads from the service; only a test hands one in. Showing one reports it dismissed at once.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        // With no callback set, show does nothing at all, while the SDK would still display the
        // ad.
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
