/*
 * Checks ImageViewTouch's base fit, zoom limits, pan bounds and double tap in a 200 x 200 view.
 * Each view gets its bitmap and fit flag before its first measure and layout. shown maps the
 * drawable's bounds through the image matrix to give the picture's on-screen rectangle. touch
 * calls onTouchEvent directly with a down time of 0 and a chosen event time, so gesture timing is
 * exact.
 */
package crazy.snap.mirror;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewTouchTest {

    /** A 200 x 200 view holding a w x h picture set before its first layout. */
    private ImageViewTouch view(int w, int h, boolean fit) {
        ImageViewTouch view = new ImageViewTouch(RuntimeEnvironment.getApplication());
        view.setFitToScreen(fit);
        view.setImageBitmap(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        int spec = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 200, 200);
        return view;
    }

    private RectF shown(ImageViewTouch view) {
        RectF rect = new RectF(0, 0, view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight());
        view.getImageMatrix().mapRect(rect);
        return rect;
    }

    private void touch(ImageViewTouch view, long time, int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    @Test
    public void fitFillsOrFitsTheViewCentred() {
        // With fit, a 100 x 50 picture fills the view: scale 4 gives 400 x 200, centred at x
        // -100..300. Without fit it fits inside: scale 2 gives 200 x 100, centred at y 50..150.
        assertEquals(new RectF(-100, 0, 300, 200), shown(view(100, 50, true)));
        assertEquals(new RectF(0, 50, 200, 150), shown(view(100, 50, false)));
    }

    @Test
    public void zoomStaysBetweenOneAndFiveTimesAboutTheCentre() {
        ImageViewTouch view = view(100, 100, true);
        // The 200 x 200 base doubled is 400 x 400 and stays centred, so it spans -100..300.
        view.zoomTo(2);
        assertEquals(new RectF(-100, -100, 300, 300), shown(view));
        // Requests above 5 clamp to 5, and requests below 1 clamp to 1, which restores the base
        // rectangle.
        view.zoomTo(9);
        assertEquals(5, view.getScale(), 1e-4);
        view.zoomTo(0.2f);
        assertEquals(new RectF(0, 0, 200, 200), shown(view));
    }

    @Test
    public void panStopsWhereThePictureEdgeMeetsTheViewEdge() {
        ImageViewTouch view = view(100, 50, true);
        // From -100..300, x moves by 30 to -70..330; y cannot move because the picture is exactly
        // as tall as the view.
        view.panBy(30, 40);
        assertEquals(new RectF(-70, 0, 330, 200), shown(view));
        // A further 500 px would push the left edge to 430, so it stops at 0.
        view.panBy(500, 0);
        assertEquals(new RectF(0, 0, 400, 200), shown(view));
        // a one-finger drag 40 px to the left
        touch(view, 0, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, 10, MotionEvent.ACTION_MOVE, 80, 100);
        touch(view, 20, MotionEvent.ACTION_MOVE, 60, 100);
        touch(view, 30, MotionEvent.ACTION_UP, 60, 100);
        // From 0..400, the drag shifts the picture 40 px left to -40..360.
        assertEquals(new RectF(-40, 0, 360, 200), shown(view));
    }

    @Test
    public void doubleTapZoomsOnlyWhenEnabled() {
        ImageViewTouch view = view(100, 100, true);
        for (boolean enabled : new boolean[]{false, true}) {
            view.setDoubleTapToZoomEnabled(enabled);
            // Each round starts at its own time, 1000 ms apart, and its two taps are 150 ms apart.
            long t = enabled ? 2000 : 1000;
            touch(view, t, MotionEvent.ACTION_DOWN, 100, 100);
            touch(view, t + 50, MotionEvent.ACTION_UP, 100, 100);
            touch(view, t + 150, MotionEvent.ACTION_DOWN, 100, 100);
            touch(view, t + 200, MotionEvent.ACTION_UP, 100, 100);
            // When disabled, the double tap leaves the scale at 1; when enabled, it zooms to 2.
            assertEquals(enabled ? 2 : 1, view.getScale(), 1e-4);
        }
    }
}
