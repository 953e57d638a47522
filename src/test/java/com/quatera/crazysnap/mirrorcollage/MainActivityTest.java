/*
 * Checks that the blend and mirror entries of the main screen each start ImageSelectionActivity
 * for one photo, each tagged with its own flow.
 */
package com.quatera.crazysnap.mirrorcollage;

import android.content.Intent;

import com.zalmeto.Const;
import com.zalmeto.ImageSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theBlendAndMirrorEntriesOpenThePickerForOnePhoto() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] entries = {R.id.btnBlend, R.id.btnMirror};
        String[] flows = {Const.blendFlow, Const.mirrorFlow};
        // Each entry and its flow share an index. getNextStartedActivity takes every started
        // intent off Robolectric's record in turn, so each pass reads the intent that its own
        // click started.
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ImageSelectionActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("1", intent.getStringExtra(Const.imgId));
            assertEquals(flows[i], intent.getStringExtra(Const.gotoActivity));
        }
    }
}
