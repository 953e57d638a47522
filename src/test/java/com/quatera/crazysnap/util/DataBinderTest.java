/*
 * Robolectric tests of the grid and filter tables. For every photo count from 1 to 9, each listed
 * grid layout is inflated and laid out in a 360-pixel square. The test then checks the view
 * structure of each numbered cell and that no two grids for the same count place their cells
 * identically. The second test checks that each of the 21 filter indexes yields the expected
 * filter class and that index 21 yields null.
 */
package com.quatera.crazysnap.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.mylib.grid3d.PorterShapeImageView;
import com.app.mylib.util.RoundedCornerLayout;
import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.model.Grid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataBinderTest {

    /**
     * Grids per photo count, indexed by count minus one; they add up to 145, the total checked at
     * the end.
     */
    private static final int[] GRIDS_PER_COUNT = {11, 9, 14, 23, 28, 20, 18, 13, 9};
    private static final int SIDE = 360;

    @Test
    public void eachPhotoCountHasItsGridsEachLayingOutItsCellsItsOwnWay() {
        Context context = RuntimeEnvironment.getApplication();
        int layouts = 0;
        for (int n = 1; n <= 9; n++) {
            ArrayList<Grid> grids = DataBinder.fetchGridData(n);
            assertEquals(GRIDS_PER_COUNT[n - 1], grids.size());
            Set<String> arrangements = new HashSet<>();
            for (Grid grid : grids) {
                FrameLayout parent = new FrameLayout(context);
                // Inflating against the parent without attaching gives the root real layout
                // params; it is then added and laid out at exactly 360 by 360.
                View root = LayoutInflater.from(context).inflate(grid.getLayout(), parent, false);
                parent.addView(root);
                parent.measure(View.MeasureSpec.makeMeasureSpec(SIDE, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(SIDE, View.MeasureSpec.EXACTLY));
                parent.layout(0, 0, SIDE, SIDE);
                assertTrue(root.findViewById(R.id.mainFrame) instanceof LinearLayout);
                List<String> cells = new ArrayList<>();
                for (int i = 1; i <= n; i++) {
                    View frame = root.findViewById(id("frame" + i));
                    View image = root.findViewById(id("image_add" + i));
                    assertTrue(frame instanceof RoundedCornerLayout);
                    assertTrue(image instanceof PorterShapeImageView);
                    assertEquals(frame, image.getParent());
                    // Type 1 grids put each frame straight into a LinearLayout, while other types
                    // wrap frame i in a RelativeLayout with id reli.
                    if (grid.getType() == 1) {
                        assertTrue(frame.getParent() instanceof LinearLayout);
                    } else {
                        View rel = root.findViewById(id("rel" + i));
                        assertTrue(rel instanceof RelativeLayout);
                        assertEquals(rel, frame.getParent());
                    }
                    Rect r = new Rect();
                    frame.getDrawingRect(r);
                    ((ViewGroup) root).offsetDescendantRectToMyCoords(frame, r);
                    assertTrue(r.width() > 0 && r.height() > 0);
                    cells.add(r.toShortString());
                }
                // For counts below 9 the next image id must be absent, so a grid holds exactly n
                // cells.
                if (n < 9) {
                    assertNull(root.findViewById(id("image_add" + (n + 1))));
                }
                // Sorting makes the key independent of cell numbering, so two grids with the same
                // set of rectangles are caught as the same arrangement.
                Collections.sort(cells);
                assertTrue("same arrangement twice for " + n + " photos", arrangements.add(cells.toString()));
                layouts++;
            }
        }
        assertEquals(145, layouts);
        // Counts of 0 and 10 fall outside the table and give empty lists.
        assertTrue(DataBinder.fetchGridData(0).isEmpty());
        assertTrue(DataBinder.fetchGridData(10).isEmpty());
    }

    /**
     * Looks up an id resource by name at run time; getIdentifier returns 0 when no such id exists.
     */
    private static int id(String name) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    @Test
    public void everyListedFilterGivesItsOwnFilter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(21, DataBinder.fetchFilters().size());
        Set<Class<?>> kinds = new HashSet<>();
        for (int i = 0; i < 21; i++) {
            GPUImageFilter filter = DataBinder.applyFilter(i, activity);
            // Index 0 is the plain GPUImageFilter, indexes 1 to 7 must each be a different class,
            // and indexes 8 to 20 are all lookup filters.
            if (i == 0) {
                assertEquals(GPUImageFilter.class, filter.getClass());
            } else if (i <= 7) {
                assertTrue(kinds.add(filter.getClass()));
            } else {
                assertEquals(GPUImageLookupFilter.class, filter.getClass());
            }
        }
        assertNull(DataBinder.applyFilter(21, activity));
    }
}
