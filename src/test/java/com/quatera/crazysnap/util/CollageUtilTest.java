/*
 * Robolectric tests, with native graphics, of the shared helpers. They cover rotation by multiples
 * of 90 degrees and path lookup for file and content URIs, using a stub media provider. They also
 * cover the single temp file in the cache directory, row tap detection in a RecyclerView and a
 * pager whose swiping can be switched off. The touch() helper sends one event at a time and
 * reports whether the view consumed it.
 */
package com.quatera.crazysnap.util;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.quatera.crazysnap.adapter.ColorAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageUtilTest {

    /**
     * A picked image's row, as the media provider gives it.
     */
    public static class Images extends ContentProvider {
        /**
         * Answers every query with a cursor whose only column is the media DATA column. Only a URI
         * whose last segment is "7" gets a row, so any other id yields an empty cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (uri.getLastPathSegment().equals("7")) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/seven.jpg"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void rotationTurnsClockwiseByAnyMultipleOfNinety() {
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // A 40 by 20 blue image whose left 20 by 20 square is red.
        source.eraseColor(Color.BLUE);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                source.setPixel(x, y, Color.RED);
            }
        }
        // Rotating clockwise maps (x, y) to (19 - y, x), so the image becomes 20 wide and 40 tall
        // with the red square on top. That makes (10, 5) red and (10, 35) blue.
        Bitmap quarter = CompressImage.rotateBitmap(source, 90);
        assertEquals(20, quarter.getWidth());
        assertEquals(40, quarter.getHeight());
        assertEquals(Color.RED, quarter.getPixel(10, 5));
        assertEquals(Color.BLUE, quarter.getPixel(10, 35));
        // A full turn gives the original orientation back, 40 wide and red at (5, 10).
        Bitmap full = CompressImage.rotateBitmap(source, 360);
        assertEquals(Color.RED, full.getPixel(5, 10));
        assertEquals(40, full.getWidth());
    }

    @Test
    public void aPickedImageIsFoundByItsFileOrItsMediaRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.setupContentProvider(Images.class, "images");
        assertEquals("/sdcard/a.png", CompressImage.getPath(activity, Uri.parse("file:///sdcard/a.png")));
        assertEquals("/sdcard/DCIM/seven.jpg", CompressImage.getPath(activity, Uri.parse("content://images/media/7")));
        assertNull(CompressImage.getPath(activity, Uri.parse("content://images/media/8")));
    }

    @Test
    public void aCaptureIsSavedToTheOneTempFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap capture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        capture.eraseColor(Color.GREEN);
        // Both captures return the same File, cache/temp.png, and the second overwrites the first;
        // the decoded width of 10 proves the later bitmap won.
        File first = CompressImage.tempImage(activity, capture);
        File second = CompressImage.tempImage(activity, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        assertEquals(first, second);
        assertEquals(10, BitmapFactory.decodeFile(second.getAbsolutePath()).getWidth());
        assertEquals(new File(activity.getCacheDir(), "temp.png"), first);
    }

    @Test
    public void aTapOnARowIsReportedWithItsPositionButADragIsNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The colour list must hold at least three entries for the row at position 2 to exist.
        list.setAdapter(new ColorAdapter(activity, DataBinder.fetchPrimaryColor()));
        // The list is not attached to a window, so it is measured and laid out by hand at 400 by
        // 100 to create its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 100);
        final List<String> taps = new ArrayList<>();
        list.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records the position and adds " row" when the reported view has a parent, which
                // shows that the attached row view was passed.
                taps.add(position + (view.getParent() == null ? "" : " row"));
            }
        }));
        View third = list.findViewHolderForAdapterPosition(2).itemView;
        float x = third.getLeft() + third.getWidth() / 2f, y = third.getHeight() / 2f;
        // A down and an up at the same point count as a tap on the third row, recorded as "2 row".
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        assertEquals("[2 row]", taps.toString());

        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Moving 100 px between down and up makes it a drag, and no second entry may be added.
        touch(list, MotionEvent.ACTION_MOVE, x + 100, y);
        touch(list, MotionEvent.ACTION_UP, x + 100, y);
        assertEquals(1, taps.size());
    }

    @Test
    public void aPagerWithPagingOffTakesNoSwipe() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomViewPager pager = new CustomViewPager(activity, null);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 400, 100);
        // With paging on, the pager consumes the down event at (300, 50); after
        // setPagingEnabled(false) the same event is refused.
        assertTrue(touch(pager, MotionEvent.ACTION_DOWN, 300, 50));
        pager.setPagingEnabled(false);
        assertFalse(touch(pager, MotionEvent.ACTION_DOWN, 300, 50));
    }

    /**
     * The down time and event time are equal. The event is recycled after dispatch, and the result
     * is whether the view consumed it.
     */
    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean taken = view.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }
}
