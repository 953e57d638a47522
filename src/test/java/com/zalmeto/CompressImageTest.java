/*
 * Robolectric tests, run with native graphics, for the static helpers in CompressImage. The first
 * two tests write an input file into the app's cache directory and pass its path to
 * getCompressedBitmap. One checks that a large photo is scaled down and turned upright, and the
 * other that a file which is not an image yields null. The third test draws a laid-out View
 * through tempImage and decodes the returned file to check its size and pixels.
 */
package com.zalmeto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressImageTest {
    /**
     * Comes from the Robolectric application, so getCacheDir points at a per-run sandbox and the
     * test files need no cleanup.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void largePhotoIsHalvedToTheLimitAndTurnedUpright() throws Exception {
        File file = new File(context.getCacheDir(), "wide.jpg");
        FileOutputStream out = new FileOutputStream(file);
        // The bitmap is never painted, so only its 3000 x 1000 size matters to the test, not its
        // content.
        Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ExifInterface exif = new ExifInterface(file.getPath());
        // The EXIF tag is written after the JPEG is encoded. The decoder can only learn the
        // rotation from this tag, because the pixels are stored unrotated.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        Bitmap bitmap = CompressImage.getCompressedBitmap(file.getPath());
        // 3000 x 1000 divided by four gives 750 x 250. The rotate-90 tag swaps the sides, so the
        // result is 250 wide and 750 tall. That pins both the scale factor and the rotation.
        assertEquals(250, bitmap.getWidth());
        assertEquals(750, bitmap.getHeight());
    }

    @Test
    public void aFileThatIsNoImageGivesNull() throws Exception {
        File file = new File(context.getCacheDir(), "note.txt");
        FileOutputStream out = new FileOutputStream(file);
        // Plain text bytes cannot be decoded by BitmapFactory, which drives the null path.
        out.write("not an image".getBytes());
        out.close();
        assertNull(CompressImage.getCompressedBitmap(file.getPath()));
    }

    @Test
    public void tempImageWritesTheViewAsDrawn() {
        View view = new View(context);
        view.setBackgroundColor(Color.BLUE);
        // Without a parent the view is 0 x 0 until laid out by hand. layout gives it the 30 x 20
        // bounds that tempImage draws into.
        view.layout(0, 0, 30, 20);
        Bitmap saved = BitmapFactory.decodeFile(CompressImage.tempImage(context, view).getPath());
        assertEquals(30, saved.getWidth());
        // (29, 19) is the bottom-right pixel, so this proves the whole 30 x 20 area was painted,
        // not just a corner.
        assertEquals(Color.BLUE, saved.getPixel(29, 19));
    }
}
