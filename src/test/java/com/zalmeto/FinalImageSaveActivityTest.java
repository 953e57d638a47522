/*
 * Checks the save-and-manage path from start to end. FinalImageSaveActivity receives a temporary
 * PNG path and a store prefix through its intent, and copies the file into a "Crazy Snap Effect"
 * folder under the public Pictures directory. Its share button then offers that copy. A
 * MainActivity built afterwards lists the same file in its grid, shares it from a cell and deletes
 * it after a confirmation dialog. Both share checks go through assertSharesFile, so the two
 * screens must build the same kind of chooser.
 */
package com.zalmeto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.app.mylib.util.LibConst;
import com.quatera.crazysnap.mirrorcollage.MainActivity;
import com.quatera.crazysnap.mirrorcollage.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinalImageSaveActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static void assertSharesFile(Intent chooser, File file) {
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void savesTheImageWhichTheHomeGridListsSharesAndDeletes() throws Exception {
        // Random pixels from a fixed seed give a deterministic PNG that cannot shrink to a trivial
        // file, so the byte comparison below means something.
        Bitmap noise = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int i = 0; i < 64 * 64; i++) {
            noise.setPixel(i % 64, i / 64, random.nextInt());
        }
        File image = folder.newFile("temp.png");
        FileOutputStream os = new FileOutputStream(image);
        noise.compress(Bitmap.CompressFormat.PNG, 100, os);
        os.close();

        Intent intent = new Intent().putExtra(Const.INT_IMAGEPATH, image.getAbsolutePath())
                .putExtra(LibConst.INT_STOREPATH, "Blend");
        FinalImageSaveActivity save = Robolectric.buildActivity(FinalImageSaveActivity.class, intent).setup().get();
        // File.listFiles returns null if the folder does not exist. A length of exactly 1
        // therefore proves the activity created the folder and wrote a single file during setup.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Crazy Snap Effect").listFiles();
        assertEquals(1, saved.length);
        // The prefix is the INT_STOREPATH extra ("Blend") followed by an underscore, and the
        // extension stays .png.
        assertTrue(saved[0].getName().startsWith("Blend_") && saved[0].getName().endsWith(".png"));
        // Identical bytes prove the source file is copied as is rather than decoded and
        // re-encoded.
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(saved[0].toPath()));
        save.findViewById(R.id.btnShare).performClick();
        assertSharesFile(shadowOf(save).getNextStartedActivity(), saved[0]);

        // Built only after the save, so the home grid reads a folder that already holds the one
        // saved image.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
        // getView with a null convertView inflates a fresh cell. Its buttons still fire the
        // adapter's listeners, which act on position 0.
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.findViewById(R.id.imgShare).performClick();
        assertSharesFile(shadowOf(home).getNextStartedActivity(), saved[0]);

        // Delete does not remove the file at once. It opens an AlertDialog, and only its positive
        // button confirms the removal.
        cell.findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm click before checking that the file is gone and the
        // adapter is empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saved[0].exists());
        assertEquals(0, grid.getAdapter().getCount());
    }
}
