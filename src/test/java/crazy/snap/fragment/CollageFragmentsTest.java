package crazy.snap.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.quatera.crazysnap.mirrorcollage.MainActivity;
import com.quatera.crazysnap.mirrorcollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import crazy.snap.mirror.FastBitmapDrawable;
import crazy.snap.mirror.MaskScrollImageViewTouch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageFragmentsTest {

    private static final int[] SLOTS = {R.id.iv_Image1, R.id.iv_Image2, R.id.iv_Image3,
            R.id.iv_Image4, R.id.iv_Image5, R.id.iv_Image6};

    private static Bitmap slot(View root, int i) {
        return ((BitmapDrawable) ((ImageView) root.findViewById(SLOTS[i])).getDrawable()).getBitmap();
    }

    /** Draws the touch view as the screen would. */
    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void eachLayoutShowsThePhotoAndItsSlotsFollowTheTouchView() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, Color.rgb(x, 2 * y, 255 - x));
            }
        }
        MainActivity.bitmap = photo;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment[] layouts = {new Collage_1(), new Collage_2(), new Collage_3(), new Collage_4(),
                new Collage_5(), new Collage_10(), new Collage_12(), new Collage_13(), new Collage_14()};
        int[] slots = {5, 5, 5, 6, 6, 6, 6, 6, 3};
        for (int n = 0; n < layouts.length; n++) {
            activity.getFragmentManager().beginTransaction().replace(android.R.id.content, layouts[n]).commitNow();
            shadowOf(getMainLooper()).idle();
            View root = layouts[n].getView();
            MaskScrollImageViewTouch touchView = (MaskScrollImageViewTouch) root.findViewById(R.id.mainTouchView);
            assertSame(photo, ((FastBitmapDrawable) touchView.getDrawable()).getBitmap());
            for (int i = 0; i < slots[n]; i++) {
                assertSame(photo, slot(root, i));
            }
            int w = touchView.getWidth(), h = touchView.getHeight();
            Bitmap still = touchView.getDispalyImage(w, h);
            draw(touchView);
            Bitmap first = slot(root, slots[n] - 1);
            assertTrue(first.sameAs(still));

            touchView.Zoom(1.5f);
            float x = w / 2f, y = h / 2f;
            touchView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            touchView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x - 15, y - 15, 0));
            touchView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x - 30, y - 30, 0));
            touchView.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x - 30, y - 30, 0));
            draw(touchView);
            Bitmap moved = touchView.getDispalyImage(w, h);
            assertFalse(moved.sameAs(still));
            for (int i = 0; i < slots[n]; i++) {
                assertTrue(slot(root, i).sameAs(moved));
            }
            assertTrue(first.isRecycled());
            assertFalse(photo.isRecycled());
        }
    }
}
