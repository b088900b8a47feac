/*
 * ImageView that clips its own drawing to a rounded rectangle rebuilt from the view's size on
 * every draw; setCorners stores the radii and asks for a redraw.
 */
package com.fenranex.mup004.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its picture clipped to rounded corners, each with its own radius.
 */
public class RoundImageView extends ImageView {
    /**
     * Four x and y radius pairs, in the order Path.addRoundRect expects; all stay zero until
     * setCorners is called, which gives square corners.
     */
    private final float[] radii = new float[8];
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Radii in pixels, clockwise from the top left corner.
     */
    public void setCorners(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radii, Path.Direction.CW);
        // The save and restore limit the clip to the picture alone.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
