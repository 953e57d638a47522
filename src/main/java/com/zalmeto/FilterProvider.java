package com.zalmeto;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.quatera.crazysnap.mirrorcollage.R;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

/**
 * The overlay editor's filter strip: "Original" first, then one colour lookup table per entry.
 */
public class FilterProvider {
    static final int[] THUMBS = {R.drawable.filter_1, R.drawable.filter_9, R.drawable.filter_10, R.drawable.filter_11, R.drawable.filter_12, R.drawable.filter_13, R.drawable.filter_14, R.drawable.filter_15, R.drawable.filter_16, R.drawable.filter_17, R.drawable.filter_18, R.drawable.filter_19, R.drawable.filter_20, R.drawable.filter_21};
    static final String[] TITLES = {"Original", "Elegance", "Mellow", "Time", "Earlybird", "Dark", "Retro", "Twilight", "Inkwell", "Rise", "Myth", "Soft", "Sweet", "Forest"};
    /**
     * The lookup table of each entry after "Original".
     */
    static final int[] TABLES = {R.drawable.pf2, R.drawable.pf3, R.drawable.pf6, R.drawable.pf8, R.drawable.pf10, R.drawable.pf11, R.drawable.pf12, R.drawable.pf14, R.drawable.pf17, R.drawable.pf18, R.drawable.pf24, R.drawable.pf28, R.drawable.pf32};

    public static ArrayList<Filter> getFilters() {
        ArrayList<Filter> filters = new ArrayList<>();
        for (int i = 0; i < THUMBS.length; i++) {
            filters.add(new Filter(THUMBS[i], TITLES[i]));
        }
        return filters;
    }

    /**
     * The filter of a strip position: the plain filter at 0, else a lookup filter with that
     * entry's table.
     */
    public static GPUImageFilter getFilter(int position, Activity activity) {
        if (position == 0) {
            return new GPUImageFilter();
        }
        GPUImageLookupFilter filter = new GPUImageLookupFilter();
        filter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), TABLES[position - 1]));
        return filter;
    }
}
