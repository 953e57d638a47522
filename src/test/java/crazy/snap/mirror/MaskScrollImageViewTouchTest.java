/*
 * Checks MaskScrollImageViewTouch's export through getDispalyImage. A 50 x 50 picture split into
 * four coloured quarters is shown in a 100 x 100 view, and each quarter's colour is read back at
 * its centre. The flippedHorizontally and flippedVertically fields are set directly and must show
 * in the next export. changeRadius rounds the exported corners, scaled to the requested output
 * size.
 */
package crazy.snap.mirror;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaskScrollImageViewTouchTest {

    /**
     * Ordered left to right, top to bottom: red top left, green top right, blue bottom left,
     * yellow bottom right.
     */
    private static final int[] QUARTERS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /** A 100 x 100 view showing a 50 x 50 picture: red, green over blue, yellow. */
    private MaskScrollImageViewTouch view() {
        Bitmap picture = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(QUARTERS[i]);
            // i % 2 picks the column and i / 2 the row; i = 3 gives the yellow square at 25..50 on
            // both axes.
            canvas.drawRect(i % 2 * 25, i / 2 * 25, i % 2 * 25 + 25, i / 2 * 25 + 25, paint);
        }
        MaskScrollImageViewTouch view = new MaskScrollImageViewTouch(RuntimeEnvironment.getApplication());
        view.setImageBitmap(picture);
        int spec = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 100, 100);
        return view;
    }

    /** Colours of the exported quarters, top-left first. */
    private void assertQuarters(MaskScrollImageViewTouch view, int... expected) {
        Bitmap image = view.getDispalyImage(100, 100);
        for (int i = 0; i < 4; i++) {
            // Samples at (25, 25), (75, 25), (25, 75) and (75, 75), the centres of the export's 50
            // px quarters.
            assertEquals(QUARTERS[expected[i]], image.getPixel(i % 2 * 50 + 25, i / 2 * 50 + 25));
        }
    }

    @Test
    public void exportFollowsTheFlips() {
        MaskScrollImageViewTouch view = view();
        assertQuarters(view, 0, 1, 2, 3);
        view.flippedHorizontally = true;
        // A horizontal flip swaps left and right, both flips swap across the diagonals, and a
        // vertical flip alone swaps top and bottom.
        assertQuarters(view, 1, 0, 3, 2);
        view.flippedVertically = true;
        assertQuarters(view, 3, 2, 1, 0);
        view.flippedHorizontally = false;
        assertQuarters(view, 2, 3, 0, 1);
    }

    @Test
    public void exportRoundsTheCornersScaledToTheOutputSize() {
        MaskScrollImageViewTouch view = view();
        view.changeRadius(20);
        // (8, 8) lies inside a 20 px corner but outside the 40 px one of a double-size export
        assertEquals(Color.RED, view.getDispalyImage(100, 100).getPixel(8, 8));
        Bitmap large = view.getDispalyImage(200, 200);
        assertEquals(0, Color.alpha(large.getPixel(8, 8)));
        // Away from the corner the large export is still red, so only the corner was cut.
        assertEquals(Color.RED, large.getPixel(50, 50));
    }
}
