package com.zalmeto;

import android.graphics.PointF;

/**
 * A 2D vector, used for the span between two fingers.
 */
public class Vector2DBlend extends PointF {

    public Vector2DBlend(float x, float y) {
        super(x, y);
    }

    /**
     * The signed angle in degrees that turns vector a onto vector b.
     */
    public static float getAngle(Vector2DBlend a, Vector2DBlend b) {
        double from = Math.atan2(a.y, a.x);
        double to = Math.atan2(b.y, b.x);
        return (float) Math.toDegrees(to - from);
    }
}
