/*
 * Clips everything the children draw to a rounded rectangle the size of the view. The clip path is
 * rebuilt on every size or radius change, and dispatchDraw applies it only around the children's
 * drawing, so the layout's own background stays square.
 */
package com.app.mylib.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that clips its children to a rectangle with rounded corners; the radius, in
 * pixels, is 0 until setCornerRadius is called.
 */
public class RoundedCornerLayout extends FrameLayout {
    /**
     * Rebuilt in place rather than reallocated; it spans (0, 0) to the last known width and
     * height.
     */
    private final Path clip = new Path();
    private float cornerRadius;

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        // Before the first layout the width and height are 0, so the path stays empty until
        // onSizeChanged rebuilds it with the real size.
        updateClip(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClip(w, h);
    }

    private void updateClip(int w, int h) {
        // addRoundRect appends to the path, so without reset the old outline would stay in the
        // clip.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Restoring to the saved count keeps the clip from reaching whatever the parent draws
        // after this view.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
