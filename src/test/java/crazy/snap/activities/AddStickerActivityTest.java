/*
 * Drives AddStickerActivity, a sticker picker with a grid of StickerModel items per category, a
 * navigation drawer whose menu items switch category, a counter text and a Done button. Picks live
 * in the static list Glob_Sticker.SelectedSticker, which outlives each activity and each test, so
 * open clears it first. The tests check category contents, the limit of nine picks across
 * categories, unpicking, the result of Done, and that a cleared list shows nothing picked on
 * reopening.
 */
package crazy.snap.activities;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.quatera.crazysnap.mirrorcollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import crazy.snap.model.StickerModel;
import crazy.snap.sticker_text.Glob_Sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddStickerActivityTest {

    private AddStickerActivity activity;
    private GridView grid;

    @Before
    public void open() {
        // The collage clears the picks before it opens the picker.
        Glob_Sticker.SelectedSticker.clear();
        // setup takes the activity through its start-up lifecycle, so the grid already holds its
        // items.
        activity = Robolectric.buildActivity(AddStickerActivity.class).setup().get();
        grid = (GridView) activity.findViewById(R.id.gridStickerList);
    }

    private void tap(int position) {
        // The position is also passed as the id, and the position's own child view is passed, so
        // the tapped position needs a laid-out child.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private void showCategory(int id) {
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        // Fires the menu item as if it were chosen in the drawer, which switches the grid to that
        // category.
        nav.getMenu().performIdentifierAction(id, 0);
    }

    private StickerModel shown(int position) {
        return (StickerModel) grid.getAdapter().getItem(position);
    }

    private String counter() {
        return ((TextView) activity.findViewById(R.id.tv_Stickers)).getText().toString();
    }

    @Test
    public void opensOnTheFirstCategoryWithTheDrawerOpenAndEachCategoryShowsItsStickers() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first category holds 30 stickers, starting at s1.
        assertEquals(30, grid.getAdapter().getCount());
        assertEquals(R.drawable.s1, shown(0).getStickerId());
        assertEquals("0/9 Stickers Selected", counter());

        showCategory(R.id.category4);
        // Category 4 holds 39 stickers starting at s91, and the last sticker of category 10 is
        // s259.
        assertEquals(39, grid.getAdapter().getCount());
        assertEquals(R.drawable.s91, shown(0).getStickerId());
        showCategory(R.id.category10);
        assertEquals(R.drawable.s259, shown(grid.getAdapter().getCount() - 1).getStickerId());
    }

    @Test
    public void picksUpToNineKeptAcrossCategoriesAndRefusesATenth() {
        // Five picks here plus four in category 2 reach the limit of nine.
        for (int i = 0; i < 5; i++) {
            tap(i);
        }
        showCategory(R.id.category2);
        for (int i = 0; i < 4; i++) {
            tap(i);
        }
        assertEquals("9/9 Stickers Selected", counter());
        // The tenth tap shows a toast and leaves both the item and the shared list unchanged.
        tap(10);
        assertEquals("Can't select more then 9 stickers", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(10).isSelected());
        assertEquals(9, Glob_Sticker.SelectedSticker.size());

        showCategory(R.id.category1);
        // Back on category 1, the first five still show as picked, so picks are kept across
        // category switches.
        for (int i = 0; i < 5; i++) {
            assertTrue(shown(i).isSelected());
        }
        assertFalse(shown(5).isSelected());
        // Tapping a picked item unpicks it; the list keeps tap order, so s2 moves to the front.
        tap(0);
        assertEquals("8/9 Stickers Selected", counter());
        assertFalse(Glob_Sticker.SelectedSticker.contains(shown(0)));
        assertEquals(R.drawable.s2, Glob_Sticker.SelectedSticker.get(0).getStickerId());
    }

    @Test
    public void doneReturnsOkWithThePicksInTheSharedList() {
        tap(2);
        // Done finishes with RESULT_OK and leaves the picks in the shared list for the caller.
        activity.findViewById(R.id.iv_Done).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(R.drawable.s3, Glob_Sticker.SelectedSticker.get(0).getStickerId());
    }

    @Test
    public void picksTheCollageClearedShowUnpickedNextTime() {
        tap(1);
        // Once the shared list is cleared, as the collage does, a new picker must show the earlier
        // pick as unpicked.
        Glob_Sticker.SelectedSticker.clear();
        activity = Robolectric.buildActivity(AddStickerActivity.class).setup().get();
        grid = (GridView) activity.findViewById(R.id.gridStickerList);
        assertFalse(shown(1).isSelected());
        assertEquals("0/9 Stickers Selected", counter());
    }
}
