/*
 * Draws a bubble on a vertical level bar. It stays centered horizontally and moves up or down by
 * the negated static BubbleActivity.y.
 */
package com.calravo.magneticsensor.magneticfield.x;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calravo.magneticsensor.magneticfield.BubbleActivity;
import com.calravo.magneticsensor.magneticfield.R;

public class VerticalView extends AppCompatImageView {
    private Context context;
    final float scale = getContext().getResources().getDisplayMetrics().density;
    /**
     * 20 dp converted to pixels with +0.5 rounding. At density 1.5 this is (int) 30.5 = 30.
     */
    int width = (int) (20 * scale + 0.5f);
    int height = (int) (20 * scale + 0.5f);
    public VerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public VerticalView(Context context) {
        this(context, null);
    }
    protected void onDraw(Canvas canvas) {
        Drawable drawable = this.getResources().getDrawable(R.drawable.bubble_v_bg);
        drawable.setBounds(
                 this.getWidth() / 2 - width,
                (int) (-BubbleActivity.y) + this.getHeight() / 2 - width,
                 this.getWidth() / 2 + width,
                (int) (-BubbleActivity.y) + this.getHeight() / 2 + height);
        drawable.draw(canvas);
        // Invalidating from onDraw schedules another frame, so the bubble keeps following
        // BubbleActivity.y without an outside trigger.
        this.invalidate();
    }
}
