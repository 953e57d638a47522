/*
 * Drives the picker in the collage flow, reusing ImageSelectionActivityTest's Media provider and
 * its static rows. With two images in one album and a limit of 2, it picks grid position 1 and
 * then 0 and presses done. It then checks that CollageActivity is started with every picked path,
 * as a string list in the order the picks were made.
 */
package com.zalmeto;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.mirrorcollage.collage.CollageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The picker in the collage flow, over ImageSelectionActivityTest's media store.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectionCollageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void inTheCollageFlowDoneOpensTheCollageWithEveryPick() throws Exception {
        // The rows are shared and static, so leftovers from other tests must go before these two
        // are added.
        ImageSelectionActivityTest.Media.rows.clear();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            ImageSelectionActivityTest.Media.rows.add(new Object[]{1L, "Camera", folder.newFile(name).getAbsolutePath()});
        }
        // Registered before the activity is built because the activity queries it during setup.
        Robolectric.buildContentProvider(ImageSelectionActivityTest.Media.class).create("media");
        Intent intent = new Intent().putExtra(Const.imgId, "2").putExtra(Const.gotoActivity, Const.collageFlow);
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class, intent).setup().get();
        shadowOf((ListView) activity.findViewById(R.id.listView)).performItemClick(0);
        GridView grid = activity.findViewById(R.id.gridView);
        // Picking position 1 before 0 makes pick order differ from grid order, so the list below
        // tells the two apart.
        shadowOf(grid).performItemClick(1);
        shadowOf(grid).performItemClick(0);
        activity.findViewById(R.id.txtTotalImg).performClick();

        Intent collage = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
        // The expected list holds the path at images[1] first, then images[0]. The extra's key
        // comes from the other Const class, com.quatera.crazysnap.util.Const.
        assertEquals(Arrays.asList(activity.images.get(1).path, activity.images.get(0).path),
                collage.getStringArrayListExtra(com.quatera.crazysnap.util.Const.imgList));
    }
}
