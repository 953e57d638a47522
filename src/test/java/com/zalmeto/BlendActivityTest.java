/*
 * Robolectric test of the blend screen. A 100 by 100 bitmap placed in MainActivity.mImage must
 * appear as BlendActivity.effectBitmap. The test checks that one-finger drags translate the layer
 * and two-finger moves scale and rotate it. It also checks that the two seek bars set the alphas
 * of the photo and border views, and that a touch on the layer reads those values back into the
 * bars.
 */
package com.zalmeto;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quatera.crazysnap.mirrorcollage.MainActivity;
import com.quatera.crazysnap.mirrorcollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BlendActivityTest {
    BlendActivity activity;
    RelativeLayout layer;

    /**
     * A touch event at the given points, one x, y pair a finger.
     */
    static MotionEvent event(int action, float... xy) {
        // One pointer for each x, y pair, with ids 0 to n - 1 in order; an odd trailing value is
        // ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Pressure and size are 1, and meta state, buttons, device, edge flags, source and flags
        // are all 0.
        return MotionEvent.obtain(now, now, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Before
    public void open() {
        // The activity reads this static during setup, so it must be set before buildActivity.
        MainActivity.mImage = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(BlendActivity.class).setup().get();
        layer = activity.findViewById(R.id.layer);
    }

    @Test
    public void theLayerShowsTheCroppedPhotoAndDragsPinchesAndTurns() {
        assertSame(MainActivity.mImage, BlendActivity.effectBitmap);
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 80, 70));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 80, 70));
        // Dragging from (50, 50) to (80, 70) moves the layer by (30, 20).
        assertEquals(30, layer.getTranslationX(), 0.01);
        assertEquals(20, layer.getTranslationY(), 0.01);

        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 20, 50));
        // The second finger goes down as pointer index 1, giving a horizontal span of 60 px.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 50, 80, 50));
        // The fingers move to (20, 20) and (80, 80), so the span grows from 60 to about 84.9 px
        // (scale about 1.41) and turns from 0 to 45 degrees.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 20, 20, 80, 80));
        assertTrue(layer.getScaleX() > 1.3f);
        assertEquals(layer.getScaleX(), layer.getScaleY(), 0.001);
        assertEquals(45, layer.getRotation(), 0.5);
    }

    @Test
    public void theBarsFadeThePhotoAndTheBorderAndATouchReadsThemBack() {
        ImageView photo = (ImageView) layer.getChildAt(0);
        ImageView border = (ImageView) layer.getChildAt(1);
        // Opacity 100 sets the photo's alpha to 100 and stores "100" in the border's content
        // description; border progress 55 gives a border alpha of 200.
        BlendActivity.opacitySeekbar.setProgress(100);
        assertEquals(100, photo.getImageAlpha());
        assertEquals("100", border.getContentDescription());
        BlendActivity.borderSeekbar.setProgress(55);
        assertEquals(200, border.getImageAlpha());

        border.setContentDescription("77");
        border.setImageAlpha(155);
        // A down on the layer reads the description 77 back into the opacity bar and the border
        // alpha 155 back into the border bar as 100.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        assertEquals(77, BlendActivity.opacitySeekbar.getProgress());
        assertEquals(100, BlendActivity.borderSeekbar.getProgress());
    }
}
