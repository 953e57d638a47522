package com.zalmeto;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class FilterProviderTest {

    @Test
    public void originalIsThePlainFilterAndEveryOtherEntryHasItsTable() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ArrayList<Filter> filters = FilterProvider.getFilters();
        assertEquals("Original", filters.get(0).getTitle());
        assertEquals(GPUImageFilter.class, FilterProvider.getFilter(0, activity).getClass());
        for (int i = 1; i < filters.size(); i++) {
            assertNotNull(filters.get(i).getTitle(), ((GPUImageLookupFilter) FilterProvider.getFilter(i, activity)).getBitmap());
        }
    }
}
