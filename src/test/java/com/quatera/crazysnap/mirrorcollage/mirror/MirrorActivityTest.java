/*
 * Robolectric tests, with native graphics, of the mirror screen. Setup places a gradient bitmap in
 * the static MainActivity.bitmap and then starts MirrorActivity visible. The helpers read slot
 * bitmaps, render views to bitmaps, send taps and flush the main looper before fragment lookups.
 * The tests walk every layout in the grid and check that each slot shows the photo and then
 * follows a pan of the touch view. They also check that a null bitmap leaves the slots alone, and
 * that a chosen frame and effect are drawn into the image saved by Done.
 */
package com.quatera.crazysnap.mirrorcollage.mirror;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.mylib.util.LibConst;
import com.quatera.crazysnap.mirrorcollage.MainActivity;
import com.quatera.crazysnap.mirrorcollage.R;
import com.zalmeto.FinalImageSaveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import crazy.snap.fragment.Collage_1;
import crazy.snap.mirror.FastBitmapDrawable;
import crazy.snap.mirror.MaskScrollImageViewTouch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorActivityTest {
    /**
     * Image view ids for up to six slots, read by index through slot(); a layout with three slots
     * uses only indexes 0 to 2.
     */
    static final int[] SLOTS = {R.id.iv_Image1, R.id.iv_Image2, R.id.iv_Image3, R.id.iv_Image4, R.id.iv_Image5, R.id.iv_Image6};
    Bitmap photo;
    MirrorActivity activity;

    /**
     * The casts require the slot to hold a BitmapDrawable, so any other drawable throws
     * ClassCastException.
     */
    static Bitmap slot(View root, int i) {
        return ((BitmapDrawable) ((ImageView) root.findViewById(SLOTS[i])).getDrawable()).getBitmap();
    }

    /**
     * Renders the view at its laid-out size, so it needs a non-zero width and height. The tests
     * also call it on the touch view for its side effect, because drawing is what pushes the
     * current image into the slots.
     */
    static Bitmap draw(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    /**
     * Sends a down and an up at the same point 10 ms apart, then idles the main looper so that any
     * handlers posted by the tap run before the test checks the result.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Idling first lets pending fragment transactions commit, so the lookup returns the layout
     * that the last click asked for.
     */
    Fragment shown() {
        shadowOf(getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.mirrorContainer);
    }

    @Before
    public void open() {
        photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Every pixel gets its own colour (red = x from 0 to 199, green = 2y from 0 to 198, blue =
        // 255 - x), so any zoom or shift of the view changes the rendered image.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, Color.rgb(x, 2 * y, 255 - x));
            }
        }
        // The activity takes its photo from this static during setup, so it must be set before
        // buildActivity.
        MainActivity.bitmap = photo;
        activity = Robolectric.buildActivity(MirrorActivity.class).setup().visible().get();
    }

    @Test
    public void opensWithEveryLayoutThumbnailWholeAndTheMarkedEffectDrawn() {
        GridView layouts = activity.findViewById(R.id.layoutList);
        // 64 dp converted to pixels; at density 1 this is 64.
        int thumb = Math.round(64 * activity.getResources().getDisplayMetrics().density);
        assertEquals(MirrorActivity.THUMBS.length, layouts.getChildCount());
        for (int i = 0; i < layouts.getChildCount(); i++) {
            View cell = layouts.getChildAt(i);
            assertEquals(thumb, cell.findViewById(R.id.imageitem).getWidth());
            // A cell's bottom lying within the grid's height means no thumbnail is cut off.
            assertTrue(cell.getBottom() <= layouts.getHeight());
        }
        ImageView effect = activity.findViewById(R.id.mirrorEffect);
        // The effect view must start out drawn from the first listed effect's shape resource.
        assertEquals(activity.effects.get(0).getShape(), shadowOf(effect.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachLayoutShowsThePhotoAndItsSlotsFollowTheTouchView() {
        assertTrue(shown() instanceof Collage_1);
        GridView layouts = activity.findViewById(R.id.layoutList);
        // Slot count for each entry of LAYOUTS by index, so entry 8 has three slots and entries 3
        // to 7 have six.
        int[] slots = {5, 5, 5, 6, 6, 6, 6, 6, 3};
        for (int n = 0; n < slots.length; n++) {
            shadowOf(layouts).performItemClick(n);
            Fragment layout = shown();
            assertEquals(MirrorActivity.LAYOUTS[n], layout.getClass());
            View root = layout.getView();
            MaskScrollImageViewTouch touchView = (MaskScrollImageViewTouch) root.findViewById(R.id.mainTouchView);
            assertSame(photo, ((FastBitmapDrawable) touchView.getDrawable()).getBitmap());
            for (int i = 0; i < slots[n]; i++) {
                assertSame(photo, slot(root, i));
            }
            int w = touchView.getWidth(), h = touchView.getHeight();
            // The still frame is taken before any gesture. After draw() the last slot of the
            // layout must match it pixel for pixel.
            Bitmap still = touchView.getDispalyImage(w, h);
            draw(touchView);
            Bitmap first = slot(root, slots[n] - 1);
            assertTrue(first.sameAs(still));

            // Zooming to 1.5 leaves room to pan, and the drag then moves 30 px up and left in two
            // 15 px steps before the release.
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
            // Replacing a slot's picture recycles the old slot bitmap, but never the shared source
            // photo.
            assertTrue(first.isRecycled());
            assertFalse(photo.isRecycled());
        }
    }

    @Test
    public void noBitmapLeavesTheSlotsTheirPictureUnrecycled() {
        Collage_1 layout = (Collage_1) shown();
        View root = layout.getView();
        draw(root.findViewById(R.id.mainTouchView));
        // With a null bitmap the slots keep the picture they already drew, and it must not be
        // recycled.
        layout.setMirrorImageBitmap(null);
        assertFalse(slot(root, 0).isRecycled());
    }

    @Test
    public void aFrameAndAnEffectLieOverTheLayoutAndDoneSavesThem() {
        ImageView frame = activity.findViewById(R.id.mirrorFrame);
        ImageView effect = activity.findViewById(R.id.mirrorEffect);
        RecyclerView frames = activity.findViewById(R.id.frameList);
        View row = frames.getLayoutManager().findViewByPosition(1);
        // Taps at the row's centre in list coordinates, so the list's own touch handling picks the
        // row; row 1 sets the border_8 frame.
        tap(frames, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        assertEquals(R.drawable.border_8, shadowOf(frame.getDrawable()).getCreatedFromResId());
        row = frames.getLayoutManager().findViewByPosition(0);
        tap(frames, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        // Row 0 clears the frame.
        assertNull(frame.getDrawable());
        row = frames.getLayoutManager().findViewByPosition(2);
        // Row 2 is left selected, and the saved image is later compared against border_9 at its
        // corner.
        tap(frames, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);

        RecyclerView effects = activity.findViewById(R.id.effectList);
        effects.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.border).performClick();
        assertEquals(R.drawable.shape2, shadowOf(effect.getDrawable()).getCreatedFromResId());

        // Done is driven through onOptionsItemSelected. It starts FinalImageSaveActivity with the
        // saved file's path in LibConst.INT_IMAGEPATH.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalImageSaveActivity.class.getName(), save.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(save.getStringExtra(LibConst.INT_IMAGEPATH));
        View capture = activity.findViewById(R.id.mirrorCapture);
        // The saved file must match a fresh render of the capture view exactly, so frame and
        // effect are both part of it.
        assertTrue(saved.sameAs(draw(capture)));
        int frameColour = BitmapFactory.decodeResource(activity.getResources(), R.drawable.border_9).getPixel(0, 0);
        assertEquals(frameColour, saved.getPixel(0, 0));
        // A non-zero alpha at the centre shows the layout underneath was drawn, not left
        // transparent.
        assertTrue(Color.alpha(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)) > 0);
    }
}
