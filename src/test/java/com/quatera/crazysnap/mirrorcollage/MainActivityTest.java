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
    public void blendEntryOpensThePickerForOnePhoto() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnBlend).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra(Const.imgId));
        assertEquals(Const.blendFlow, intent.getStringExtra(Const.gotoActivity));
    }
}
