/*
 * Robolectric test, with native graphics, of the filter screen's save path. Setup writes a solid
 * red 200 by 100 PNG into the app cache directory and launches PhotoEditingActivity with that
 * file's path in the Const.editedImg extra. The test taps one filter thumbnail, then picks Done.
 * It checks that the activity finishes with RESULT_OK and that Const.editedImagePath names a
 * different file whose decoded image keeps the source size and stays red at its centre.
 */
package com.quatera.crazysnap.mirrorcollage.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.util.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditingActivityTest {

    private PhotoEditingActivity activity;
    private File photo;

    @Before
    public void open() throws Exception {
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cell.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Const.editedImagePath is static and outlives a single test, so it is cleared before
        // launch; a path left by an earlier run cannot then satisfy the checks below.
        Const.editedImagePath = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditingActivity.class)
                .putExtra(Const.editedImg, photo.getAbsolutePath());
        activity = Robolectric.buildActivity(PhotoEditingActivity.class, intent).setup().get();
    }

    @Test
    public void doneAfterAFilterTapReturnsThePhotoInANewFile() {
        RecyclerView filters = (RecyclerView) activity.findViewById(R.id.recyclerViewFilter);
        assertEquals(21, filters.getAdapter().getItemCount());
        // Adapter position 4 is one of the 21 filter rows, and the click is sent to the row's
        // thumbnail child rather than to the row view itself.
        filters.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.thumbnail).performClick();

        shadowOf(activity).clickMenuItem(R.id.menu_done);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotEquals(photo.getAbsolutePath(), Const.editedImagePath);
        Bitmap saved = BitmapFactory.decodeFile(Const.editedImagePath);
        assertEquals(200, saved.getWidth());
        assertEquals(100, saved.getHeight());
        // The delta of 8 lets the red channel of the centre pixel (100, 50) range from 247 to 255,
        // which allows the chosen filter or re-encoding to shift it slightly.
        assertEquals(255, Color.red(saved.getPixel(100, 50)), 8);
    }
}
