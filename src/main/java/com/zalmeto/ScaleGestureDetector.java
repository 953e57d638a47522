package com.zalmeto;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger gesture detector that hands the touched view to its listener. Coordinates are the
 * view-local ones of the events it is given. The gesture begins when a second finger goes down
 * and ends when a finger goes up or the gesture is cancelled. The reference span is kept until
 * onScale returns true, so a listener that returns false measures every step from the start.
 */
public class ScaleGestureDetector {

    public interface OnScaleGestureListener {
        boolean onScale(View view, ScaleGestureDetector detector);

        boolean onScaleBegin(View view, ScaleGestureDetector detector);

        void onScaleEnd(View view, ScaleGestureDetector detector);
    }

    public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {
        public boolean onScale(View view, ScaleGestureDetector detector) {
            return false;
        }

        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
            return true;
        }

        public void onScaleEnd(View view, ScaleGestureDetector detector) {
        }
    }

    private final OnScaleGestureListener listener;
    private final Vector2DBlend currentSpanVector = new Vector2DBlend(0, 0);
    private boolean inProgress;
    private float focusX, focusY, currentSpan, referenceSpan;

    public ScaleGestureDetector(OnScaleGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (!inProgress) {
            if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() >= 2) {
                read(event);
                referenceSpan = currentSpan;
                inProgress = listener.onScaleBegin(view, this);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            read(event);
            if (listener.onScale(view, this)) {
                referenceSpan = currentSpan;
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            listener.onScaleEnd(view, this);
            inProgress = false;
        }
        return true;
    }

    private void read(MotionEvent event) {
        float x0 = event.getX(0), y0 = event.getY(0), x1 = event.getX(1), y1 = event.getY(1);
        currentSpanVector.set(x1 - x0, y1 - y0);
        currentSpan = (float) Math.hypot(x1 - x0, y1 - y0);
        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /**
     * The current span over the reference span; 1 while the reference span is zero.
     */
    public float getScaleFactor() {
        return referenceSpan > 0 ? currentSpan / referenceSpan : 1f;
    }

    public Vector2DBlend getCurrentSpanVector() {
        return currentSpanVector;
    }
}
