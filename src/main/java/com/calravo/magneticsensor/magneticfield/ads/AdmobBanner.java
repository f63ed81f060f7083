/*
 * A layout view that loads an AdMob banner into itself as soon as it is constructed. Every
 * constructor calls init, which inflates the container layout into this view, creates an AdView
 * with the ad unit from a string resource and adds it to the container. init then calls
 * loadBanner, which sizes the banner through getAdSize before loading. getAdSize casts the stored
 * context to Activity, so the view must be created with an Activity context.
 */
package com.calravo.magneticsensor.magneticfield.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calravo.magneticsensor.magneticfield.R;

public class AdmobBanner extends FrameLayout {
    private FrameLayout adContainerView;
    private AdView adView;
    Context context;
    LayoutInflater inflater;


    public AdmobBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdmobBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AdmobBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public AdmobBanner(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Passing true attaches the inflated layout to this view and returns this view itself, so
        // the lookup below searches the banner's own children.
        View view = inflater.inflate(R.layout.admob_banner_layout, this, true);

        adContainerView = view.findViewById(R.id.ad_view_container);
        adView = new AdView(context);

        // The ad unit and, in loadBanner, the size are both set before loadAd runs.
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        adContainerView.addView(adView);
        loadBanner();
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Adaptive sizes take a width in dp, so the full screen width is divided by density: 1080
        // px at density 2.75 gives 392 dp, with the cast dropping the fraction.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
}
