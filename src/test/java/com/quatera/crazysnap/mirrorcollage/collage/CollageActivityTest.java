/*
 * Drives CollageActivity the way a user would and checks its views and state. Each test writes
 * solid-colour PNGs to the cache and starts the editor with their paths through open. It then
 * clicks tabs, list rows, cells and stickers, advancing the main looper after each step so that
 * posted work runs. Because each photo has a single colour, the centre pixel of a cell's bitmap
 * tells which photo the cell shows. Several checks go through static fields the editor shares with
 * other screens, such as Utils.txtBitmap, Glob_Sticker.SelectedSticker, Const.editedImagePath and
 * CollageActivity.currentText, so the tests set or read those fields directly.
 */
package com.quatera.crazysnap.mirrorcollage.collage;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.mylib.util.LibConst;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.util.Const;
import com.quatera.crazysnap.util.DataBinder;
import com.zalmeto.FinalImageSaveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import crazy.snap.activities.AddStickerActivity;
import crazy.snap.model.StickerModel;
import crazy.snap.parser.Utils;
import crazy.snap.sticker_text.Glob_Sticker;
import crazy.snap.sticker_text.StickerView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor started as the picker starts it, on 200 by 100 photos of one colour each. The
 * capture area is 320 px square; a 96 px sticker sits at 112..208, its delete control on
 * (112, 112).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageActivityTest {
    /**
     * Set by open. The tests read the editor's package-visible fields through it.
     */
    private CollageActivity activity;
    /**
     * Counts the photos written so far, so each file in the cache gets a new name within a test.
     */
    private int photos;

    /**
     * Utils.txtBitmap is static and is set when the text test makes a sticker. Clearing it keeps
     * that bitmap from reaching later tests.
     */
    @After
    public void forget() {
        Utils.txtBitmap = null;
    }

    /**
     * Writes a photo of one colour at the given size and returns its absolute path. That path is
     * what the editor loads and keeps as a cell's tag.
     */
    private String photo(int color, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + photos++ + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    /**
     * Every photo here is 200 by 100 px. The paths are returned in order so tests can match them
     * to cells and to imagePaths.
     */
    private ArrayList<String> open(int... colors) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int color : colors) {
            paths.add(photo(color, 200, 100));
        }
        open(paths);
        return paths;
    }

    private void open(ArrayList<String> paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putStringArrayListExtra(Const.imgList, new ArrayList<>(paths));
        // setup runs the editor through create, start and resume, and idle then lets the work it
        // posted run.
        activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        // Moves the main looper's clock 500 ms forward and runs whatever falls due, including
        // delayed posts, without waiting in real time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private int cell(int index) {
        // Reads the centre pixel of the bitmap shown in cell index. A cell showing a single-colour
        // photo reads that colour even after the photo is scaled.
        Bitmap bitmap = ((BitmapDrawable) activity.collageImages[index].getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private void tab(int position) {
        // The tab bar's first child holds one view per tab, so position picks a tab as the user
        // sees it. Clicking a tab moves the bottom pager and, for some tabs, starts another
        // screen.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewPagerBottomTab)).getChildAt(0);
        strip.getChildAt(position).performClick();
        idle();
    }

    private int currentTab() {
        return ((ViewPager) activity.findViewById(R.id.viewPagerBottom)).getCurrentItem();
    }

    /**
     * Sends one single-pointer event at (x, y) to the view and returns whether the view took it. A
     * StickerView returns false for a press off its bitmap and off any control it shows, and the
     * sticker tests use this to see which controls are showing.
     */
    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean taken = view.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }

    private static void tapRow(RecyclerView list, int position) {
        // x and y are the row's centre in the list's own coordinates, since getX and getY are
        // relative to the parent. A real down and up goes through the list's touch handling rather
        // than clicking the row directly.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private View textPage(int position) {
        // getPage returns the page's fragment, whose view exists only once the pager has created
        // that page. By default the pager creates pages one step from the current one, so page 1
        // is ready as soon as the text tab opens. Pages 2 and 3 need setCurrentItem and idle
        // first.
        return ((FragmentPagerItemAdapter) activity.textViewPager.getAdapter()).getPage(position).getView();
    }

    private Dialog popup(int cellId) {
        // Clicking a cell is expected to open its popup dialog, which the shadow reports as the
        // latest dialog.
        activity.findViewById(cellId).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Keeps only the StickerView children of the sticker layer, in child order. That is the order
     * they were added unless one was brought to the front.
     */
    private ArrayList<View> stickers() {
        ArrayList<View> stickers = new ArrayList<>();
        for (int i = 0; i < activity.mainFrameLayer.getChildCount(); i++) {
            if (activity.mainFrameLayer.getChildAt(i) instanceof StickerView) {
                stickers.add(activity.mainFrameLayer.getChildAt(i));
            }
        }
        return stickers;
    }

    private ShadowActivity.IntentForResult addStickers(int... drawables) {
        // Tab 4 records the sticker picker as started for a result without running it. The test
        // then fills the shared selection list the picker would fill and returns RESULT_OK with no
        // data, so the editor has to read the stickers from that list.
        tab(4);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        for (int drawable : drawables) {
            Glob_Sticker.SelectedSticker.add(new StickerModel(drawable, true));
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null);
        idle();
        return picker;
    }

    /**
     * The 1600 by 1200 red photo checks scaling: its drawable is expected to be 612 px wide rather
     * than 1600, while the two small photos keep their size.
     */
    @Test
    public void opensWithTheFirstGridForItsPhotosEachCellShowingItsPhotoScaledDown() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(photo(Color.RED, 1600, 1200), photo(Color.GREEN, 200, 100), photo(Color.BLUE, 200, 100)));
        open(paths);
        // With three photos the editor picks the first grid of fetchGridData(3).
        assertEquals(DataBinder.fetchGridData(3).get(0).getLayout(), activity.collageLayoutId);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            assertEquals(colors[i], cell(i));
            assertEquals(paths.get(i), activity.collageImages[i].getTag());
        }
        assertEquals(612, activity.collageImages[0].getDrawable().getIntrinsicWidth());
        // The capture area starts square at 320 px, the screen width here.
        assertEquals(320, activity.captureLayout.getWidth());
        assertEquals(320, activity.captureLayout.getHeight());
        assertEquals(View.VISIBLE, activity.gridOptionsLayout.getVisibility());
        assertEquals(View.GONE, activity.textPanel.getVisibility());
        assertEquals("Collage", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void gridTabLaysTheCellsOutAnewWithTheirPhotos() throws Exception {
        open(Color.RED, Color.GREEN);
        // Grid row 3 is clicked directly. The editor is expected to replace its single laid-out
        // grid rather than add a second one, and to refill the cells with the same photos in
        // order.
        activity.gridList.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(DataBinder.fetchGridData(2).get(3).getLayout(), activity.collageLayoutId);
        assertEquals(1, activity.collageContainer.getChildCount());
        assertEquals(Color.RED, cell(0));
        assertEquals(Color.GREEN, cell(1));
    }

    @Test
    public void adjustTabSetsTheGapsAsMarginsOrAsPaddingByGridTypeTheCornersAndTheSpace() throws Exception {
        open(Color.RED, Color.GREEN);
        tab(1);
        assertEquals(View.VISIBLE, activity.borderOptionsLayout.getVisibility());

        // Setting the progress calls the seek bar's listener as a drag would, with fromUser false.
        // A border of 12 becomes the left margin of the second corner layout.
        activity.borderSeekBar.setProgress(12);
        assertEquals(12, ((LinearLayout.LayoutParams) activity.cornerLayouts[1].getLayoutParams()).leftMargin);
        activity.spaceSeekBar.setProgress(9);
        assertEquals(9, activity.mainFrame.getPaddingTop());
        // Corner 0 leaves pixel (1, 1) red. At 20, the arc centred on (20, 20) is about 26.9 px
        // from (1, 1), so that pixel is cut away and has zero alpha.
        activity.cornerSeekBar.setProgress(0);
        assertEquals(Color.RED, CollageActivity.loadBitmapFromView(activity.cornerLayouts[0]).getPixel(1, 1));
        activity.cornerSeekBar.setProgress(20);
        assertEquals(0, Color.alpha(CollageActivity.loadBitmapFromView(activity.cornerLayouts[0]).getPixel(1, 1)));

        // grid_2_7 wraps its cells in RelativeLayouts: the gap is their padding.
        activity.GridMethod(6);
        // GridMethod is the callback the grid list calls. Index 6 is expected to set grid type 2,
        // where the 12 px gap moves from the corner layouts' margins to the cells' padding and the
        // space of 9 stays.
        assertEquals(2, activity.gridType);
        assertEquals(12, activity.cellRelativeLayouts[1].getPaddingLeft());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) activity.cornerLayouts[1].getLayoutParams()).leftMargin);
        assertEquals(9, activity.mainFrame.getPaddingTop());
    }

    @Test
    public void bgColorTabPaintsThePrimaryColourAndOffersItsShades() throws Exception {
        open(Color.RED);
        tab(2);
        assertEquals(View.VISIBLE, activity.colorOptionsLayout.getVisibility());
        // Primary row 3 paints the frame behind the grid with its colour and fills the secondary
        // list with that colour's shades. Tapping a shade then replaces the background.
        tapRow(activity.primaryColorList, 3);
        assertEquals((int) DataBinder.fetchPrimaryColor().get(3), ((ColorDrawable) activity.mainFrame.getBackground()).getColor());
        assertEquals(DataBinder.fetchSecondaryColor(3).size(), activity.secondaryColorList.getAdapter().getItemCount());
        tapRow(activity.secondaryColorList, 2);
        assertEquals((int) DataBinder.fetchSecondaryColor(3).get(2), ((ColorDrawable) activity.mainFrame.getBackground()).getColor());
    }

    @Test
    public void frameTabPutsTheFrameOverTheGridAndNoneTakesItOff() throws Exception {
        open(Color.RED);
        tab(3);
        assertEquals(View.VISIBLE, activity.frameBorderOptionsLayout.getVisibility());
        // Frame row 2 sets its image as the background of the layer over the grid. Row 0 is the
        // "none" row and puts the transparent background back.
        tapRow(activity.frameList, 2);
        assertEquals(DataBinder.fetchFrame().get(2).getImage(), shadowOf(activity.borderRelative.getBackground()).getCreatedFromResId());
        tapRow(activity.frameList, 0);
        assertEquals(R.drawable.transparent_background, shadowOf(activity.borderRelative.getBackground()).getCreatedFromResId());
    }

    @Test
    public void stickerTabAddsThePickedStickersOneInEditMovableAndDeletable() throws Exception {
        open(Color.BLUE);
        // Tab 3 is opened first so the test can check that the sticker tab, which only starts the
        // picker, returns the pager to tab 3.
        tab(3);
        ShadowActivity.IntentForResult picker = addStickers(R.drawable.s1, R.drawable.s2);
        assertEquals(AddStickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(12, picker.requestCode);
        assertEquals(3, currentTab());
        ArrayList<View> stickers = stickers();
        assertEquals(2, stickers.size());
        // Both stickers start centred in the same spot, at 112..208 px in the 320 px layer.
        // Touches go straight to each sticker view, so their overlap in the layer does not decide
        // which one takes them.
        View first = stickers.get(0), newest = stickers.get(1);

        // Only the newest shows its controls: the first's delete control is not there.
        assertFalse(touch(first, MotionEvent.ACTION_DOWN, 92, 112));
        // Dragging the newest sticker 100 px right moves it to 212..308, clear of the first.
        // Pressing the first, which is not in edit, asks the editor to make it the one in edit.
        touch(newest, MotionEvent.ACTION_DOWN, 160, 160);
        touch(newest, MotionEvent.ACTION_MOVE, 260, 160);
        touch(newest, MotionEvent.ACTION_UP, 260, 160);
        touch(first, MotionEvent.ACTION_DOWN, 160, 160);
        touch(first, MotionEvent.ACTION_UP, 160, 160);
        // (192, 112) is likewise 20 px left of the moved sticker's corner at (212, 112). False
        // here shows that the newest lost its controls when the first took edit.
        assertFalse(touch(newest, MotionEvent.ACTION_DOWN, 192, 112));

        // The first sticker now shows its delete control on (112, 112). A press 20 px from it is a
        // delete, and the editor is expected to remove the view from the layer.
        touch(first, MotionEvent.ACTION_DOWN, 92, 112);
        assertNull(first.getParent());
        assertEquals(1, stickers().size());
    }

    @Test
    public void stickerAndTextTabsGoBackToTheTabBeforeThemSoBothOpenAgain() throws Exception {
        open(Color.BLUE);
        // Opening the text tab (5) from the ratio tab (6) is expected to move the pager back to 6,
        // which leaves the ratio options showing.
        tab(6);
        tab(5);
        assertEquals(6, currentTab());
        assertEquals(View.VISIBLE, activity.ratioOptionsLayout.getVisibility());
        // The sticker tab is clicked twice, and each click starts the picker, which shows the
        // pager left tab 4 after the first click. Each getNextStartedActivity takes one of the two
        // started intents.
        tab(4);
        tab(4);
        assertEquals(AddStickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AddStickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(6, currentTab());
    }

    @Test
    public void textTabTurnsTheTypedTextInItsFontColourAndShadowIntoASticker() throws Exception {
        open(Color.BLUE);
        tab(5);
        assertEquals(View.VISIBLE, activity.textPanel.getVisibility());
        // Text typed in the input is copied to the static currentText, and the font page previews
        // each font with it.
        activity.textInput.setText("Hi");
        assertEquals("Hi", CollageActivity.currentText);

        GridView fonts = (GridView) textPage(1).findViewById(R.id.gridView);
        // Page 1 lists one font for each file in the fonts asset folder.
        assertEquals(activity.getAssets().list("fonts").length, fonts.getCount());
        View row = fonts.getAdapter().getView(0, null, fonts);
        assertEquals("Hi", ((TextView) row.findViewById(R.id.img_grid_item)).getText().toString());
        // Font 2 is applied to the input, so the input's typeface differs from the preview of font
        // 0.
        shadowOf(fonts).performItemClick(2);
        assertNotEquals(((TextView) row.findViewById(R.id.img_grid_item)).getTypeface(), activity.textInput.getTypeface());

        activity.textViewPager.setCurrentItem(2);
        idle();
        // Colour 5 of the text colour list becomes the input's text colour.
        shadowOf((GridView) textPage(2).findViewById(R.id.gridView)).performItemClick(5);
        int colour = DataBinder.fetchtextStickerColor().get(5);
        assertEquals(colour, activity.textInput.getCurrentTextColor());

        activity.textViewPager.setCurrentItem(3);
        idle();
        ((SeekBar) textPage(3).findViewById(R.id.seekShadowRadius)).setProgress(6);
        ((SeekBar) textPage(3).findViewById(R.id.seekShadowX)).setProgress(24);
        // A shadow radius progress of 6 gives a radius of 6. The X progress of 24 is expected to
        // give the offset of 4 checked below.
        assertEquals(6, activity.textInput.getShadowRadius(), 0);

        // Done closes the panel and adds one sticker made from the input's text.
        activity.findViewById(R.id.textDone).performClick();
        idle();
        assertEquals(View.GONE, activity.textPanel.getVisibility());
        assertEquals(1, stickers().size());
        // The shadow chosen stays on the text the sticker was drawn from.
        assertEquals(6, activity.textInput.getShadowRadius(), 0);
        assertEquals(4, activity.textInput.getShadowDx(), 0);
        // The shadow takes the text colour chosen on the colour page.
        assertEquals(colour, activity.textInput.getShadowColor());
        // Utils.txtBitmap holds the sticker's bitmap, and it must be smaller than the input on
        // both sides, so the input's empty area is not kept.
        assertTrue(Utils.txtBitmap.getWidth() < activity.textInput.getWidth());
        assertTrue(Utils.txtBitmap.getHeight() < activity.textInput.getHeight());

        // Closing the panel leaves without a sticker.
        tab(5);
        // Close hides the panel without adding a sticker, so the count stays at 1.
        activity.findViewById(R.id.textClose).performClick();
        assertEquals(View.GONE, activity.textPanel.getVisibility());
        assertEquals(1, stickers().size());
    }

    @Test
    public void onlyTheKeyboardPageShowsTheKeyboard() throws Exception {
        open(Color.BLUE);
        tab(5);
        // The shadow input method manager reports whether the keyboard was last shown or hidden.
        // Page 0 is the typing page.
        activity.textViewPager.setCurrentItem(0);
        assertTrue(shadowOf(activity.inputMethodManager).isSoftInputVisible());
        activity.textViewPager.setCurrentItem(2);
        assertFalse(shadowOf(activity.inputMethodManager).isSoftInputVisible());
        activity.textViewPager.setCurrentItem(0);
        // Closing the panel while on the typing page must hide the keyboard too.
        activity.findViewById(R.id.textClose).performClick();
        assertFalse(shadowOf(activity.inputMethodManager).isSoftInputVisible());
    }

    @Test
    public void ratioTabResizesTheCaptureFromTheScreenWidth() throws Exception {
        open(Color.BLUE);
        tab(6);
        assertEquals(View.VISIBLE, activity.ratioOptionsLayout.getVisibility());
        // Row 1 gives 320 × 2 / 3 = 213.3, which becomes 213 px.
        tapRow(activity.ratioList, 1);
        assertEquals(213, activity.captureLayout.getHeight());
        // Each pair is the width and height for ratio index i: 1:1, then three ratios each in both
        // orientations, with the long side always 320. For example, index 5 gives 320 × 9 / 16 =
        // 180.
        int[][] sizes = {{320, 320}, {320, 213}, {213, 320}, {320, 240}, {240, 320}, {320, 180}, {180, 320}};
        for (int i = 0; i < sizes.length; i++) {
            activity.setRatio(i);
            assertEquals(sizes[i][0], activity.captureParams.width);
            assertEquals(sizes[i][1], activity.captureParams.height);
        }
    }

    @Test
    public void aCellsPopupRotatesChangesEditsAndCloses() throws Exception {
        ArrayList<String> paths = open(Color.RED, Color.GREEN);
        // Rotating the 200 by 100 photo a quarter turn gives a 100 by 200 drawable.
        popup(R.id.image_add1).findViewById(R.id.btnRotate).performClick();
        assertEquals(100, activity.collageImages[0].getDrawable().getIntrinsicWidth());
        assertEquals(200, activity.collageImages[0].getDrawable().getIntrinsicHeight());

        // Change opens the system picker for any image. Its result carries a file Uri to a new
        // blue photo, which replaces the first photo in the cell and in imagePaths, unrotated at
        // 200 px wide.
        popup(R.id.image_add1).findViewById(R.id.btnPicChange).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        String blue = photo(Color.BLUE, 200, 100);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(blue))));
        assertEquals(Color.BLUE, cell(0));
        assertEquals(blue, activity.imagePaths.get(0));
        assertEquals(200, activity.collageImages[0].getDrawable().getIntrinsicWidth());

        // The edit of the second cell lands in the second cell.
        popup(R.id.image_add2).findViewById(R.id.btnEdit).performClick();
        // Edit starts PhotoEditingActivity with the second cell's path. Its result has no data, so
        // the edited path comes from the static Const.editedImagePath, which the test sets before
        // returning.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoEditingActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(paths.get(1), edit.intent.getStringExtra(Const.editedImg));
        Const.editedImagePath = photo(Color.YELLOW, 200, 100);
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertEquals(Const.editedImagePath, activity.collageImages[1].getTag());
        assertEquals(Color.YELLOW, cell(1));
        assertEquals(Color.BLUE, cell(0));

        Dialog dialog = popup(R.id.image_add2);
        // btnClose is expected to dismiss the popup once the looper has run.
        dialog.findViewById(R.id.btnClose).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void droppingACellOnAnotherSwapsTheirPhotosForGood() throws Exception {
        ArrayList<String> paths = open(Color.RED, Color.GREEN);
        View from = activity.collageImages[0], to = activity.collageImages[1];
        // A long click is expected to start a drag. The drop is then sent straight to the target
        // cell, with the source view as its local state.
        assertTrue(from.performLongClick());
        to.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0, from, null, null, null, null, true));
        // The swap may finish only after later posts, so the loop idles until cell 0 turns green
        // or five real seconds pass.
        long end = System.currentTimeMillis() + 5000;
        while (cell(0) != Color.GREEN && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals(Color.GREEN, cell(0));
        assertEquals(Color.RED, cell(1));
        assertEquals(paths.get(1), from.getTag());
        assertEquals(Arrays.asList(paths.get(1), paths.get(0)), activity.imagePaths);

        // Laying out grid 1 anew refills the cells from imagePaths, so the swapped order holds.
        activity.GridMethod(1);
        assertEquals(Color.GREEN, cell(0));
        assertEquals(Color.RED, cell(1));
    }

    @Test
    public void doneSavesTheCaptureWithoutStickerControls() throws Exception {
        open(Color.BLUE);
        // A fresh sticker is in edit, so its delete control covers (92, 112) in a capture, and the
        // pixel there is not the blue photo.
        addStickers(R.drawable.s1);
        int deleteControl = CollageActivity.loadBitmapFromView(activity.captureLayout).getPixel(92, 112);
        assertNotEquals(Color.BLUE, deleteControl);

        // Done is expected to save the capture and start FinalImageSaveActivity with the saved
        // file's path and the store name.
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalImageSaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(activity.getString(R.string.save_image_name_3), save.getStringExtra(LibConst.INT_STOREPATH));
        Bitmap capture = BitmapFactory.decodeFile(save.getStringExtra(LibConst.INT_IMAGEPATH));
        assertEquals(320, capture.getWidth());
        // In the saved file that pixel is blue again, so the controls were hidden before saving.
        assertEquals(Color.BLUE, capture.getPixel(92, 112));
        // s1 sits unscaled with its top-left corner at (112, 112), so its pixel (48, 10) lands at
        // (112 + 48, 112 + 10) = (160, 122).
        int sticker = BitmapFactory.decodeResource(activity.getResources(), R.drawable.s1).getPixel(48, 10);
        assertEquals(sticker, capture.getPixel(160, 122));
        // Saving leaves the editor open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        open(Color.BLUE);
        // Back shows a confirm dialog. The negative button keeps the editor open, and the positive
        // button finishes it.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trimmingKeepsTheBoxOfTheVisiblePixels() {
        // The editor is built without setup, so trimTransparentEdges runs with no layout and no
        // photos.
        CollageActivity editor = Robolectric.buildActivity(CollageActivity.class).get();
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // An all-transparent 4 by 3 bitmap has no visible pixel, and the result is null.
        assertNull(editor.trimTransparentEdges(bitmap));
        bitmap.setPixel(1, 1, Color.RED);
        bitmap.setPixel(2, 1, Color.BLUE);
        // The two visible pixels at (1, 1) and (2, 1) bound a box 2 wide and 1 high, whose
        // top-left pixel is the red one.
        Bitmap trimmed = editor.trimTransparentEdges(bitmap);
        assertEquals(2, trimmed.getWidth());
        assertEquals(1, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
    }
}
