/*
 * Custom view that paints five evenly spaced dots, fills the first countSelected in amber and the
 * rest in light gray, and repaints whenever the count changes.
 */
package com.fenranex.mup004.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars, drawn as dots, of which the first countSelected are selected.
 */
public class DividerRatingBar extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int countSelected;

    public DividerRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A count of five or more fills every dot, and zero or less fills none.
     */
    public void setCountSelected(int count) {
        countSelected = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) STARS;
        // Each dot fills 80% of the smaller of its cell width and the view height: a 200 by 30
        // view gives step 40 and radius 12.
        float radius = Math.min(step, getHeight()) / 2 * 0.8f;
        for (int i = 0; i < STARS; i++) {
            paint.setColor(i < countSelected ? Color.rgb(0xFB, 0xC0, 0x2D) : Color.LTGRAY);
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius, paint);
        }
    }
}
