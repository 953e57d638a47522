/*
 * Keeps an ordered list of stickers and paints them after the layout's children, in list order, so
 * a later sticker covers an earlier one; hit tests walk the same list backwards. On each
 * touch-down onTouchEvent picks a mode, first from the handling sticker's icons and then from the
 * sticker bodies, and copies the chosen sticker's matrix into downMatrix. Each move rebuilds the
 * matrix from that copy plus the whole change since the down, so small errors never build up. On
 * release finishGesture reports the result to the listener. The mode and the down-time fields are
 * state shared across these calls, so a move acts only after a down has set them.
 */
package com.zalmeto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.quatera.crazysnap.mirrorcollage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that draws its stickers over its children. A touch on a sticker selects it (the
 * handling sticker, drawn with a border and three corner icons: delete at the top left, flip at
 * the top right, zoom and rotate at the bottom right); a drag moves it, two fingers scale and
 * rotate it. While locked it takes no touches and draws no border or icons.
 */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    /**
     * iconAt returns these same constants, so its result goes straight into mode; DRAG is set by a
     * down on a sticker body, and ZOOM_TWO_FINGERS by a second finger.
     */
    static final int NONE = 0, DRAG = 1, ZOOM_TWO_FINGERS = 2, ICON_ZOOM = 3, ICON_DELETE = 4, ICON_FLIP = 5;

    /**
     * List order is paint order: the last sticker is drawn on top and is found first by stickerAt.
     */
    final List<Sticker> stickers = new ArrayList<>();
    /**
     * The selected sticker, or null; a down on empty space clears it and remove clears it when it
     * is the one removed.
     */
    Sticker handlingSticker;
    boolean locked, constrained;
    OnStickerOperationListener listener;
    final Drawable deleteIcon, flipIcon, zoomIcon;
    /**
     * iconRadius is both the half-size of each drawn icon and the radius of its hit circle;
     * touchSlop is how far in pixels a finger must travel before a tap becomes a drag.
     */
    final float iconRadius, touchSlop;
    final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Matrix downMatrix = new Matrix();
    int mode = NONE;
    /**
     * Set once a drag passes the slop; at release it separates a drag from a click.
     */
    boolean moved;
    /**
     * midX and midY are the fixed pivot of a zoom; oldDistance and oldRotation are the span and
     * angle at its start.
     */
    float downX, downY, oldDistance, oldRotation, midX, midY;
    Sticker lastClicked;
    long lastClickTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.sticker_delete);
        flipIcon = ContextCompat.getDrawable(context, R.drawable.sticker_flip);
        zoomIcon = ContextCompat.getDrawable(context, R.drawable.sticker_zoom);
        float density = getResources().getDisplayMetrics().density;
        // 14 dp: at density 3 this is 42 px, so each icon is 84 px square.
        iconRadius = 14 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.GRAY);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // Redraws because locking hides the border and icons.
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        // No redraw: the setting is read only by constrain, on the next drag move.
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the sticker centred, at its own size or shrunk to fit 80% of the view, and selects it.
     */
    public void addSticker(Sticker sticker) {
        // View 1000x800 and sticker 2000x500: min(0.5, 1.6) × 0.8 = 0.4. A 100x100 sticker gives
        // 0.8 × min(10, 8) = 6.4, capped to 1, so small stickers are never enlarged. Before layout
        // the view's size is 0, and so is the scale.
        float scale = Math.min(1f, 0.8f * Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()));
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        // Translation follows the scale, so it uses the scaled size: (1000 − 800) / 2 = 100 and
        // (800 − 200) / 2 = 300 for the example above.
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    /**
     * Puts the sticker in the handling sticker's place, with its placement, and selects it.
     */
    public boolean replace(Sticker sticker) {
        if (handlingSticker == null) {
            return false;
        }
        // Copies the matrix values, so the new sticker takes the old one's position, size and
        // turn.
        sticker.matrix.set(handlingSticker.matrix);
        // The same index keeps the old sticker's place in the paint order.
        stickers.set(stickers.indexOf(handlingSticker), sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    public boolean remove(Sticker sticker) {
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        // Returns false when the sticker was not in the list; the view is redrawn either way.
        boolean removed = stickers.remove(sticker);
        invalidate();
        return removed;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, so stickers paint over them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || handlingSticker == null) {
            return;
        }
        float[] p = handlingSticker.getMappedCorners();
        // The corners are joined top-left, top-right, bottom-right (6, 7), bottom-left (4, 5) and
        // back, tracing the outline rather than crossing it.
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        // Icons come after the border so they cover its corners.
        drawIcon(canvas, deleteIcon, p[0], p[1]);
        drawIcon(canvas, flipIcon, p[2], p[3]);
        drawIcon(canvas, zoomIcon, p[6], p[7]);
    }

    private void drawIcon(Canvas canvas, Drawable icon, float x, float y) {
        // A square of side 2 × iconRadius centred on the corner; the int casts truncate.
        icon.setBounds((int) (x - iconRadius), (int) (y - iconRadius), (int) (x + iconRadius), (int) (y + iconRadius));
        icon.draw(canvas);
    }

    /**
     * The handling sticker's icon under the point, as a mode, or NONE.
     */
    int iconAt(float x, float y) {
        if (handlingSticker == null) {
            return NONE;
        }
        float[] p = handlingSticker.getMappedCorners();
        // On a sticker so small that the circles overlap, delete is tested first, then flip, then
        // zoom.
        if (Math.hypot(x - p[0], y - p[1]) <= iconRadius) {
            return ICON_DELETE;
        }
        if (Math.hypot(x - p[2], y - p[3]) <= iconRadius) {
            return ICON_FLIP;
        }
        if (Math.hypot(x - p[6], y - p[7]) <= iconRadius) {
            return ICON_ZOOM;
        }
        return NONE;
    }

    /**
     * The topmost sticker under the point, or null.
     */
    Sticker stickerAt(float x, float y) {
        // Walks backwards so that where stickers overlap the one drawn on top wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        // getX() and getY() read the first pointer only.
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                // Icons are tested before sticker bodies, so an icon lying over another sticker
                // still acts on the handling sticker.
                mode = iconAt(x, y);
                if (mode == NONE) {
                    handlingSticker = stickerAt(x, y);
                    invalidate();
                    if (handlingSticker == null) {
                        // Returning false on the down means this view receives no further events
                        // of the gesture.
                        return false;
                    }
                    mode = DRAG;
                }
                downMatrix.set(handlingSticker.matrix);
                if (mode == ICON_ZOOM) {
                    // The pivot is the sticker's centre and the reference is the finger's span and
                    // angle from it: if the finger starts 100 px from the centre and moves to 150
                    // px, the scale becomes 1.5.
                    float[] c = handlingSticker.getMappedCenter();
                    midX = c[0];
                    midY = c[1];
                    oldDistance = distance(midX, midY, x, y);
                    oldRotation = rotation(midX, midY, x, y);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the arrival of the second finger sets up a pinch; a third finger leaves the
                // reference unchanged. It also overrides a drag or icon mode.
                if (handlingSticker != null && event.getPointerCount() == 2) {
                    // The pivot stays where the fingers first met, so a pinch scales and turns the
                    // sticker in place and does not move it.
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downMatrix.set(handlingSticker.matrix);
                    mode = ZOOM_TWO_FINGERS;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once moved is true the slop test is skipped, so the sticker keeps following even
                // when the finger comes back near its start. The offset is total: down at x 100
                // and finger at 130 moves the copy by +30.
                if (mode == DRAG && (moved || distance(downX, downY, x, y) > touchSlop)) {
                    moved = true;
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postTranslate(x - downX, y - downY);
                    constrain(handlingSticker);
                } else if (mode == ZOOM_TWO_FINGERS && event.getPointerCount() >= 2) {
                    transform(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)),
                            rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                } else if (mode == ICON_ZOOM) {
                    // With the zoom icon, the single finger scales and turns the sticker about its
                    // own centre.
                    transform(distance(midX, midY, x, y), rotation(midX, midY, x, y));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Ending the pinch sets mode to NONE, so the finger left down neither drags nor
                // acts at release.
                if (mode == ZOOM_TWO_FINGERS) {
                    mode = NONE;
                    if (listener != null) {
                        listener.onStickerZoomFinished(handlingSticker);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // finishGesture reads mode, so it must run before the reset.
                finishGesture(event, x, y);
                mode = NONE;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel reports nothing and counts as no click; the sticker stays where the
                // last move left it.
                mode = NONE;
                return true;
        }
        return true;
    }

    /**
     * Ends a one-finger gesture: an icon acts if the finger is still on it, a drag reports its end,
     * and a tap that did not move is a click, or a double tap when it follows a click on the same
     * sticker within the double-tap timeout.
     */
    private void finishGesture(MotionEvent event, float x, float y) {
        // Kept in a local because remove sets handlingSticker to null.
        Sticker sticker = handlingSticker;
        // An icon acts only if the finger is released still on it; sliding off the icon first does
        // nothing.
        if (mode == ICON_DELETE && iconAt(x, y) == ICON_DELETE) {
            remove(sticker);
            if (listener != null) {
                listener.onStickerDeleted(sticker);
            }
        } else if (mode == ICON_FLIP && iconAt(x, y) == ICON_FLIP) {
            sticker.flip();
            if (listener != null) {
                listener.onStickerFlipped(sticker);
            }
        } else if (mode == ICON_ZOOM) {
            if (listener != null) {
                listener.onStickerZoomFinished(sticker);
            }
        } else if (mode == DRAG && moved) {
            if (listener != null) {
                listener.onStickerDragFinished(sticker);
            }
        } else if (mode == DRAG) {
            // With a 300 ms timeout, releases at 1000 and 1250 ms on the same sticker make a
            // double tap. lastClicked then becomes null, so a third tap starts a new pair.
            boolean doubleTap = sticker == lastClicked && event.getEventTime() - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
            lastClicked = doubleTap ? null : sticker;
            lastClickTime = event.getEventTime();
            if (listener != null) {
                // Both taps of a pair report a click; the double tap is reported after the second
                // click.
                listener.onStickerClicked(sticker);
                if (doubleTap) {
                    listener.onStickerDoubleTapped(sticker);
                }
            }
        }
    }

    /**
     * The handling sticker as it was at the gesture's start, scaled by the distance's growth and
     * turned by the angle's change about the gesture's centre.
     */
    private void transform(float distance, float rotation) {
        moved = true;
        float scale = distance / oldDistance;
        // Starting from the copy makes each move apply the total change since the down.
        handlingSticker.matrix.set(downMatrix);
        handlingSticker.matrix.postScale(scale, scale, midX, midY);
        // Angles of 170° and then −170° give −340°, which is the same turn as +20°, so crossing
        // the atan2 seam does not make the sticker jump.
        handlingSticker.matrix.postRotate(rotation - oldRotation, midX, midY);
    }

    /**
     * When constrained, moves the sticker back so that its centre stays inside the view.
     */
    private void constrain(Sticker sticker) {
        if (!constrained) {
            return;
        }
        float[] c = sticker.getMappedCenter();
        // Only the centre is kept inside. With width 1000, a centre at x −40 gives dx = 40, a
        // centre at 1030 gives dx = −30, and a centre inside gives 0.
        float dx = Math.max(0, -c[0]) - Math.max(0, c[0] - getWidth());
        float dy = Math.max(0, -c[1]) - Math.max(0, c[1] - getHeight());
        sticker.matrix.postTranslate(dx, dy);
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    private static float rotation(float x0, float y0, float x1, float y1) {
        // Range −180° to 180°; screen y grows downward, so positive angles turn clockwise on
        // screen.
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }
}
