/*
 * Draws a bubble image on a horizontal level bar. The bubble is centered in the view and shifted
 * sideways by the shared static BubbleActivity.x, so it follows whatever value that activity last
 * stored.
 */
package com.calravo.magneticsensor.magneticfield.x;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calravo.magneticsensor.magneticfield.BubbleActivity;
import com.calravo.magneticsensor.magneticfield.R;

public class HorizontalView extends AppCompatImageView {
    private Context context;
    final float scale = getContext().getResources().getDisplayMetrics().density;
    /**
     * Half the bubble's side is 20 dp in pixels, rounded with +0.5. A density of 2 gives (int)
     * 40.5 = 40, an 80-pixel square.
     */
    final int width = (int) (20 * scale + 0.5f);
    final int height = (int) (20 * scale + 0.5f);
    public HorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public HorizontalView(Context context) {
        this(context, null);
    }
    protected void onDraw(Canvas canvas) {
        Drawable drawable = this.getResources().getDrawable(R.drawable.bubble_h_bg);
        drawable.setBounds((int) BubbleActivity.x + this.getWidth() / 2 - width,
                this.getHeight() / 2 - width,
                (int) BubbleActivity.x + this.getWidth() / 2 + width,
                this.getHeight() / 2 + height);
        drawable.draw(canvas);
        // Invalidating inside onDraw schedules the next frame, so the view keeps repainting and
        // picks up new x values.
        this.invalidate();
    }
}
