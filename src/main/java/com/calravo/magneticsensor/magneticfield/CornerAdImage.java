/*
 * Shows an image that promotes another app. When that app is not installed, it loads a promo
 * drawable through Glide and opens the store page on tap. When the app is installed, it loads no
 * image and taps do nothing. Every constructor funnels into init, which also starts an endless
 * zoom-in and zoom-out pulse.
 */
package com.calravo.magneticsensor.magneticfield;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class CornerAdImage extends AppCompatImageView {
    /*open link to download the application*/
    private String link;
    /*true when the advertised app is not installed*/
    private boolean isAd = false;
    Context context;
    public CornerAdImage(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CornerAdImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CornerAdImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }



    /**
     * Only delegates to the parent; init installs its own listener, so any listener a caller sets
     * later replaces the store-link behaviour.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void init(Context context, AttributeSet attrs){
        this.context=context;
        link ="https://play.google.com/store/apps/details?id="+Constants.Package.VIDEO_MAKER;
        String packageName = Common.getPackageName(link);
        // The install check runs once, at construction; installing or removing the app later
        // leaves isAd unchanged until the view is created again.
        boolean isAppInstalled = Common.appInstalledOrNot(packageName, context);
        if (!isAppInstalled) {
            isAd =true;
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.ad_slideshow)
                    .into(this);
        } else {
            isAd =false;
        }

        setOnClickListener(v -> {
            if (isAd){
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }

        });

        /*animation*/
        Animation animationZoomIn, animationZoomOut;
        animationZoomIn = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        animationZoomOut = AnimationUtils.loadAnimation(context, R.anim.zoom_out);

        // The listeners are attached right after starting, which still works because the animation
        // ends on a later frame. Each end starts the other animation, so the pulse never stops by
        // itself.
        startAnimation(animationZoomIn);
        animationZoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAnimation(animationZoomOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationZoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAnimation(animationZoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
