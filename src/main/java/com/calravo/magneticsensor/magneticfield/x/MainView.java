/*
 * Draws a bubble for a two-axis level at the view's center, offset across by BubbleActivity.x and
 * down by BubbleActivity.y negated. A positive y lifts the bubble, because screen y grows
 * downward. Invalidating at the end of onDraw keeps it repainting so it tracks both values.
 */
package com.calravo.magneticsensor.magneticfield.x;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calravo.magneticsensor.magneticfield.BubbleActivity;
import com.calravo.magneticsensor.magneticfield.R;

public class MainView extends AppCompatImageView {
    private Context context;
    final float scale = getContext().getResources().getDisplayMetrics().density;
    /**
     * 24 dp converted to pixels; the bubble reaches this far on each side of its center point.
     */
    int width = (int) (24 * scale + 0.5f);
    int height = (int) (24 * scale + 0.5f);
    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public MainView(Context context) {
        this(context, null);
    }
    protected void onDraw(Canvas canvas) {
        Drawable drawable = this.getResources().getDrawable(R.drawable.bubble_h_bg);
        drawable.setBounds((int) (BubbleActivity.x + this.getWidth() / 2 - width),
                (int) (-BubbleActivity.y) + this.getHeight() / 2 - width,
                (int) BubbleActivity.x + this.getWidth() / 2 + width,
                (int) (-BubbleActivity.y) + this.getHeight() / 2 + height);
        drawable.draw(canvas);
        this.invalidate();
    }
}
