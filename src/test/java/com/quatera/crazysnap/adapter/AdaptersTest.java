/*
 * Exercises the editor's list adapters on their own. Each test binds an adapter to a horizontal
 * RecyclerView of fixed size inside a small host activity, lays the list out, and reads the views
 * bound into its rows. Taps reach the host through the callback interfaces it implements, and it
 * appends each one to a list that the tests compare as a string. After a selection change the list
 * is laid out again, because rows are only rebound during layout.
 */
package com.quatera.crazysnap.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.util.Const;
import com.quatera.crazysnap.util.DataBinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import crazy.snap.adapter.FrameAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Stands for the collage and mirror screens, which take the lists' taps.
     */
    public static class Host extends Activity implements GridAdapter.GridCallback, ThreeDEffectAdapter.ThreeDCallback {
        /**
         * Each tap is kept in order as "grid n" or "3d n", so the list's toString reads "[grid 2]"
         * after one tap on row 2.
         */
        final List<String> taps = new ArrayList<>();

        @Override
        public void GridMethod(int position) {
            taps.add("grid " + position);
        }

        @Override
        public void ThreeDMethod(int position) {
            taps.add("3d " + position);
        }
    }

    private Host host;
    private RecyclerView list;

    @Before
    public void open() {
        // The host goes through Robolectric's full setup, so it is a created and resumed activity
        // that the adapters can inflate rows from.
        host = Robolectric.buildActivity(Host.class).setup().get();
        list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false));
    }

    private void show(RecyclerView.Adapter adapter) {
        list.setAdapter(adapter);
        layOut();
    }

    /**
     * Measures the list at exactly 2000 by 200 px and lays it out, which binds the rows. A row
     * that isn't laid out has no view holder, so row() would throw a NullPointerException for it.
     */
    private void layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
    }

    /**
     * Finds a child view by id inside the row bound at that adapter position.
     */
    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void gridListShowsEachThumbnailAndATapBordersItAndReportsIt() {
        // fetchGridData(4) gives the grids for four photos. Row 2's thumbnail is made from box37,
        // and row 0 starts with its border shown.
        show(new GridAdapter(host, DataBinder.fetchGridData(4)));
        ImageView thumb = (ImageView) row(2, R.id.imageView);
        assertEquals(R.drawable.box37, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row(0, R.id.border).getVisibility());

        // The click goes to the row view itself. The list is then laid out again so the rows
        // rebind with the new selection.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        layOut();
        assertEquals("[grid 2]", host.taps.toString());
        assertEquals(View.VISIBLE, row(2, R.id.border).getVisibility());
        assertEquals(View.INVISIBLE, row(0, R.id.border).getVisibility());
    }

    @Test
    public void colorListShowsTheColoursAndSetSelectionRedrawsByItself() {
        ArrayList<Integer> colors = DataBinder.fetchPrimaryColor();
        ColorAdapter adapter = new ColorAdapter(host, colors);
        show(adapter);
        assertEquals((int) colors.get(3), ((ColorDrawable) row(3, R.id.imageView).getBackground()).getColor());
        assertEquals(View.INVISIBLE, row(3, R.id.border).getVisibility());

        // Only layOut follows setSelection here, with no notifyDataSetChanged, so this adapter
        // must refresh its rows by itself.
        adapter.setSelection(3);
        layOut();
        assertEquals(View.VISIBLE, row(3, R.id.border).getVisibility());
        assertEquals(View.INVISIBLE, row(0, R.id.border).getVisibility());
    }

    @Test
    public void effectListReportsATap() {
        show(new ThreeDEffectAdapter(host, DataBinder.fetch3dData()));
        // The tap is on the row's border view, so that view is the one that reports position 5 to
        // the host.
        row(5, R.id.border).performClick();
        assertEquals("[3d 5]", host.taps.toString());
    }

    @Test
    public void ratioAndFrameRowsBindAndMarkTheSelection() {
        RatioAdapter ratios = new RatioAdapter(host, DataBinder.fetchRatio());
        show(ratios);
        TextView label = (TextView) row(5, R.id.textRatio);
        assertEquals("16:9", label.getText().toString());
        assertEquals(ContextCompat.getColor(host, Const.normalColor), label.getCurrentTextColor());
        // selection takes the position as a string, and the test calls notifyDataSetChanged itself
        // before the new colour shows.
        ratios.selection("5");
        ratios.notifyDataSetChanged();
        layOut();
        assertEquals(ContextCompat.getColor(host, Const.selectedColor), ((TextView) row(5, R.id.textRatio)).getCurrentTextColor());

        FrameAdapter frames = new FrameAdapter(host, DataBinder.fetchFrame());
        show(frames);
        // Row 0 of the frame list shows the "none" label, and the other rows hide it.
        assertEquals(View.VISIBLE, row(0, R.id.txtNone).getVisibility());
        assertEquals(View.GONE, row(3, R.id.txtNone).getVisibility());
        frames.selection("3");
        frames.notifyDataSetChanged();
        layOut();
        assertEquals(View.VISIBLE, row(3, R.id.border).getVisibility());
    }

    @Test
    public void textColourCellsShowTheSwatchAndSetSelectionBordersOne() {
        // TextColorAdapter hands out cells through getView rather than view holders, so each call
        // builds a fresh cell for the position with no parent. That is why the second getView
        // after setSelection(2) shows the border without any refresh.
        TextColorAdapter adapter = new TextColorAdapter(host, DataBinder.fetchtextStickerColor(), 1);
        View cell = adapter.getView(2, null, null);
        ImageView swatch = (ImageView) cell.findViewById(R.id.imageView);
        assertEquals(R.drawable.stroke_rect, shadowOf(swatch.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, cell.findViewById(R.id.border).getVisibility());
        adapter.setSelection(2);
        assertEquals(View.VISIBLE, adapter.getView(2, null, null).findViewById(R.id.border).getVisibility());
    }
}
