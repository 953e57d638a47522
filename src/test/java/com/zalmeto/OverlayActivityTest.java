/*
 * Robolectric tests for OverlayActivity, the editor opened after blending. They cover the overlay
 * and frame lists with their opacity bar, the filter strip, the sticker picker with its limit of
 * 10, text stickers with colour and shadow palettes and fonts, saving without sticker controls,
 * and back handling. open() reaches the editor through BlendActivity's done so it gets a real
 * intent. Helpers then poll with await, render views, send raw touches and reach RecyclerView
 * rows. The tests share static state: MainActivity.mImage as input, and
 * InitialCropActivity.stickerArrayList and stickerValue, which the picker fills, marks and resets.
 */
package com.zalmeto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.mylib.util.LibConst;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.quatera.crazysnap.mirrorcollage.MainActivity;
import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.util.DataBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import uz.shift.colorpicker.LineColorPicker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayActivityTest {

    /**
     * Opens the editor the way BlendActivity's Done does, on a red photo, once its sticker list is
     * filled.
     */
    static OverlayActivity open() throws Exception {
        // BlendActivity reads the static photo in setup, so it must be set before the build. Red
        // makes the photo easy to find in the saved canvas.
        MainActivity.mImage = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        MainActivity.mImage.eraseColor(Color.RED);
        BlendActivity blend = Robolectric.buildActivity(BlendActivity.class).setup().get();
        // Lets the blend screen's posted setup work finish before its done item is clicked.
        shadowOf(getMainLooper()).idle();
        shadowOf(blend).clickMenuItem(R.id.menu_done);
        Intent intent = shadowOf(blend).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra(Const.gotoActivity));
        // Blend writes its canvas to a file and passes that path on. The editor is then built from
        // this same intent.
        assertTrue(new File(intent.getStringExtra(Const.imgSharePath)).isFile());
        OverlayActivity activity = Robolectric.buildActivity(OverlayActivity.class, intent).setup().get();
        // The sticker list is filled asynchronously. Tests index into it up to 259, so they wait
        // for all 260 entries.
        await(() -> InitialCropActivity.stickerArrayList.size() == 260);
        return activity;
    }

    static void await(Callable<Boolean> done) throws Exception {
        // Same 30 s deadline as InitialCropActivityTest.idleUntil, but it idles once before the
        // first check. Work already posted is applied before the condition is first read.
        long end = System.currentTimeMillis() + 30000;
        shadowOf(getMainLooper()).idle();
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(getMainLooper()).idle();
        }
    }

    static Bitmap draw(View view) {
        // Renders at the view's laid-out size. Bitmap.createBitmap rejects a width or height of 0,
        // so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and metaState is 0. The event goes through
        // dispatchTouchEvent, so the view's own touch handling runs.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Down and up at one point with no move in between, so the view sees a tap rather than a drag.
     */
    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Clicks the view of the given id in the row at the position.
     */
    static void clickRow(OverlayActivity activity, int list, int position, int id) {
        RecyclerView recycler = activity.findViewById(list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows on screen can be clicked this way.
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    static View row(OverlayActivity activity, int list, int position, int id) {
        RecyclerView recycler = activity.findViewById(list);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static int resOf(Drawable drawable) {
        // Robolectric records which resource a drawable was inflated from. This lets border
        // backgrounds be compared with stroke_visible and stroke_invisible by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    static int colorOf(View view) {
        // Valid only for views whose background is a plain colour, as the tool buttons' hover and
        // normal states are here.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void blendDoneOpensTheEditorOnTheSavedCanvas() throws Exception {
        OverlayActivity activity = open();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        // The shown bitmap is the canvas blend saved. It is red at the centre where the photo sits
        // and white at (1, 1), near the corner.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(Color.WHITE, shown.getPixel(1, 1));
        assertEquals("Edit image", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void overlayPickLoadsTheOverlayAndTheBarSetsItsAlpha() throws Exception {
        final OverlayActivity activity = open();
        final ImageView overlay = activity.findViewById(R.id.imageViewOverlay);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_overlay).getVisibility());
        // The overlay panel is open by default. Picking row 2 loads the overlay image
        // asynchronously, so the test waits for a drawable.
        clickRow(activity, R.id.recyclerView_overlay, 2, R.id.imageView);
        await(() -> overlay.getDrawable() != null);
        // The picked row's border switches to the visible stroke resource.
        assertEquals(R.drawable.stroke_visible, resOf(row(activity, R.id.recyclerView_overlay, 2, R.id.border).getBackground()));
        ((SeekBar) activity.findViewById(R.id.photoseekbar)).setProgress(200);
        // The bar's progress goes straight through as the overlay's image alpha, so 200 gives
        // alpha 200 out of 255.
        assertEquals(200, overlay.getImageAlpha());

        // The frame list keeps its own highlight.
        activity.findViewById(R.id.btnFilter).performClick();
        shadowOf(getMainLooper()).idle();
        // Row 2 of the frame list keeps the invisible stroke after the overlay pick. Each list
        // tracks its own selection.
        assertEquals(R.drawable.stroke_invisible, resOf(row(activity, R.id.recyclerView_filter, 2, R.id.border).getBackground()));
    }

    @Test
    public void framePickLoadsTheFrame() throws Exception {
        final OverlayActivity activity = open();
        activity.findViewById(R.id.btnFilter).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_filter).getVisibility());
        // Opening the frame panel also paints its tool button with the hover colour.
        assertEquals(activity.getResources().getColor(R.color.Button_Hover_Color), colorOf(activity.findViewById(R.id.btnFilter)));
        clickRow(activity, R.id.recyclerView_filter, 1, R.id.imageView);
        final ImageView frame = activity.findViewById(R.id.framelayimg);
        // The frame image is set asynchronously, like the overlay.
        await(() -> frame.getDrawable() != null);
        assertEquals(R.drawable.stroke_visible, resOf(row(activity, R.id.recyclerView_filter, 1, R.id.border).getBackground()));
    }

    @Test
    public void filterStripListsDataBindersFiltersAndHighlightsFilter() throws Exception {
        OverlayActivity activity = open();
        activity.findViewById(R.id.filter1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_filter1).getVisibility());
        int hover = activity.getResources().getColor(R.color.Button_Hover_Color);
        assertEquals(hover, colorOf(activity.findViewById(R.id.filter1)));
        // Only the active tool button takes the hover colour, so the text button must keep a
        // different one.
        assertNotEquals(hover, colorOf(activity.findViewById(R.id.btnText)));

        RecyclerView strip = activity.findViewById(R.id.recyclerView_filter1);
        // One strip row per entry in DataBinder.fetchFilters, so the two counts must stay equal.
        assertEquals(DataBinder.fetchFilters().size(), strip.getAdapter().getItemCount());
        Filter filter = DataBinder.fetchFilters().get(1);
        clickRow(activity, R.id.recyclerView_filter1, 1, R.id.thumbnail);
        shadowOf(getMainLooper()).idle();
        // Row 1 shows filter 1's title and thumbnail resource, and after the click its border is
        // visible.
        assertEquals(filter.getTitle(), ((TextView) row(activity, R.id.recyclerView_filter1, 1, R.id.txtTitle)).getText().toString());
        assertEquals(filter.getThumb(), resOf(((ImageView) row(activity, R.id.recyclerView_filter1, 1, R.id.thumbnail)).getDrawable()));
        assertEquals(View.VISIBLE, row(activity, R.id.recyclerView_filter1, 1, R.id.border).getVisibility());
    }

    static GridView page(OverlayActivity activity, final int position) throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Jumps without animation. The page fragment and its grid adapter are created later on the
        // main looper, hence the wait.
        pager.setCurrentItem(position, false);
        final FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) pager.getAdapter();
        await(() -> adapter.getPage(position) != null && adapter.getPage(position).getView() != null
                && ((GridView) adapter.getPage(position).getView()).getAdapter() != null);
        // Each sticker page's root view is the GridView itself.
        return (GridView) adapter.getPage(position).getView();
    }

    static String count(OverlayActivity activity) {
        return ((TextView) activity.findViewById(R.id.stickerCount)).getText().toString();
    }

    @Test
    public void stickerPickerAddsThePicksUpToTheLastSticker() throws Exception {
        OverlayActivity activity = open();
        activity.findViewById(R.id.btnSticker).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stickerFullLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mainLayout).getVisibility());
        // The tab at index 9 must show an icon, so the tab strip reaches at least that far.
        assertNotNull(((ImageView) ((SmartTabLayout) activity.findViewById(R.id.viewpagertab)).getTabAt(9)).getDrawable());

        GridView first = page(activity, 0);
        // Clicks go straight to the grid's item listener. Position 0 is picked, then position 1 is
        // picked and unpicked by a second tap, leaving a count of "1".
        first.performItemClick(null, 0, 0);
        first.performItemClick(null, 1, 1);
        first.performItemClick(null, 1, 1);
        assertEquals("1", count(activity));
        GridView last = page(activity, 9);
        // The last cell of page 9 stands for the last sticker. Picking it brings the count to "2".
        last.performItemClick(null, last.getCount() - 1, 0);
        assertEquals("2", count(activity));

        activity.findViewById(R.id.stickerCheck).performClick();
        // The check button adds one sticker per pick to the canvas, shows the main layout again
        // and resets the count to "0".
        assertEquals(2, activity.stickerView.stickers.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainLayout).getVisibility());
        assertEquals("0", count(activity));
        // The list is rebuilt after closing, and the last sticker must come back unselected.
        await(() -> InitialCropActivity.stickerArrayList.size() == 260);
        assertFalse(InitialCropActivity.stickerArrayList.get(259).isSelected());
    }

    @Test
    public void stickerPickerRefusesAnEleventhAndCancelAddsNothing() throws Exception {
        OverlayActivity activity = open();
        activity.findViewById(R.id.btnSticker).performClick();
        GridView grid = page(activity, 0);
        // Taps 11 different cells of the first page. The first ten are accepted, and the eleventh
        // is refused with a toast.
        for (int i = 0; i < 11; i++) {
            grid.performItemClick(null, i, i);
        }
        assertEquals("10", count(activity));
        assertEquals("Can't select more than 10 sticker.", ShadowToast.getTextOfLatestToast());
        // The refused pick must not be marked in the shared list at the index checked here.
        assertFalse(InitialCropActivity.stickerArrayList.get(11).isSelected());

        // Cross closes the picker without adding anything. It rebuilds the list, clears the marks
        // and resets the static stickerValue to 0.
        activity.findViewById(R.id.stickerCross).performClick();
        await(() -> InitialCropActivity.stickerArrayList.size() == 260);
        assertEquals(0, activity.stickerView.stickers.size());
        assertFalse(InitialCropActivity.stickerArrayList.get(1).isSelected());
        assertEquals(0, InitialCropActivity.stickerValue);
    }

    static void enter(String text) {
        // The text dialog is a MaterialDialog with an input field. The test types into it,
        // confirms, then idles so the resulting sticker change is applied.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void textAddEditAndTapSelect() throws Exception {
        OverlayActivity activity = open();
        activity.findViewById(R.id.btnText).performClick();
        activity.findViewById(R.id.fontEdit).performClick();
        // With no text sticker selected, edit opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.fontAdd).performClick();
        // Add plus confirm creates a TextSticker that becomes both the selected text sticker and
        // the view's handling sticker.
        enter("Hello");
        TextSticker first = activity.selectedTextSticker;
        assertEquals("Hello", first.getText());
        assertSame(first, activity.stickerView.handlingSticker);
        activity.findViewById(R.id.fontEdit).performClick();
        // Edit pre-fills the dialog with the current text. Confirming changes that same sticker in
        // place rather than adding a new one.
        assertEquals("Hello", ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().getText().toString());
        enter("Bye");
        assertEquals("Bye", first.getText());

        activity.findViewById(R.id.fontAdd).performClick();
        enter("Second");
        // A second add creates a new sticker and moves the selection to it.
        assertNotSame(first, activity.selectedTextSticker);
        float[] c = first.getMappedCenter();
        // getMappedCenter gives the first sticker's centre in view coordinates. The drag starts
        // there and moves 90 px down. The tap 20 px above the starting centre must then leave the
        // first sticker selected.
        touch(activity.stickerView, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(activity.stickerView, MotionEvent.ACTION_MOVE, c[0], c[1] + 90);
        touch(activity.stickerView, MotionEvent.ACTION_UP, c[0], c[1] + 90);
        tap(activity.stickerView, c[0], c[1] - 20);
        assertSame(first, activity.selectedTextSticker);
    }

    @Test
    public void textColourPalettesAndShadow() throws Exception {
        OverlayActivity activity = open();
        // loadSticker adds and selects a text sticker directly, skipping the dialog.
        activity.loadSticker("Hello");
        TextSticker sticker = activity.selectedTextSticker;
        activity.findViewById(R.id.btnText).performClick();
        activity.findViewById(R.id.fontColor).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_color_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearFontView).getVisibility());
        LineColorPicker hues = activity.findViewById(R.id.picker1), tints = activity.findViewById(R.id.picker2);
        // The hue picker is treated as 37 equal cells. x = width × 3.5 / 37 is the centre of cell
        // 3, which must set the text colour to hue 30 at full saturation and value.
        tap(hues, hues.getWidth() * 3.5f / 37, 5);
        assertEquals(Color.HSVToColor(new float[]{30, 1, 1}), sticker.textPaint.getColor());
        // The tint picker is treated as 111 cells. The centre of cell 4 must set HSV (10, 0.5, 1).
        tap(tints, tints.getWidth() * 4.5f / 111, 5);
        assertEquals(Color.HSVToColor(new float[]{10, 0.5f, 1}), sticker.textPaint.getColor());
        // Back leaves the colour panel and shows the font tools again.
        activity.findViewById(R.id.text_color_view_back).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearFontView).getVisibility());

        activity.findViewById(R.id.fontShadow).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_shadow_view).getVisibility());
        ((SeekBar) activity.findViewById(R.id.radiusSeekbar)).setProgress(6);
        // The radius follows the bar's progress one to one (6 gives 6). Until a colour is chosen,
        // the shadow uses the BG_Color resource.
        assertEquals(6, sticker.textPaint.getShadowLayerRadius(), 0);
        assertEquals(activity.getResources().getColor(R.color.BG_Color), sticker.textPaint.getShadowLayerColor());
        LineColorPicker shadows = activity.findViewById(R.id.picker3);
        // Cell 0 of the 111-cell shadow picker must set HSV (0, 0.25, 1). Changing the colour
        // keeps the radius at 6.
        tap(shadows, shadows.getWidth() * 0.5f / 111, 5);
        assertEquals(Color.HSVToColor(new float[]{0, 0.25f, 1}), sticker.textPaint.getShadowLayerColor());
        assertEquals(6, sticker.textPaint.getShadowLayerRadius(), 0);
    }

    @Test
    public void fontListSetsTheFontOfTheSelectedText() throws Exception {
        OverlayActivity activity = open();
        activity.loadSticker("Hello");
        activity.findViewById(R.id.btnText).performClick();
        activity.findViewById(R.id.fontType).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_font_view).getVisibility());
        // Row 1 of the font list is "Serif". The typeface must be the very instance the activity's
        // FontProvider caches for that name.
        clickRow(activity, R.id.font_list, 1, R.id.textView);
        shadowOf(getMainLooper()).idle();
        assertSame(activity.fontProvider.getTypeface("Serif"), activity.selectedTextSticker.textPaint.getTypeface());
        assertEquals(View.VISIBLE, row(activity, R.id.font_list, 1, R.id.border).getVisibility());
        // Only the chosen row shows its border, so row 0 loses it.
        assertEquals(View.GONE, row(activity, R.id.font_list, 0, R.id.border).getVisibility());
    }

    @Test
    public void doneSavesWhatIsShownWithoutStickerControls() throws Exception {
        OverlayActivity activity = open();
        DrawableSticker sticker = new DrawableSticker(activity.getResources().getDrawable(R.drawable.s1));
        activity.stickerView.addSticker(sticker);
        // The first pair of mapped corners is where the sticker's control icon is drawn. A render
        // taken now includes that icon.
        float[] p = sticker.getMappedCorners();
        int x = (int) p[0], y = (int) p[1];
        int withIcon = draw(activity.findViewById(R.id.captureLayout)).getPixel(x, y);

        // Done saves the capture layout to a file, starts FinalImageSaveActivity with the store
        // prefix "Blend" and finishes the editor.
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalImageSaveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Blend", next.getStringExtra(LibConst.INT_STOREPATH));
        assertTrue(activity.isFinishing());
        Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra(Const.INT_IMAGEPATH));
        // At the icon's corner the saved file matches what the image view alone draws and differs
        // from the render with the icon. The controls are left out of the save.
        assertEquals(draw(activity.findViewById(R.id.imageView)).getPixel(x, y), saved.getPixel(x, y));
        assertNotEquals(withIcon, saved.getPixel(x, y));
        Bitmap art = BitmapFactory.decodeResource(activity.getResources(), R.drawable.s1);
        // A pixel of the sticker art reappears at the same offset from that corner, so the sticker
        // itself is saved, placed there at the art's own size.
        assertEquals(art.getPixel(15, 48), saved.getPixel(x + 15, y + 48));
    }

    @Test
    public void backClosesThePickerElseAsksBeforeLeaving() throws Exception {
        OverlayActivity activity = open();
        activity.findViewById(R.id.btnSticker).performClick();
        // While the sticker picker is open, back only closes it and asks nothing.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.stickerFullLayout).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the picker closed, back asks before leaving, in a dialog that cannot be dismissed
        // without choosing. Its positive button finishes the editor.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
