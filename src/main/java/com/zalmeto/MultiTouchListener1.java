/*
 * Touch handler for a RelativeLayout whose child 0 is a background ImageView and child 1 an
 * overlay ImageView. Each touch brings the layout to the front and copies its images and values
 * into BlendActivity's static fields and seekbars. It then drags the layout with one finger, and
 * moves, scales and rotates it with two through the ScaleGestureDetector. Each pinch step is
 * packed into a TransformInfo and applied by applyTransform, which re-pivots without a visible
 * jump, translates in the view's own frame, clamps scale and normalizes rotation.
 */
package com.zalmeto;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MultiTouchListener1 implements View.OnTouchListener {
    public boolean isRotateEnabled = true;
    public boolean isScaleEnabled = true;
    public boolean isTranslateEnabled = true;
    private float lastX;
    private float lastY;
    /**
     * Id of the finger that drives one-finger drags; -1 means no finger is tracked.
     */
    private int activePointerId = INVALID_POINTER_ID;
    private ScaleGestureDetector scaleDetector =
            new ScaleGestureDetector(new TransformListener());

    /**
     * Bounds on the view's absolute scale, copied into every TransformInfo.
     */
    public float maximumScale = 10;
    public float minimumScale = .1f;
    private static final int INVALID_POINTER_ID = -1;

    /**
     * The pivot is moved to the gesture focus first, so that scaling and rotation happen around
     * the fingers. The new scale multiplies the current one and is then clamped. Example: current
     * scale 8 and factor 1.5 give 12, clamped to 10.
     */
    private static void applyTransform(View v, TransformInfo info) {
        setPivot(v, info.pivotX, info.pivotY);
        translate(v, info.translateX, info.translateY);

        // Apply scale and enfore the minimum and maximum
        float newScale = info.scale * v.getScaleX();
        newScale = Math.max(info.minScale, Math.min(info.maxScale, newScale));
        v.setScaleX(newScale);
        v.setScaleY(newScale);
        v.setRotation(normalizeAngle(v.getRotation() + info.angle));
    }

    private static void translate(View v, float transX, float transY) {
        float[] points = {
                transX, transY
        };
        // mapVectors applies the view's scale and rotation but not its translation, so a finger
        // delta measured in the view's local coordinates becomes the matching offset in parent
        // space.
        v.getMatrix().mapVectors(points);
        v.setTranslationX(v.getTranslationX() + points[0]);
        v.setTranslationY(v.getTranslationY() + points[1]);
    }

    /**
     * Changing the pivot alone would shift a scaled or rotated view on screen. The code records
     * where local (0,0) lands before and after the change and subtracts that shift from the
     * translation, so the view stays still.
     */
    private static void setPivot(View v, float pivotX, float pivotY) {
        if (v.getPivotX() != pivotX || v.getPivotY() != pivotY) {
            float[] p0 = {
                    0, 0
            };
            v.getMatrix().mapPoints(p0);
            v.setPivotX(pivotX);
            v.setPivotY(pivotY);
            float[] p1 = {
                    0, 0
            };
            v.getMatrix().mapPoints(p1);
            v
                    .setTranslationX(v.getTranslationX() - (p1[0] - p0[0]));
            v
                    .setTranslationY(v.getTranslationY() - (p1[1] - p0[1]));
        }
    }

    private class TransformListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        private float focusX;
        private float focusY;
        private Vector2DBlend spanVector = new Vector2DBlend(focusX, focusY);

        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();

            // The span vector at gesture start is the reference; onScale measures the rotation
            // angle from it to the current span.
            spanVector.set(detector.getCurrentSpanVector());
            return true;
        }

        public boolean onScale(View v, ScaleGestureDetector detector) {
            TransformInfo info = new TransformInfo();
            // A disabled transform contributes its neutral value (scale 1, angle 0, offset 0)
            // rather than being skipped.
            info.scale = isScaleEnabled ? detector.getScaleFactor() : 1.0f;
            info.angle = isRotateEnabled ? Vector2DBlend.getAngle(spanVector,
                    detector.getCurrentSpanVector()) : 0.0f;
            info.translateX = isTranslateEnabled ? detector.getFocusX()
                    - focusX : 0.0f;
            info.translateY = isTranslateEnabled ? detector.getFocusY()
                    - focusY : 0.0f;
            info.pivotX = focusX;
            info.pivotY = focusY;
            info.minScale = minimumScale;
            info.maxScale = maximumScale;

            applyTransform(v, info);
            return false;
        }
    }

    /**
     * Every event goes to the scale detector first. If translation is disabled, the method returns
     * right after, so the view is not raised and the seekbars and static fields are left
     * unchanged.
     */
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(v, event);

        if (!isTranslateEnabled) {
            return true;
        }
        v.bringToFront();
        // Assumes the touched view is a RelativeLayout with the background image at child 0 and
        // the overlay at child 1; a different layout fails these casts.
        RelativeLayout parent = (RelativeLayout) v;

        BlendActivity.selectedImageView = (ImageView) parent.getChildAt(1);
        ImageView bgImage = (ImageView) parent.getChildAt(0);
        // The border seekbar is set to max minus the overlay's alpha. Below API 16 this uses the
        // view alpha cast to int; otherwise it uses the image alpha. Example: with max 255 and
        // image alpha 200, progress becomes 55.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            BlendActivity.borderSeekbar.setProgress(BlendActivity.borderSeekbar.getMax() - (int) BlendActivity.selectedImageView.getAlpha());
        } else {
            BlendActivity.borderSeekbar.setProgress(BlendActivity.borderSeekbar.getMax() - BlendActivity.selectedImageView.getImageAlpha());

        }
        // Assumes the background drawable is a BitmapDrawable; other drawable types fail this
        // cast.
        BlendActivity.effectBitmap = ((BitmapDrawable) bgImage.getDrawable()).getBitmap();
        // The overlay's content description must hold the opacity as an integer string; otherwise
        // parseInt throws.
        int opacityCount = Integer.parseInt((String) BlendActivity.selectedImageView.getContentDescription());
        BlendActivity.opacitySeekbar.setProgress(opacityCount);

        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // lastX and lastY are set only here. Event coordinates are local to the view, and
                // the view moves under the finger, so the delta from this fixed point is each
                // move's own step.
                lastX = event.getX();
                lastY = event.getY();
                activePointerId = event.getPointerId(0);
                break;

            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex != -1) {
                    float currentX = event.getX(pointerIndex);
                    float currentY = event.getY(pointerIndex);
                    // While a pinch is in progress the one-finger drag is skipped, so the view
                    // does not move twice for the same motion.
                    if (!scaleDetector.isInProgress()) {
                        translate(v, currentX - lastX, currentY
                                - lastY);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Takes the index of the lifted pointer from the action bits. If that pointer was
                // the tracked one, the other of the first two pointers takes over, and the last
                // position is reset to that pointer so the drag does not jump.
                int liftedPointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(liftedPointerIndex);
                if (pointerId == activePointerId) {
                    final int newPointerIndex = liftedPointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    /**
     * Wraps the angle once into the range -180 to 180. Example: 190 becomes -170 and -200 becomes
     * 160. Inputs beyond ±540 would need more than one wrap.
     */
    private static float normalizeAngle(float angle) {
        if (angle > 180) {
            angle -= 360;
        } else if (angle < -180) {
            angle += 360;
        }
        return angle;
    }

    /**
     * Holds one pinch step's parameters; onScale builds a new instance for each event and passes
     * it to applyTransform.
     */
    private class TransformInfo {
        public float pivotX;
        public float pivotY;
        public float translateX;
        public float translateY;
        public float scale;
        public float angle;
        public float minScale;
        public float maxScale;
    }
}
