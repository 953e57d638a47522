/*
 * Robolectric tests for ImageSelectionActivity, the album-then-grid image picker, run against the
 * Media provider defined here and registered under the authority "media". Each test clears the
 * static rows, adds rows that point at files in a TemporaryFolder, and opens the activity with a
 * maximum pick count and a flow. It then drives the album list, the image grid, the counter that
 * doubles as the done button, the strip of picks and the error dialog. ImageSelectionCollageTest
 * uses the same provider and rows, so every test must clear them first.
 */
package com.zalmeto;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatera.crazysnap.mirrorcollage.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectionActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The media store: rows of bucket id, bucket name and path, oldest first, selected by bucket id.
     */
    public static class Media extends ContentProvider {
        /**
         * Static so the provider instance that Robolectric creates and the test code read one
         * list. Insertion order is the order query returns rows in.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow needs a row with as many values as the projection has columns.
            // The picker's projection must therefore have exactly three columns, in the order
            // bucket id, bucket name, path.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                // With no selection arguments every row is returned. Otherwise the first argument
                // is compared with the bucket id as a string, so bucket 5 matches "5".
                if (args == null || String.valueOf(row[0]).equals(args[0])) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        /**
         * The remaining provider methods are required by ContentProvider but do nothing, since the
         * picker only queries.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The file is created empty, but it exists on disk, unlike the path in the unreadable-image
     * test. Returns the absolute path, which is also what the picker reports back.
     */
    String addImage(long bucket, String album, String name) throws Exception {
        File file = folder.newFile(name);
        Media.rows.add(new Object[]{bucket, album, file.getAbsolutePath()});
        return file.getAbsolutePath();
    }

    /**
     * max is passed as a string in the imgId extra. The flow is always the blend flow here.
     */
    ImageSelectionActivity open(String max) {
        // Registered before the activity is built because the activity queries the provider during
        // setup.
        Robolectric.buildContentProvider(Media.class).create("media");
        Intent intent = new Intent().putExtra(Const.imgId, max).putExtra(Const.gotoActivity, Const.blendFlow);
        return Robolectric.buildActivity(ImageSelectionActivity.class, intent).setup().get();
    }

    @Test
    public void picksFromAnAlbumUpToTheLimitAndHandsTheFirstOnToTheCrop() throws Exception {
        // The rows are static and survive from earlier tests, including those in other classes.
        Media.rows.clear();
        addImage(5, "Camera", "a.jpg");
        String newest = addImage(7, "Screens", "b.jpg");
        // Bucket 5 now holds a.jpg then c.jpg, and bucket 7 holds b.jpg. The expected covers are
        // the last row added to each album: c.jpg for Camera and b.jpg for Screens.
        String cover = addImage(5, "Camera", "c.jpg");
        ImageSelectionActivity activity = open("2");
        // The test thread runs the activity's setup, so a priority change made there would show
        // here.
        assertEquals(Process.THREAD_PRIORITY_DEFAULT, Process.getThreadPriority(Process.myTid()));

        android.support.v7.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's own title is blank. The visible title is the separate toolbar_title
        // TextView.
        assertEquals("", toolbar.getTitle().toString());
        assertEquals(activity.getString(R.string.ImageSelectionActivity_Title), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        ListView albums = activity.findViewById(R.id.listView);
        // Two distinct bucket ids give two album rows. Camera, whose bucket appears first in the
        // rows, is row 0, with a count of 2.
        assertEquals(2, albums.getAdapter().getCount());
        View first = albums.getAdapter().getView(0, null, albums);
        assertEquals("Camera", ((TextView) first.findViewById(R.id.album_name)).getText().toString());
        assertEquals("(2)", ((TextView) first.findViewById(R.id.album_total)).getText().toString());
        assertEquals(cover, activity.albums.get(0).getCover());
        assertEquals(newest, activity.albums.get(1).getCover());

        // Opening an album hides the album list and fills the grid with that bucket's two images.
        shadowOf(albums).performItemClick(0);
        assertEquals(View.GONE, albums.getVisibility());
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        TextView counter = activity.findViewById(R.id.txtTotalImg);
        // The counter reads "picked/max", here 0 of the 2 given in open.
        assertEquals("0/2", counter.getText().toString());

        // Tapping the counter with nothing picked must not start the crop screen.
        counter.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(grid).performItemClick(0);
        assertEquals("1/2", counter.getText().toString());
        shadowOf(grid).performItemClick(1);
        // Once the number of picks reaches max, the counter switches from the count to the done
        // text.
        assertEquals(activity.getString(R.string.done), counter.getText().toString());
        // At the limit, tapping an already picked cell neither removes it nor adds it again. The
        // size stays 2 and a toast explains the limit.
        shadowOf(grid).performItemClick(1);
        assertEquals(2, activity.selectedPaths.size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't select more"));

        counter.performClick();
        // The crop screen receives only the first pick, as a single string. Grid position 0 holds
        // c.jpg, the cover, so the album's images are listed with the last-added row first.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(InitialCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(cover, crop.getStringExtra(Const.imgList));
        assertEquals(Const.blendFlow, crop.getStringExtra(Const.gotoActivity));
    }

    @Test
    public void backGoesFromTheGridToTheAlbumsThenLeaves() throws Exception {
        Media.rows.clear();
        addImage(1, "Camera", "a.jpg");
        ImageSelectionActivity activity = open("1");
        ListView albums = activity.findViewById(R.id.listView);
        shadowOf(albums).performItemClick(0);

        activity.onBackPressed();
        assertEquals(View.VISIBLE, albums.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeletedPickLeavesTheDoneState() throws Exception {
        Media.rows.clear();
        addImage(1, "Camera", "a.jpg");
        ImageSelectionActivity activity = open("1");
        shadowOf((ListView) activity.findViewById(R.id.listView)).performItemClick(0);
        shadowOf((GridView) activity.findViewById(R.id.gridView)).performItemClick(0);
        TextView counter = activity.findViewById(R.id.txtTotalImg);
        assertEquals(activity.getString(R.string.done), counter.getText().toString());

        android.support.v7.widget.RecyclerView strip = activity.findViewById(R.id.recyclerView);
        // A RecyclerView creates no children until it is measured and laid out, so without these
        // two calls getChildAt(0) would be null.
        strip.measure(0, 0);
        strip.layout(0, 0, 480, 200);
        strip.getChildAt(0).findViewById(R.id.delete_img).performClick();
        // Removing the only pick from the strip also takes the counter out of the done state and
        // back to "0/1".
        assertEquals("0/1", counter.getText().toString());
        assertTrue(activity.selectedPaths.isEmpty());
    }

    @Test
    public void noReadableImageShowsTheErrorAndClosesTheScreen() {
        Media.rows.clear();
        // The path points at no file. The row is the only image, so the picker finds nothing
        // readable and shows its error during setup.
        Media.rows.add(new Object[]{1L, "Gone", "/no/such/file.jpg"});
        ImageSelectionActivity activity = open("1");
        assertNotNull(ShadowDialog.getLatestDialog());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work, which finishes the activity, runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
