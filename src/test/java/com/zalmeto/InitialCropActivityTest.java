/*
 * Tests InitialCropActivity, which loads the image at the imgList path in the background, shows it
 * in cropView and crops a centred square on menu done. The blend flow puts the square into
 * MainActivity.mImage and starts BlendActivity. The mirror flow puts it into MainActivity.bitmap
 * and starts MirrorActivity. A missing file brings up an error dialog whose button finishes the
 * screen. idleUntil is the shared wait: it polls a condition while letting background threads run
 * and main-looper callbacks drain.
 */
package com.zalmeto;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.quatera.crazysnap.mirrorcollage.MainActivity;
import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.mirrorcollage.mirror.MirrorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InitialCropActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs posted work until the condition holds; background tasks finish on their own threads.
     */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        // Gives up after 30 seconds. Each pass sleeps 10 ms so worker threads can progress, then
        // idles the main looper so the results they posted are applied.
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Defaults to the blend flow for the tests that do not care which screen follows.
     */
    InitialCropActivity open(String path) {
        return open(path, Const.blendFlow);
    }

    InitialCropActivity open(String path, String flow) {
        Intent intent = new Intent().putExtra(Const.imgList, path).putExtra(Const.gotoActivity, flow);
        return Robolectric.buildActivity(InitialCropActivity.class, intent).setup().get();
    }

    /**
     * Opens the crop on the file and waits until the view shows the image.
     */
    InitialCropActivity openLoaded(String path, String flow) throws Exception {
        final InitialCropActivity activity = open(path, flow);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                View view = activity.cropView;
                // Draws the view at its laid-out size. A centre pixel of 0, fully transparent,
                // means the bitmap has not been set yet.
                Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(shot));
                return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2) != 0;
            }
        });
        return activity;
    }

    void crop(final InitialCropActivity activity) throws Exception {
        // A RoboMenuItem carrying menu_done is handed straight to the activity's menu handler,
        // with no menu inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Finishing marks the end of the background crop, after the result has been stored
                // and the next screen started.
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void cropsTheCentredSquareAndOpensTheBlendScreen() throws Exception {
        // 300 x 100, grey but for its middle third: green above yellow.
        Bitmap image = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        // In a 300 x 100 image the centred square spans x = 100 to 199. So a correct crop is 100 x
        // 100, green in rows 0 to 49 and yellow in rows 50 to 99.
        image.eraseColor(Color.GRAY);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                image.setPixel(x, y, y < 50 ? Color.GREEN : Color.YELLOW);
            }
        }
        File file = folder.newFile("wide.png");
        FileOutputStream os = new FileOutputStream(file);
        image.compress(Bitmap.CompressFormat.PNG, 100, os);
        os.close();

        InitialCropActivity activity = openLoaded(file.getAbsolutePath(), Const.blendFlow);
        crop(activity);
        assertEquals(100, MainActivity.mImage.getWidth());
        assertEquals(100, MainActivity.mImage.getHeight());
        // (50, 20) lies in the green half and (50, 80) in the yellow half. A crop taken off-centre
        // or scaled would read grey or the wrong colour.
        assertEquals(Color.GREEN, MainActivity.mImage.getPixel(50, 20));
        assertEquals(Color.YELLOW, MainActivity.mImage.getPixel(50, 80));
        Intent blend = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlendActivity.class.getName(), blend.getComponent().getClassName());
        // The blend screen is told "1" through the gotoActivity extra.
        assertEquals("1", blend.getStringExtra(Const.gotoActivity));
    }

    @Test
    public void theMirrorFlowHandsTheSquareToTheMirrorScreen() throws Exception {
        // In an 80 x 120 image the shorter side is 80, so the square must be 80 x 80.
        Bitmap image = Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        File file = folder.newFile("tall.png");
        FileOutputStream os = new FileOutputStream(file);
        image.compress(Bitmap.CompressFormat.PNG, 100, os);
        os.close();
        // Cleared because it is static and may still hold the previous test's crop. The null check
        // below would pass for the wrong reason otherwise.
        MainActivity.mImage = null;
        InitialCropActivity activity = openLoaded(file.getAbsolutePath(), Const.mirrorFlow);
        crop(activity);
        assertEquals(80, MainActivity.bitmap.getWidth());
        assertEquals(80, MainActivity.bitmap.getHeight());
        // The mirror flow writes only MainActivity.bitmap and leaves mImage untouched.
        assertEquals(null, MainActivity.mImage);
        assertEquals(MirrorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnreadableFileShowsTheErrorAndClosesTheScreen() throws Exception {
        // The file is never created. The error only appears once the background load fails, hence
        // the wait for a dialog.
        final InitialCropActivity activity = open(new File(folder.getRoot(), "missing.jpg").getAbsolutePath());
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
