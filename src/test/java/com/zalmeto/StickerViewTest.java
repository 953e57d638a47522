/*
 * Exercises a StickerView laid out at 400 x 400 with one DrawableSticker added in setUp, driving
 * it with single-pointer and two-pointer MotionEvents sent through dispatchTouchEvent. The
 * listener appends one word per callback to calls, so each test checks both the sticker's mapped
 * geometry and the exact order of callbacks. The touch and gesture helpers build down, move, up
 * sequences at the current uptime, and corners reads the sticker's mapped corners as x, y pairs.
 */
package com.zalmeto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quatera.crazysnap.mirrorcollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    StickerView view;
    Sticker sticker;
    /**
     * Callback names in the order they fire; JUnit makes a new test object per test, so each test
     * starts with an empty list.
     */
    final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        view = new StickerView(RuntimeEnvironment.getApplication(), null);
        // Measuring and laying out at exactly 400 px gives the view a centre of (200, 200), which
        // the tests' coordinates rely on.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerClicked(Sticker s) { calls.add("clicked"); }
            public void onStickerDeleted(Sticker s) { calls.add("deleted"); }
            public void onStickerDragFinished(Sticker s) { calls.add("dragged"); }
            public void onStickerZoomFinished(Sticker s) { calls.add("zoomed"); }
            public void onStickerFlipped(Sticker s) { calls.add("flipped"); }
            public void onStickerDoubleTapped(Sticker s) { calls.add("double"); }
        });
        sticker = new DrawableSticker(view.getResources().getDrawable(R.drawable.s1));
        view.addSticker(sticker);
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; each event is a single pointer with no
        // meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    void gesture(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        touch(MotionEvent.ACTION_MOVE, x1, y1);
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    /**
     * The array runs x0, y0, x1, y1 and so on, so p[6], p[7] is the fourth corner.
     */
    float[] corners() {
        return sticker.getMappedCorners();
    }

    @Test
    public void addCentresTheStickerAndSelectsIt() {
        assertEquals(200, sticker.getMappedCenter()[0], 0.01);
        assertEquals(200, sticker.getMappedCenter()[1], 0.01);
        assertEquals(sticker, view.handlingSticker);
    }

    @Test
    public void dragMovesTapClicksAndASecondTapIsADoubleTap() {
        gesture(200, 200, 250, 180);
        assertEquals(250, sticker.getMappedCenter()[0], 0.01);
        assertEquals(180, sticker.getMappedCenter()[1], 0.01);
        gesture(250, 180, 250, 180);
        gesture(250, 180, 250, 180);
        // A drag reports dragged and a tap without movement reports clicked; the second quick tap
        // reports clicked and then double, so the double tap comes on top of its own click.
        assertEquals("[dragged, clicked, clicked, double]", calls.toString());
    }

    @Test
    public void constrainedKeepsTheCentreInside() {
        view.setConstrained(true);
        // The drag asks to move the centre by (700, -500), to (900, -300); when constrained it
        // stops at the view edges, x 400 and y 0.
        gesture(200, 200, 900, -300);
        assertEquals(400, sticker.getMappedCenter()[0], 0.01);
        assertEquals(0, sticker.getMappedCenter()[1], 0.01);
    }

    @Test
    public void cornerIconsZoomFlipAndDelete() {
        float[] p = corners();
        // Dragging the fourth corner to 2 * p - 200 puts it twice as far from the centre (200,
        // 200), so the 96 px side should become 192.
        gesture(p[6], p[7], 2 * p[6] - 200, 2 * p[7] - 200);
        assertEquals(2 * 96, corners()[2] - corners()[0], 0.01);
        p = corners();
        // A tap on the second corner flips; the first mapped corner then lands where the second
        // one was, which is a horizontal mirror.
        gesture(p[2], p[3], p[2], p[3]);
        assertEquals(p[2], corners()[0], 0.01);
        p = corners();
        // A tap on the first corner removes the sticker from view.stickers.
        gesture(p[0], p[1], p[0], p[1]);
        assertTrue(view.stickers.isEmpty());
        assertEquals("[zoomed, flipped, deleted]", calls.toString());
    }

    @Test
    public void twoFingersScaleAndRotateAboutTheirMiddle() {
        long now = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 180, 200);
        // Pointer index 1 is packed into the action, as for a second finger going down.
        view.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 180, 200, 220, 200));
        // The fingers go from 40 px apart on a horizontal line to 80 px apart on a vertical one
        // with the same middle (200, 200), so the scale doubles and the sticker turns a quarter
        // turn.
        view.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE, 200, 160, 200, 240));
        view.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 160, 200, 240));
        float[] p = corners();
        assertEquals(2 * 96, Math.hypot(p[2] - p[0], p[3] - p[1]), 0.01);
        // The centre does not move, and the first corner ends 96 px to its right, half the doubled
        // 192 px side.
        assertEquals(200 + 96, p[0], 0.01);
        assertEquals("[zoomed]", calls.toString());
    }

    static MotionEvent twoFingers(long time, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        // Two pointers with ids 0 and 1 and unit x and y precision; every other field is zero.
        return MotionEvent.obtain(time, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void lockedTakesNoTouchAndDrawsNoControls() {
        Bitmap unlocked = draw();
        float[] p = corners();
        view.setLocked(true);
        Bitmap locked = draw();
        // When unlocked, a control is drawn over the first corner, so that pixel changes once the
        // view is locked.
        assertNotEquals(unlocked.getPixel((int) p[0], (int) p[1]), locked.getPixel((int) p[0], (int) p[1]));
        // When locked, the fourth corner's pixel is fully transparent, so no control is drawn
        // there.
        assertEquals(0, locked.getPixel((int) p[6], (int) p[7]));
        // The drag from the centre must neither move the sticker nor report any callback.
        gesture(200, 200, 250, 250);
        assertEquals(200, sticker.getMappedCenter()[0], 0.01);
        assertTrue(calls.isEmpty());
    }

    Bitmap draw() {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
