// Stand-in for the Google Mobile Ads SDK: a banner view that holds its unit id and size but
// never fills, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        // A second call just replaces the size here, while the SDK's AdView throws once a size is
        // already set.
        this.adSize = adSize;
    }

    /** No ad ever fills. */
    public void loadAd(AdRequest adRequest) {
    }
}
