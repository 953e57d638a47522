/*
 * Checks the sticker_text StickerView inside a 400 x 400 FrameLayout, stacked over a full-size
 * clickable view and under a 10 x 10 view added last. Taps go through the parent, so they show
 * whether the sticker takes a touch or lets it fall to the view below. Drags go straight to the
 * sticker. The operation listener records delete, edit and top in calls, giving the order of what
 * each touch triggered.
 */
package crazy.snap.sticker_text;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 100 px sticker on a 400 px view starts at 150..250 on both axes; its controls are 48 px
 * icons centred on its corners.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {

    private FrameLayout parent;
    private View below;
    private StickerView sticker;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void lay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        below = new View(activity);
        below.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add("below");
            }
        });
        sticker = new StickerView(activity);
        sticker.setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                calls.add("delete");
            }

            @Override
            public void onEdit(StickerView stickerView) {
                calls.add("edit");
            }

            @Override
            public void onTop(StickerView stickerView) {
                calls.add("top");
            }
        });
        parent.addView(below, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(sticker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This view sits above the sticker, so a later raise shows up in the child order.
        parent.addView(new View(activity), 10, 10);
        activity.setContentView(parent, new ViewGroup.LayoutParams(400, 400));
        // Measured and laid out by hand, so the sticker's 400 px bounds are set before the first
        // touch.
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 400);
    }

    private boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // The return value tells whether the view took the event, which the tests use to probe
        // where the sticker lies.
        boolean taken = view.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }

    private void tap(float x, float y) {
        touch(parent, MotionEvent.ACTION_DOWN, x, y);
        touch(parent, MotionEvent.ACTION_UP, x, y);
        // Runs what the touch posted to the main looper, such as the click on the view below.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(sticker, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(sticker, MotionEvent.ACTION_MOVE, toX, toY);
        touch(sticker, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void takesOnlyTouchesOnItsStickerAndAsksToBeEditedWhenTouched() {
        // (20, 20) is off the sticker and clear of the 10 x 10 view, so it reaches the view below.
        tap(20, 20);
        assertEquals("[below]", calls.toString());
        // A tap on the sticker does not click the view below; it asks for edit instead.
        tap(200, 200);
        assertEquals("[below, edit]", calls.toString());
        // Off edit, the corners' controls are not there.
        tap(140, 140);
        // (140, 140) is on the top-left control but outside the 150..250 sticker, so the tap falls
        // through.
        assertEquals("[below, edit, below]", calls.toString());
    }

    @Test
    public void dragOnTheStickerMovesIt() {
        sticker.setInEdit(true);
        // Moving by 100 px on both axes puts the sticker at 250..350.
        drag(200, 200, 300, 300);
        // A down is taken only where the sticker now lies.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 170, 170));
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, 320, 320));
        // Dragging in edit triggers none of the listener calls.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void inEditTheCornersDeleteRaiseAndScaleAndRotate() {
        sticker.setInEdit(true);
        // (140, 140) is inside the 48 px delete control centred on (150, 150).
        tap(140, 140);
        assertEquals("[delete]", calls.toString());
        // (255, 145) hits the control on the top-right corner (250, 150).
        tap(255, 145);
        assertEquals("[delete, top]", calls.toString());
        // The listener only records, so the move to the end of the child list is done by the
        // sticker itself.
        assertEquals(sticker, parent.getChildAt(parent.getChildCount() - 1));

        // The bottom right control twice as far from the centre: the sticker doubles.
        drag(250, 250, 300, 300);
        sticker.setInEdit(false);
        // Doubled to 200 px about (200, 200), the sticker spans 100..300, so (110, 110) is on it
        // and (95, 95) is not.
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, 110, 110));
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 95, 95));

        // A quarter turn round the centre: the delete control goes from top left to top right.
        sticker.setInEdit(true);
        // The control's offset from the centre turns from (100, 100) to (-100, 100) at the same
        // length, so the size stays and the delete control moves from (100, 100) to (300, 100).
        drag(300, 300, 100, 300);
        // Clears the earlier delete and top calls, so only the next tap's call is checked.
        calls.clear();
        tap(300, 100);
        assertEquals("[delete]", calls.toString());
    }
}
