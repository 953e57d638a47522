/*
 * Checks the main screen's collage entry: it shows a dialog of nine choices, and the third choice
 * opens ImageSelectionActivity for three photos in the collage flow.
 */
package com.quatera.crazysnap.mirrorcollage;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.zalmeto.Const;
import com.zalmeto.ImageSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollageEntryTest {

    @Test
    public void collageEntryAsksHowManyPhotosAndOpensThePickerForThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnCollage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(9, dialog.getListView().getCount());
        // Position 2 is the third choice, and the picker is asked for "3" photos.
        shadowOf(dialog.getListView()).performItemClick(2);
        // Robolectric records the started intent without starting the picker, so its extras can be
        // read here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra(Const.imgId));
        assertEquals(Const.collageFlow, intent.getStringExtra(Const.gotoActivity));
    }
}
