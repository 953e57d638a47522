/*
 * Runs a photo editing screen. It loads a photo from the launching intent and stacks a frame
 * image, an adjustable-alpha overlay image and a sticker canvas over it. From there the user can
 * apply GPU filters, pick a frame or overlay, add drawable stickers from a paged picker, and add
 * text stickers whose colour, font, shadow and content can be changed. Footer buttons call
 * setButtonColors and changeVisibility to swap the bottom panels, and the text panel swaps its own
 * sub-views through changeFontVisibility and the *Font methods. Every text tool acts on the shared
 * selectedTextSticker, which is set when a text sticker is added or tapped. The done menu item
 * renders captureLayout to a temporary file and hands its path to FinalImageSaveActivity.
 */
package com.zalmeto;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.mylib.util.LibConst;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.quatera.crazysnap.mirrorcollage.MainActivity;
import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.util.DataBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

/**
 * The activity is its own listener for the overlay alpha seek bar, and FilterAdapter calls
 * FilterMethod through the FilterCallback interface when a filter thumbnail is picked.
 */
public class OverlayActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, FilterAdapter.FilterCallback
{
    Toolbar toolbar;
    ImageView imageView, frameImage, overlayImage;
    SeekBar alphaSeekbar, radiusSeekbar;
    LinearLayout filterOption, stickerButton, textButton, overlayButton, stickerCrossButton, stickerCheckButton, mainLayout, stickerPanel;
    TextView stickerCountText;
    RelativeLayout filterRel, textPanel, filterPanel, overlayPanel;
    RecyclerView filterList, filterRecycler, overlayRecycler, fontList;
    /**
     * Holds the image the screen works on. It comes from the intent in initViews, and FilterMethod
     * replaces it with each filtered result before showing it in imageView.
     */
    Bitmap sourceBitmap;
    AdRequest adRequest;

    /**
     * Renders the chosen filter. It receives a bitmap once, in initViews, and FilterMethod later
     * reads the filtered pixels back from it.
     */
    private GPUImageView gpuImageView;

    /**
     * This starting list is emptied and then replaced in initViews by the list from
     * DataBinder.fetchFilters(), which FilterAdapter then shows.
     */
    ArrayList<Filter> filters = new ArrayList<>();
    /**
     * Set in onCreate before initViews runs, because initViews passes it to the filter list's
     * layout manager and to FilterAdapter, and FilterMethod passes it to DataBinder.applyFilter.
     */
    Activity activity;

    //For overlay
    BackgroundAdapter backgroundAdapter;
    StickerView stickerView;
    /**
     * The text sticker most recently built by loadSticker. loadSticker also copies it into
     * selectedTextSticker so the text tools act on it straight away.
     */
    TextSticker loadedTextSticker;

    //For frame adjustment and layout
    FrameAdapter frameAdapter;

    //For text
    LineColorPicker colorPicker1, colorPicker2, shadowColorPicker;
    /**
     * Both lists are filled once in setupTextControls and copied into int arrays for the colour
     * pickers. They are not used after that.
     */
    ArrayList<Integer> hueColors = new ArrayList<>();
    ArrayList<Integer> saturationColors = new ArrayList<Integer>();

    //For Font type
    FontProvider fontProvider;
    FontsAdapter fontsAdapter;
    /**
     * Position of the highlighted row in the font list, stored as a decimal string. FontsAdapter
     * shows no border while it is empty and otherwise parses it to compare with each row's
     * position.
     */
    String selectedFontIndex = "";

    //For Font Add and Edit
    TextSticker selectedTextSticker = null;
    LinearLayout fontAddButton, fontColorButton, fontTypeButton, fontEditButton, fontShadowButton;
    RelativeLayout fontAddRel, fontColorRel, fontTypeRel, fontEditRel, fontShadowRel;
    LinearLayout textColorViewBack, textFontViewBack, textFontView, textColorView, textShadowViewBack, textShadowView, linearFontView;
    /**
     * The shadow colour picker and the radius seek bar share these two values. Each change passes
     * both to setTextShadowColor, so a new radius keeps the last chosen colour and a new colour
     * keeps the last radius. The colour starts as BG_Color, set in initViews.
     */
    int shadowColor, shadowRadius = 2;

    //For stickers
    ViewPager viewPager;
    LinearLayout frameButton, captureLayout;
    SmartTabLayout tabLayout;

    /**
     * Read from the Const.gotoActivity extra in initViews. It decides where sourceBitmap comes
     * from.
     */
    String activityMode;

    /**
     * Parallel to overlayThumbs: the overlay list shows the thumbnail at a position and loads the
     * full image at the same position when tapped, so both arrays need the same length (11 here).
     */
    int overlayImages[] = {R.drawable.o0, R.drawable.overlay_01, R.drawable.overlay_02, R.drawable.overlay_03, R.drawable.overlay_04, R.drawable.overlay_05, R.drawable.overlay_06, R.drawable.overlay_07, R.drawable.overlay_08, R.drawable.overlay_09, R.drawable.overlay_10};
    int overlayThumbs[] = {R.drawable.so0, R.drawable.so1, R.drawable.so2, R.drawable.so3, R.drawable.so4, R.drawable.so5, R.drawable.so6, R.drawable.so7, R.drawable.so8, R.drawable.so9, R.drawable.so10};

    /**
     * Parallel to frameThumbs in the same way, 14 entries each. FrameAdapter counts rows from
     * frameThumbs and loads frameImages[position] on a tap.
     */
    int frameImages[] = {R.drawable.empty_photo, R.drawable.border_8, R.drawable.border_9, R.drawable.border_10, R.drawable.border_11, R.drawable.border_12, R.drawable.border_13, R.drawable.border_14, R.drawable.border_15, R.drawable.border_16, R.drawable.border_17, R.drawable.border_18, R.drawable.border_19, R.drawable.border_20};
    int frameThumbs[] = {R.drawable.empty_photo, R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11, R.drawable.f12, R.drawable.f13, R.drawable.f14, R.drawable.f15, R.drawable.f16, R.drawable.f17, R.drawable.f18, R.drawable.f19, R.drawable.f20};

    /**
     * Decimal position of the highlighted row, empty when nothing is highlighted:
     * selectedBackgroundIndex for BackgroundAdapter's overlays, selectedFrameIndex for FrameAdapter.
     */
    String selectedBackgroundIndex = "", selectedFrameIndex = "";
    float _x = 0.0F;

    LinearLayoutManager filterLayoutManager, overlayLayoutManager, fontLayoutManager;

    /**
     * Drives the overlay opacity from alphaSeekbar, whose max is set to 255 in initViews to match
     * ImageView.setAlpha(int)'s 0–255 range. For example, progress 150 draws the overlay at
     * 150/255, about 59% opaque.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        overlayImage.setAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }

    /**
     * Builds the banner ad view in code and adds it to the R.id.adView container. The catch
     * swallows every exception, so a missing container or a failed ad setup does not stop onCreate
     * from continuing.
     */
    private void loadBannerAd()
    {
        // Load ads into Banner Ads
        try
        {
            // Smart banner size lets the ad view size itself to the screen width.
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
            layout.addView(mAdView);
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        catch (Exception ex) {}
    }

    /**
     * The order matters. setContentView must come before any findViewById. initViews must run
     * before setupTextControls and setupFrameList, because those attach listeners and adapters to
     * views that initViews looks up; reversing them would dereference null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bland_activity_overlay);
        loadBannerAd();

        // Must be assigned before initViews, which reads this field.
        activity = this;

        setupToolbar();
        initViews();

        // Configures the colour pickers and wires every footer, sticker and font button. It relies
        // on the fields initViews has just filled.
        setupTextControls();
        setupFrameList();
        setupStickerTabs();
        // Fills the shared sticker list in the background. The sticker check button reads that
        // list by index later.
        new fetchSticker().execute();
    }

    /**
     * Frame thumbnails go into filterRecycler. A tapped frame is loaded into frameImage, which
     * sits above the photo.
     */
    private void setupFrameList()
    {
        frameAdapter = new FrameAdapter(getApplicationContext(), frameThumbs);
        filterRecycler.setAdapter(frameAdapter);
    }

    /**
     * Replaces the default up arrow with a custom drawable and puts the screen title in the
     * toolbar's own title TextView. The home tap is handled in onOptionsItemSelected.
     */
    private void setupToolbar()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);

        // set a custom icon for the default home button
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_btn_selector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.edit_img));
    }

    /**
     * Converts hue in degrees plus saturation and value in 0..1 to a fully opaque ARGB int. For
     * example, h=120, s=1, v=1 gives 0xFF00FF00, pure green.
     */
    public static int HSVColor(float h, float s, float v)
    {
        int alpha = 255;
        return Color.HSVToColor(alpha, new float[]{h, s, v});
    }

    //FOR COLOR PICKING
    private void setupTextControls()
    {
        //filling hue saturation palette
        for (int h = 0; h <= 360; h += 10)
        {
            // The hue loop runs h = 0, 10, …, 360, which is 37 steps. Hue 0 and hue 360 are both
            // red, so the full-saturation palette starts and ends with red.
            hueColors.add(Integer.valueOf(HSVColor(h, 1f, 1f)));
        }

        // Gives each of the same 37 hues three lighter tints, at saturation 0.25, 0.5 and 0.75,
        // for 111 colours ordered by hue. For example, h=30 adds three increasingly strong oranges
        // in a row.
        for (int h = 0; h <= 360; h += 10)
        {
            saturationColors.add(Integer.valueOf(HSVColor(h, 0.25f, 1f)));
            saturationColors.add(Integer.valueOf(HSVColor(h, 0.5f, 1f)));
            saturationColors.add(Integer.valueOf(HSVColor(h, 0.75f, 1f)));
        }

        // LineColorPicker.setColors takes a primitive int array, so the boxed Integer lists are
        // unboxed into these arrays.
        final int[] huePalette = new int[hueColors.size()];
        final int[] saturationColor = new int[saturationColors.size()];

        for (int i = 0; i < huePalette.length; i++)
        {
            huePalette[i] = hueColors.get(i);
        }

        for (int i = 0; i < saturationColor.length; i++)
        {
            saturationColor[i] = saturationColors.get(i);
        }

        // colorPicker1 shows the pure hues. colorPicker2 and the shadow picker share the
        // 111-colour tint palette.
        colorPicker1.setColors(huePalette);
        colorPicker2.setColors(saturationColor);
        shadowColorPicker.setColors(saturationColor);

        // Both text colour pickers write the same property. Whichever was touched last decides the
        // colour, and a pick made while no text sticker is selected is ignored.
        colorPicker1.setOnColorChangedListener(new OnColorChangedListener()
        {
            @Override
            public void onColorChanged(int color)
            {
                if(selectedTextSticker != null)
                {
                    selectedTextSticker.setTextColor(color);
                    // The sticker view has to redraw before the change shows, because setTextColor
                    // only changes the sticker's state.
                    stickerView.invalidate();
                }
            }
        });

        colorPicker2.setOnColorChangedListener(new OnColorChangedListener()
        {
            @Override
            public void onColorChanged(int color)
            {
                if(selectedTextSticker != null)
                {
                    selectedTextSticker.setTextColor(color);
                    stickerView.invalidate();
                }
            }
        });

        shadowColorPicker.setOnColorChangedListener(new OnColorChangedListener()
        {
            @Override
            public void onColorChanged(int color)
            {
                if(selectedTextSticker != null)
                {
                    // The colour is stored only while a text sticker is selected. A pick made with
                    // nothing selected does not carry over to the next sticker.
                    shadowColor = color;
                    selectedTextSticker.setTextShadowColor(shadowRadius,shadowColor);
                    stickerView.invalidate();
                }
            }
        });

        radiusSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(selectedTextSticker != null)
                {
                    // The seek bar progress is used directly as the shadow radius, and the current
                    // shadowColor goes with it.
                    shadowRadius = progress;
                    selectedTextSticker.setTextShadowColor(shadowRadius,shadowColor);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //Adds the selected stickers and closes the sticker panel
        stickerCheckButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Scans the shared selection list by index. For each entry marked selected,
                // it finds the drawable resource whose name equals the entry's name in this
                // package and adds it to the canvas as a DrawableSticker.
                for (int i = 0; i < InitialCropActivity.stickerArrayList.size(); i++)
                {
                    if (InitialCropActivity.stickerArrayList.get(i).isSelected())
                    {
                        stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(OverlayActivity.this.getApplicationContext(), getResources().getIdentifier(InitialCropActivity.stickerArrayList.get(i).getName(), "drawable", getPackageName()))));
                    }
                }
                // Closes the panel and rebuilds the selection list with every entry unselected, so
                // the same stickers are not added again next time.
                stickerLayout();
            }
        });

        // Cancels the sticker picker. stickerLayout discards every pending selection without
        // adding anything.
        stickerCrossButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                stickerLayout();
            }
        });

        //FOR STICKER LAYOUT
        stickerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The alpha bar is only relevant to the overlay panel, so it is hidden here and in
                // the other modes.
                alphaSeekbar.setVisibility(View.GONE);
                setButtonColors(R.color.Footer_Color, R.color.Button_Hover_Color, R.color.Footer_Color, R.color.Footer_Color);
                stickerPanel.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);

                // Builds a new set of ten sticker pages and a new adapter on every tap. The tab
                // icon provider in setupStickerTabs handles positions 0 to 9 only and throws for
                // any other, so adding a page here also needs a case there.
                FragmentPagerItems pages = new FragmentPagerItems(OverlayActivity.this);
                pages.add(FragmentPagerItem.of("Fragment_Sticker1", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker2", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker3", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker4", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker5", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker6", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker7", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker8", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker9", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker10", Fragment_Sticker.class));

                // Uses the activity's fragment manager. Attaching the pager to the tab layout
                // makes SmartTabLayout build one tab per page with the custom icon provider.
                FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
                viewPager.setAdapter(adapter);
                tabLayout.setViewPager(viewPager);
            }
        });

        //Shows the filter list
        filterOption.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Shows the filter thumbnail list in filterRel and hides the other three panels.
                // The arguments follow changeVisibility's order: filter, overlay, text, filterRel.
                alphaSeekbar.setVisibility(View.GONE);
                setButtonColors(R.color.Footer_Color, R.color.Footer_Color, R.color.Footer_Color, R.color.Footer_Color);
                filterOption.setBackgroundColor(getResources().getColor(R.color.Button_Hover_Color));
                changeVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE);
            }
        });

        //Shows the text panel
        textButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alphaSeekbar.setVisibility(View.GONE);
                setButtonColors(R.color.Footer_Color, R.color.Footer_Color, R.color.Button_Hover_Color, R.color.Footer_Color);
                changeVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE);
            }
        });

        // Shows filterPanel with the frame list and hides the alpha bar's companion panels. The
        // alpha bar is left as it was, unlike in the other footer handlers.
        frameButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setButtonColors(R.color.Button_Hover_Color, R.color.Footer_Color, R.color.Footer_Color, R.color.Footer_Color);
                changeVisibility(View.VISIBLE,View.GONE, View.GONE, View.GONE);
            }
        });
        //Shows the overlay list and its alpha seekbar
        overlayButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The overlay mode is the only one that makes the alpha bar visible, since the bar
                // controls the overlay image's opacity.
                alphaSeekbar.setVisibility(View.VISIBLE);
                setButtonColors(R.color.Footer_Color, R.color.Footer_Color, R.color.Footer_Color, R.color.Button_Hover_Color);
                changeVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE);
            }
        });

        // Each back button in the text panel hides its sub-view and brings back linearFontView,
        // the row of text tools. This reverses colorFont, shadowFont and typeFont.
        textColorViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textColorView.setVisibility(View.GONE);
                linearFontView.setVisibility(View.VISIBLE);
            }
        });

        textShadowViewBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                textShadowView.setVisibility(View.GONE);
                linearFontView.setVisibility(View.VISIBLE);
            }
        });

        textFontViewBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                textFontView.setVisibility(View.GONE);
                linearFontView.setVisibility(View.VISIBLE);
            }
        });

        // Every text tool button runs its action and then shows only its own indicator layout out
        // of the five, through changeFontVisibility.
        fontAddButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                addNewText();
                changeFontVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
            }
        });

        fontColorButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // colorFont, typeFont and shadowFont swap the tool row for their sub-view.
                // addNewText and editSelectedText open a dialog instead.
                colorFont();
                changeFontVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
            }
        });

        fontTypeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                typeFont();
                changeFontVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
            }
        });

        fontEditButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Shows a Snackbar instead of a dialog when no text sticker is selected. The edit
                // indicator is still switched on.
                editSelectedText();
                changeFontVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
            }
        });

        fontShadowButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                shadowFont();
                changeFontVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
            }
        });
    }

    /**
     * Takes Android View visibility constants (VISIBLE, GONE) for the four bottom panels. Every
     * caller passes exactly one VISIBLE.
     */
    public void changeVisibility(int filterVisibility, int overlayVisibility, int textVisibility, int filterRelVisibility)
    {
        filterPanel.setVisibility(filterVisibility);
        overlayPanel.setVisibility(overlayVisibility);
        textPanel.setVisibility(textVisibility);
        filterRel.setVisibility(filterRelVisibility);
    }

    //FOR BASIC LAYOUT SETTING
    private void initViews()
    {
        // Empties the field's initial list. The field is then pointed at DataBinder's list,
        // which FilterAdapter is given below.
        filters.clear();
        filters = DataBinder.fetchFilters();

        imageView = (ImageView) findViewById(R.id.imageView);
        alphaSeekbar = (SeekBar) findViewById(R.id.photoseekbar);
        // The 0–255 range matches ImageView.setAlpha(int). This setProgress runs before the
        // listener is attached and before overlayImage is looked up, so it never reaches
        // onProgressChanged, which would dereference the still-null overlayImage.
        alphaSeekbar.setMax(255);
        alphaSeekbar.setProgress(150);
        alphaSeekbar.setOnSeekBarChangeListener(this);

        filterList = (RecyclerView) findViewById(R.id.recyclerView_filter1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        filterList.setLayoutManager(layoutManager);

        // FilterAdapter gets the activity as its context. Thumbnail taps come back through
        // FilterMethod, since the activity implements FilterAdapter.FilterCallback.
        filterList.setAdapter(new FilterAdapter(activity, filters));

        frameImage = (ImageView) findViewById(R.id.framelayimg);

        filterOption = (LinearLayout) findViewById(R.id.filter1);
        filterRel = (RelativeLayout) findViewById(R.id.rel_filter1);

        frameButton = (LinearLayout) findViewById(R.id.btnFilter);
        gpuImageView = (GPUImageView) findViewById(R.id.gpuImageView);
        overlayImage = (ImageView) findViewById(R.id.imageViewOverlay);
        // The overlay starts at 100 out of 255, about 39% opaque. This value is set directly and
        // is independent of the seek bar's starting position.
        overlayImage.setAlpha(100);

        captureLayout = (LinearLayout) findViewById(R.id.captureLayout);

        stickerButton = (LinearLayout) findViewById(R.id.btnSticker);
        textButton = (LinearLayout) findViewById(R.id.btnText);
        overlayButton = (LinearLayout) findViewById(R.id.btnOverlay);

        textPanel = (RelativeLayout) findViewById(R.id.rel_text);
        filterPanel = (RelativeLayout) findViewById(R.id.rel_filter);
        overlayPanel = (RelativeLayout) findViewById(R.id.rel_overlay);

        stickerCrossButton = (LinearLayout) findViewById(R.id.stickerCross);
        stickerCheckButton = (LinearLayout) findViewById(R.id.stickerCheck);
        stickerCountText = (TextView) findViewById(R.id.stickerCount);

        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLayout.setVisibility(View.VISIBLE);

        stickerPanel = (LinearLayout) findViewById(R.id.stickerFullLayout);
        stickerPanel.setVisibility(View.GONE);

        filterRecycler = (RecyclerView) findViewById(R.id.recyclerView_filter);
        filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(filterLayoutManager);

        overlayRecycler = (RecyclerView) findViewById(R.id.recyclerView_overlay);
        overlayLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        overlayRecycler.setLayoutManager(overlayLayoutManager);

        //Sticker Layout
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        // White background, stickers left editable until the done action locks them, and
        // constrained mode turned on for the StickerView.
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        //Source image depends on the mode passed in the intent
        activityMode = getIntent().getExtras().getString(Const.gotoActivity);

        // With mode "1" the photo is decoded from the path in the Const.imgSharePath extra through
        // CompressImage, and that second assignment is the bitmap actually used. Any other mode
        // leaves sourceBitmap as it was.
        if (activityMode.equals("1"))
        {
            sourceBitmap = MainActivity.mImage;
            sourceBitmap = CompressImage.getCompressedBitmap(getIntent().getExtras().getString(Const.imgSharePath));
        }
        else if(activityMode.equals("2"))
        {
        }

        //Here set the image and give source bitmap
        imageView.setImageBitmap(sourceBitmap);
        // The same bitmap goes to the plain ImageView that is displayed and to the GPU view.
        // FilterMethod renders each filter on the GPU view from this image.
        gpuImageView.setImage(sourceBitmap);

        // Overlay thumbnails go into the overlay list. A tapped one loads the matching full image
        // from overlayImages into overlayImage.
        backgroundAdapter = new BackgroundAdapter(getApplicationContext(), overlayThumbs);
        overlayRecycler.setAdapter(backgroundAdapter);

        // The screen opens in the same state the overlay button produces: the overlay button
        // highlighted and only the overlay panel showing.
        setButtonColors(R.color.Footer_Color, R.color.Footer_Color, R.color.Footer_Color, R.color.Button_Hover_Color);
        changeVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE);

        // Looked up here because setupTextControls, which runs next in onCreate, configures their
        // palettes and listeners.
        colorPicker1 = (LineColorPicker) findViewById(R.id.picker1);
        colorPicker2 = (LineColorPicker) findViewById(R.id.picker2);
        shadowColorPicker = (LineColorPicker) findViewById(R.id.picker3);

        fontList = (RecyclerView) findViewById(R.id.font_list);
        fontLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fontList.setLayoutManager(fontLayoutManager);

        textFontViewBack = (LinearLayout)findViewById(R.id.text_font_view_back);
        textFontView = (LinearLayout)findViewById(R.id.text_font_view);
        textColorViewBack = (LinearLayout)findViewById(R.id.text_color_view_back);
        textColorView = (LinearLayout)findViewById(R.id.text_color_view);
        textShadowViewBack = (LinearLayout)findViewById(R.id.text_shadow_view_back);
        textShadowView = (LinearLayout)findViewById(R.id.text_shadow_view);
        radiusSeekbar = (SeekBar)findViewById(R.id.radiusSeekbar);
        shadowColor = ContextCompat.getColor(this, R.color.BG_Color);
        linearFontView = (LinearLayout)findViewById(R.id.linearFontView);
        fontAddButton = (LinearLayout)findViewById(R.id.fontAdd);
        fontColorButton = (LinearLayout)findViewById(R.id.fontColor);
        fontTypeButton = (LinearLayout)findViewById(R.id.fontType);
        fontEditButton = (LinearLayout)findViewById(R.id.fontEdit);
        fontShadowButton = (LinearLayout)findViewById(R.id.fontShadow);
        fontAddRel = (RelativeLayout)findViewById(R.id.fontAddRel);
        fontColorRel = (RelativeLayout)findViewById(R.id.fontColorRel);
        fontTypeRel = (RelativeLayout)findViewById(R.id.fontTypeRel);
        fontEditRel = (RelativeLayout)findViewById(R.id.fontEditRel);
        fontShadowRel = (RelativeLayout)findViewById(R.id.fontShadowRel);

        //SETTING FONT BUTTONS
        fontProvider = new FontProvider(getResources());
        // FontsAdapter is given the provider's list of font names and uses the provider to turn
        // each name into a Typeface.
        fontsAdapter = new FontsAdapter(this, fontProvider.getFontNames(), fontProvider);
        fontList.setAdapter(fontsAdapter);

        // All five font tool indicators start hidden until a text tool button is tapped.
        changeFontVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);

        //for Sticker Operations
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerClicked(Sticker sticker) {
                // Only text stickers become the target of the text tools. Tapping a drawable
                // sticker leaves the current text selection unchanged.
                if(sticker instanceof TextSticker){

                    stickerView.replace(sticker);

                    // From now on the colour, shadow, font and edit tools all act on this sticker.
                    selectedTextSticker = (TextSticker) sticker;
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
            }
        });
    }

    /**
     * Each argument is a colour resource id resolved through getResources().getColor. The order
     * is: the btnFilter button, sticker, text, overlay. Callers pass Button_Hover_Color for the
     * button to highlight and Footer_Color for the rest. The filter1 button goes back to
     * Footer_Color; its own handler highlights it afterwards.
     */
    private void setButtonColors(int filterColor, int stickerColor, int textColor, int overlayColor)
    {
        filterOption.setBackgroundColor(getResources().getColor(R.color.Footer_Color));
        frameButton.setBackgroundColor(getResources().getColor(filterColor));
        stickerButton.setBackgroundColor(getResources().getColor(stickerColor));
        textButton.setBackgroundColor(getResources().getColor(textColor));
        overlayButton.setBackgroundColor(getResources().getColor(overlayColor));
    }

    /**
     * Inflates the custom tab layout into R.id.tab, then attaches an icon-only tab view to the
     * sticker pager's SmartTabLayout. The pages themselves are created in the sticker button's
     * handler.
     */
    private void setupStickerTabs()
    {
        ViewGroup root = (ViewGroup) findViewById(R.id.tab);
        root.addView(LayoutInflater.from(this).inflate(R.layout.bland_demo_custom_tab_icons, root, false));

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);

        final LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());

        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider()
        {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter)
            {
                ImageView icon = (ImageView) inflater.inflate(R.layout.bland_custom_tab_icon, container, false);

                // Maps each of the ten tab positions to a fixed sticker drawable used as its icon.
                switch (position)
                {
                    case 0:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.s1));
                        break;
                    case 1:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.s31));
                        break;
                    case 2:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.s68));
                        break;
                    case 3:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.s92));
                        break;
                    case 4:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.s131));
                        break;
                    case 5:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.s151));
                        break;
                    case 6:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.s192));
                        break;
                    case 7:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.s214));
                        break;
                    case 8:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.s233));
                        break;
                    case 9:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.s250));
                        break;
                    default:
                        // Any position beyond the ten handled cases ends tab creation with an
                        // exception. The number of sticker pages must stay at ten or fewer.
                        throw new IllegalStateException("Invalid position: " + position);
                }
                return icon;
            }
        });
    }

    /**
     * Writes the given text into the sticker counter label. stickerLayout resets the label to "0".
     */
    public void stickerCounting(String value)
    {
        stickerCountText.setText(value);
    }

    /**
     * Rebuilds InitialCropActivity's static stickerArrayList. It is cleared on the UI thread in
     * onPreExecute, then refilled in the background with one unselected entry per sticker name.
     */
    public class fetchSticker extends AsyncTask<String, Void, Void>
    {

        @Override
        protected Void doInBackground(String... params)
        {
            int i = 0;
            // Runs i from 0 through 259 inclusive, giving 260 entries named "s0" to "s259". The
            // sticker check button resolves those names as drawable resource names.
            while (i <= 259)
            {
                try
                {
                    InitialCropActivity.stickerArrayList.add(new StickerData("s" + i, false));
                    i++;
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute()
        {
            // Clearing here, before the background work starts, stops repeated runs (one per
            // stickerLayout call) from piling duplicate entries onto the shared list.
            InitialCropActivity.stickerArrayList.clear();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Returns from the sticker picker to the main layout and resets both the visible count and
     * InitialCropActivity.stickerValue to zero. It then reloads the selection list so every
     * sticker starts unselected. It runs after adding, after cancelling, and on back while the
     * picker is open.
     */
    public void stickerLayout()
    {
        stickerPanel.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);

        stickerCountText.setText("0");
        InitialCropActivity.stickerValue = 0;
        new fetchSticker().execute();
    }

    /**
     * Visibility constants for the five text tool indicator layouts, in the order add, colour,
     * type, edit, shadow.
     */
    public void changeFontVisibility(int fontAdd, int fontColor, int fontType, int fontEdit, int fontShadow)
    {
        fontAddRel.setVisibility(fontAdd);
        fontColorRel.setVisibility(fontColor);
        fontTypeRel.setVisibility(fontType);
        fontEditRel.setVisibility(fontEdit);
        fontShadowRel.setVisibility(fontShadow);
    }

    /**
     * Hides the tool row and shows the shadow controls. textShadowViewBack reverses it.
     */
    public void shadowFont()
    {
        textShadowView.setVisibility(View.VISIBLE);
        linearFontView.setVisibility(View.GONE);
    }

    /**
     * Hides the tool row and shows the two text colour pickers. textColorViewBack reverses it.
     */
    public void colorFont()
    {
        textColorView.setVisibility(View.VISIBLE);
        linearFontView.setVisibility(View.GONE);
    }

    /**
     * Hides the tool row and shows the font list. textFontViewBack reverses it.
     */
    public void typeFont()
    {
        textFontView.setVisibility(View.VISIBLE);
        linearFontView.setVisibility(View.GONE);
    }

    /**
     * Lets the user retype the selected text sticker's content. Without a selection it only shows
     * the alert Snackbar over captureLayout.
     */
    private void editSelectedText()
    {
        if(selectedTextSticker == null) {
            Snackbar.make(captureLayout, getString(R.string.alert), Snackbar.LENGTH_SHORT).show();
        }
        else {
            // The dialog is pre-filled with the sticker's current text. inputRange(2, 100) keeps
            // the Set button disabled until the input is between 2 and 100 characters, and the
            // false argument disallows empty input.
            new MaterialDialog.Builder(this)
                    .title("Set Text")
                    .inputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                            InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                    .inputRange(2, 100)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .negativeText("Cancel")
                    .positiveText("Set")
                    .input(
                            "",
                            selectedTextSticker.getText().toString(),
                            false,
                            new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    // Applies the new text and recalculates the sticker's text
                                    // size to fit, then redraws the canvas.
                                    selectedTextSticker.setText(input.toString());
                                    selectedTextSticker.resizeText();
                                    stickerView.invalidate();
                                }
                            }).show();
        }
    }


    /**
     * Asks for text with the same 2–100 character limits as the edit dialog, but starts empty.
     * loadSticker builds a new text sticker from the confirmed input.
     */
    private void addNewText()
    {
            new MaterialDialog.Builder(this)
                    .title("Set Text")
                    .inputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                            InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                    .inputRange(2, 100)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .negativeText("Cancel")
                    .positiveText("Set")
                    .input(
                            "",
                            "",
                            false,
                            new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    loadSticker(input.toString());
                                }
                            }).show();

    }

    /**
     * Creates a text sticker on a transparent background drawable, sets and sizes its text, adds
     * it to the canvas and makes it the selected text sticker. Colour, font and shadow changes
     * then apply to it without tapping it first.
     */
    public void loadSticker(String text){
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background);
        loadedTextSticker = new TextSticker(getApplicationContext());
        loadedTextSticker.setDrawable(drawable);
        loadedTextSticker.setText(text);
        // Must follow setText so the sizing is computed for the new content.
        loadedTextSticker.resizeText();
        stickerView.addSticker(loadedTextSticker);

        selectedTextSticker = loadedTextSticker;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Adds the done item, which onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Done saves and leaves, home asks for confirmation, and any other item returns false so
        // the framework can handle it.
        int id = item.getItemId();
        if (id == R.id.menu_done)
        {
            // Locks the stickers before the capture. CompressImage.tempImage is given
            // captureLayout and returns a File, and only that file's absolute path is passed on,
            // together with the store name from LibConst.INT_STOREPATH.
            stickerView.setLocked(true);
            File tempImage = CompressImage.tempImage(getApplicationContext(), captureLayout);
            Intent intent = new Intent(getApplicationContext(), FinalImageSaveActivity.class);
            intent.putExtra(Const.INT_IMAGEPATH, tempImage.getAbsolutePath());
            intent.putExtra(LibConst.INT_STOREPATH, getResources().getString(R.string.save_image_name_2));
            startActivity(intent);
            // Closes this screen after starting the save screen, so backing out of the save screen
            // does not return here.
            finish();
            return true;
        }
        else if (id == android.R.id.home)
        {
            // Sends the toolbar up arrow through onBackPressed, so it gets the same exit
            // confirmation or sticker panel close as the hardware back key.
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Unlocks the stickers whenever the screen resumes, undoing the lock the done action applies
     * before capturing.
     */
    @Override
    protected void onResume() {
        if (stickerView != null)
        {
            stickerView.setLocked(false);
        }
        super.onResume();
    }

    @Override
    public void onBackPressed()
    {
        // While the sticker picker is hidden, back asks for confirmation before leaving without
        // saving. While the picker is open, back only closes it through stickerLayout, discarding
        // the pending sticker picks.
        if (stickerPanel.getVisibility() == View.GONE)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to exit without save?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    OverlayActivity.this.finish();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                }
            });
            // A non-cancelable dialog ignores back presses and outside taps, so the user has to
            // choose Yes or No.
            builder.setCancelable(false);
            builder.show();
        }
        else
        {
            stickerLayout();
        }
    }

    /**
     * Called by FilterAdapter with the tapped filter position. It sets that filter on the GPU
     * view, then reads the filtered bitmap back after 100 ms and shows it in imageView.
     */
    @Override
    public void FilterMethod(final int pos)
    {
        gpuImageView.setFilter(DataBinder.applyFilter(pos, activity));

        // The Handler is bound to the looper of the thread calling FilterMethod, so the read-back
        // and the setImageBitmap call run on that same thread after the delay.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The GPU view is only given an image in initViews, so each pick filters that
                // starting image. Choosing a second filter replaces the first rather than stacking
                // on it.
                sourceBitmap = gpuImageView.getGPUImage().getBitmapWithFilterApplied();
                imageView.setImageBitmap(sourceBitmap);
            }
        }, 100L);
    }

    /**
     * Lists frame thumbnails from the ids it is given. A tap loads the full frame at the same
     * position from the outer frameImages into frameImage and moves the highlight to that row.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder>
    {
        int[] frameIds;
        Context context;

        public FrameAdapter(Context context, int ids[])
        {
            this.frameIds = ids;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Uses the same row layout as BackgroundAdapter: an image with a surrounding border
            // layout.
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.bland_adapter_background, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position)
        {
            // Empty means no row is highlighted. Otherwise the stored string is parsed and
            // compared with this row. For example, after tapping row 3 the index is "3", so row 3
            // gets stroke_visible and every other row gets stroke_invisible.
            if (selectedFrameIndex.equals(""))
            {
                holder.border.setBackground(getResources().getDrawable(R.drawable.stroke_invisible));
            }
            else
            {
                if (position == Integer.parseInt(selectedFrameIndex))
                {
                    holder.border.setBackground(getResources().getDrawable(R.drawable.stroke_visible));
                }
                else
                {
                    holder.border.setBackground(getResources().getDrawable(R.drawable.stroke_invisible));
                }
            }

            // Glide loads the thumbnail resource id asynchronously into the row's ImageView.
            Glide.with(context).load(frameIds[position]).into(holder.imageView);

            holder.imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The tap handler uses the bound position captured when the row was bound.
                    // This works because the thumbnail list never changes and every tap triggers a
                    // full rebind.
                    Glide.with(getApplicationContext()).load(frameImages[position]).into(frameImage);
                    selectedFrameIndex = String.valueOf(position);
                    // Rebinds every row so the old highlight is cleared and the new one drawn.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // The row count comes from the thumbnail array, so frameImages needs at least as many
            // entries.
            return frameIds.length;
        }

        /**
         * Caches the row's thumbnail view and the border layout that shows the highlight stroke.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            ImageView imageView;
            RelativeLayout border;

            public ViewHolder(View itemView)
            {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageView);
                border = (RelativeLayout) itemView.findViewById(R.id.border);
            }
        }
    }

    //Loads the chosen overlay image over the photo
    public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder>
    {
        /**
         * Overlay thumbnail resource ids, one row each. A tap on row n loads overlayImages[n] into
         * overlayImage, which the alpha bar then fades.
         */
        int[] backgroundIds;
        Context context;

        public BackgroundAdapter(Context context, int ids[])
        {
            this.backgroundIds = ids;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.bland_adapter_background, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position)
        {
            // Same highlight rule as FrameAdapter, based on selectedBackgroundIndex.
            if (selectedBackgroundIndex.equals(""))
            {
                holder.border.setBackground(getResources().getDrawable(R.drawable.stroke_invisible));
            }
            else
            {
                if (position == Integer.parseInt(selectedBackgroundIndex))
                {
                    holder.border.setBackground(getResources().getDrawable(R.drawable.stroke_visible));
                }
                else
                {
                    holder.border.setBackground(getResources().getDrawable(R.drawable.stroke_invisible));
                }
            }

            // Loads the thumbnail. The tap handler below loads the full overlay image and then
            // rebinds every row to move the highlight.
            Glide.with(context).load(backgroundIds[position]).into(holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Replaces the overlay image. Its alpha is not reset, so the last opacity set
                    // on overlayImage still applies.
                    Glide.with(getApplicationContext()).load(overlayImages[position]).into(overlayImage);
                    selectedBackgroundIndex = String.valueOf(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount()
        {
            return backgroundIds.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            ImageView imageView;
            RelativeLayout border;

            public ViewHolder(View itemView)
            {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageView);
                border = (RelativeLayout) itemView.findViewById(R.id.border);
            }
        }
    }

    /**
     * Lists the available fonts, drawing each row's text view in that font's typeface. A tap
     * applies the font to the selected text sticker and highlights that row.
     */
    public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.ViewHolder>
    {
        List<String> fontNames;
        Context context;
        LayoutInflater inflater;
        FontProvider fontProvider;

        public FontsAdapter(Context context, List<String> names, FontProvider fontProvider)
        {
            this.inflater = LayoutInflater.from(context);
            this.fontProvider = fontProvider;
            this.context = context;
            fontNames = names;
        }

        @Override
        public FontsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FontsAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.bland_adapter_font, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position)
        {
            // Shows the border only on the row whose position matches the parsed
            // selectedFontIndex. No row has a border until a font has been applied.
            if (selectedFontIndex.equals(""))
            {
                holder.border.setVisibility(View.GONE);
            }
            else
            {
                if (position == Integer.parseInt(selectedFontIndex))
                {
                    holder.border.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.border.setVisibility(View.GONE);
                }
            }

            // Only the typeface is set here. The row's text comes from the row layout, so every
            // row shows the same text drawn in a different font.
            holder.textView.setTypeface(fontProvider.getTypeface(fontNames.get(position)));

            holder.textView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // With no text sticker selected, the tap only shows the alert Snackbar, and
                    // the highlighted row stays the same.
                    if(selectedTextSticker == null)
                    {
                        Snackbar.make(captureLayout, getString(R.string.alert), Snackbar.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // The highlight index is stored before the rebind below so that
                        // onBindViewHolder draws the border on this row.
                        selectedFontIndex = String.valueOf(position);
                        selectedTextSticker.setTypeface(fontProvider.getTypeface(fontNames.get(position)));
                        stickerView.invalidate();
                        // Rebinds all rows to move the border from the previously chosen font to
                        // this one.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return fontNames.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            TextView textView;
            RelativeLayout border;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.textView);
                border = (RelativeLayout) itemView.findViewById(R.id.border);
            }
        }
    }
}
