/*
 * Builds a photo collage editor: it takes the image paths passed in the launching intent, inflates
 * a grid layout with one cell per image, and lets the user restyle and rearrange the cells before
 * exporting the result. onCreate wires the toolbar, the bottom tab bar, the option panels and
 * their list adapters, then picks the first grid for the image count and fills its cells. The
 * bottom tabs switch between option panels or launch sticker and text overlays, which are stacked
 * on mainFrameLayer above the grid. Per-cell state lives in parallel arrays indexed by cell
 * (collageImages, cornerLayouts, rotations and imagePaths), and each image view's tag holds the
 * file path it currently shows. quickActionIndex records which cell a popup or picker acts on, so
 * it must be set before any activity is launched for that cell. The Done action saves a snapshot
 * of captureLayout and passes the file on to a save screen.
 */
package com.quatera.crazysnap.mirrorcollage.collage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.mylib.grid3d.PorterShapeImageView;
import com.app.mylib.util.LibConst;
import com.app.mylib.util.RoundedCornerLayout;
import com.zalmeto.FinalImageSaveActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.michael.easydialog.EasyDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.quatera.crazysnap.adapter.ColorAdapter;
import crazy.snap.adapter.FrameAdapter;
import com.quatera.crazysnap.adapter.GridAdapter;
import com.quatera.crazysnap.adapter.PatternAdapter;
import com.quatera.crazysnap.adapter.RatioAdapter;
import com.quatera.crazysnap.adapter.SubPatternAdapter;
import com.quatera.crazysnap.fragment.Fragment_Empty;
import com.quatera.crazysnap.fragment.Fragment_Text;
import com.quatera.crazysnap.mirrorcollage.R;
import com.zalmeto.Frame;
import com.quatera.crazysnap.model.Grid;
import com.quatera.crazysnap.model.Ratio;
import com.quatera.crazysnap.util.CompressImage;
import com.quatera.crazysnap.util.Const;
import com.quatera.crazysnap.util.CustomViewPager;
import com.quatera.crazysnap.util.DataBinder;
import com.quatera.crazysnap.util.MyDragShadowBuilder;
import com.quatera.crazysnap.util.RecyclerItemClickListener;
import com.quatera.id.zelory.compressor.Compressor;

import crazy.snap.activities.AddStickerActivity;
import crazy.snap.activities.textHelper.model.TextModel;
import crazy.snap.activities.textHelper.stickerViewText.StickerTextView;
import crazy.snap.parser.Utils;
import crazy.snap.sticker_text.Glob_Sticker;
import crazy.snap.sticker_text.StickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class CollageActivity extends AppCompatActivity implements
		View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener,
		GridAdapter.GridCallback {

	/**
	 * Container whose background shows the selected decorative frame; position 0 of the frame list
	 * makes it transparent.
	 */
	RelativeLayout borderRelative;
	LinearLayout mainLayout;
	LinearLayout collageContainer;

	/**
	 * Shared by the interstitial and the banner; loadBannerAd replaces it after loadInterAds has
	 * run, and later interstitial reloads use whichever request was stored last.
	 */
	AdRequest adRequest;

	InterstitialAd interstitialAd;

	/**
	 * Creates the interstitial and starts loading it at once; any exception is printed and
	 * ignored, so interstitialAd may stay null if construction fails.
	 */
	public void loadInterAds() {
		try {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

			// Create ad request.
			adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

			// Begin loading your interstitial.
			interstitialAd.loadAd(adRequest);

			// Reloading after a close or a failed load keeps an ad ready for the next adsshow
			// call; the other callbacks only delegate to the base class.
			interstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					interstitialAd.loadAd(adRequest);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					interstitialAd.loadAd(adRequest);
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the interstitial only if one has finished loading, so a tap never waits for the
	 * network; it is called when the Adjust and BG Color tabs are selected.
	 */
	public void adsshow() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Adds a smart banner to the adView container; any failure, such as a missing container, is
	 * swallowed and the screen simply has no banner.
	 */
	private void loadBannerAd() {
		try {
			AdView mAdView = new AdView(CollageActivity.this);
			mAdView.setAdSize(AdSize.SMART_BANNER);
			mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			RelativeLayout adView = (RelativeLayout) findViewById(R.id.adView);

			adView.addView(mAdView);
			adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
			mAdView.loadAd(adRequest);
		} catch (Exception e) {

		}
	}

	RecyclerView patternList, primaryColorList, secondaryColorList, frameList,
			subPatternList;

	LinearLayoutManager gridLayoutManager, primaryColorLayoutManager,
			secondaryColorLayoutManager, frameLayoutManager, ratioLayoutManager,
			patternLayoutManager, subPatternLayoutManager;
	ColorAdapter primaryColorAdapter, secondaryColorAdapter;
	ArrayList<Ratio> ratios = new ArrayList<Ratio>();
	RatioAdapter ratioAdapter;
	LinearLayout captureLayout, goBackLayout;
	LinearLayout subPatternLayout;
	/**
	 * captureParams is the live layout params object of captureLayout, so setRatio edits it in
	 * place; cellLayoutParams is only filled for grids of type 1.
	 */
	LinearLayout.LayoutParams captureParams, cellLayoutParams[];
	View collageView;
	/**
	 * Screen size is read once in initViews; the capture area starts as a square of side
	 * screenWidth, and every ratio in setRatio is derived from that width.
	 */
	int screenWidth, screenHeight;
	/**
	 * collageLayoutId and gridType come from the chosen Grid; imageCount is the number of paths in
	 * the intent and also the length of every per-cell array; quickActionIndex is the cell the
	 * popup last opened on.
	 */
	int collageLayoutId, gridType, imageCount, quickActionIndex;

	InputMethodManager inputMethodManager;
	EditText textInput;
	LinearLayout textPanel;

	/**
	 * Only filled for grids whose type is not 1, where spacing is applied as padding on these
	 * wrappers rather than as margins on the cells.
	 */
	RelativeLayout cellRelativeLayouts[];

	/**
	 * frameIds, cellRelativeIds and imageAddIds are parallel tables indexed by cell number, so a
	 * layout may hold at most nine cells and must use these ids; an imageCount above nine overruns
	 * them.
	 */
	int frameIds[] = { R.id.frame1, R.id.frame2, R.id.frame3, R.id.frame4,
			R.id.frame5, R.id.frame6, R.id.frame7, R.id.frame8, R.id.frame9 };

	int cellRelativeIds[] = { R.id.rel1, R.id.rel2, R.id.rel3, R.id.rel4,
			R.id.rel5, R.id.rel6, R.id.rel7, R.id.rel8, R.id.rel9 };

	int imageAddIds[] = { R.id.image_add1, R.id.image_add2, R.id.image_add3,
			R.id.image_add4, R.id.image_add5, R.id.image_add6, R.id.image_add7,
			R.id.image_add8, R.id.image_add9 };

	PorterShapeImageView collageImages[];
	RoundedCornerLayout cornerLayouts[];

	LinearLayout gridOptionsLayout, patternOptionsLayout, colorOptionsLayout,
			borderOptionsLayout, ratioOptionsLayout, frameBorderOptionsLayout;
	GridAdapter gridAdapter;
	ArrayList<Grid> grids = new ArrayList<Grid>();
	LinearLayout mainFrame;
	FrameLayout mainFrameLayer;
	PatternAdapter patternAdapter;
	SubPatternAdapter subPatternAdapter;
	SeekBar borderSeekBar, cornerSeekBar, spaceSeekBar;
	LinearLayout topLayer;
	/**
	 * padding seeds the cell spacing when a layout is first built; borderWidth tracks the border
	 * seek bar and is reapplied after every grid change.
	 */
	int padding = 6, borderWidth = 6;
	int frameCornerRadius = 10;
	/**
	 * 0 means mainFrame shows the plain color in backgroundColor; 1 means a bitmap pattern, which
	 * GridMethod rebuilds when the grid changes.
	 */
	int backgroundType = 0;
	/**
	 * patternIndex is the last tapped pattern group and decides whether a rebuilt pattern is
	 * tiled; currentTabPosition is the bottom tab the overlay tabs jump back to.
	 */
	int patternIndex, currentTabPosition;
	CustomViewPager textViewPager;

	Activity activity = this;
	/**
	 * The id of the text sticker touched last, written by StickerView2.
	 */
	public static int id;
	/**
	 * The text typed in the text panel, kept by a watcher on textInput; the font rows preview it.
	 */
	public static String currentText = "";
	/**
	 * Static and overwritten by every loadBitmapFromView call, so each returned bitmap is only the
	 * most recent one.
	 */
	private static Bitmap sharedBitmap;
	private static Canvas sharedCanvas;

	/**
	 * Cumulative rotation in degrees for each cell; it grows by 90 on each rotate press and goes
	 * back to 0 whenever a cell's image is replaced or swapped.
	 */
	int rotations[];

	/**
	 * Called by GridAdapter when a grid thumbnail is chosen. The old layout is removed and a fresh
	 * one is inflated, which loses all styling, so the current background, corner radius and
	 * border width are reapplied afterwards. Rotations are reset to 0 by setupCollageLayout, while
	 * images come back from imagePaths.
	 */
	@Override
	public void GridMethod(int position) {
		collageContainer.removeAllViews();

		collageLayoutId = grids.get(position).getLayout();
		gridType = grids.get(position).getType();
		setupCollageLayout();

		// The pattern drawable is decoded from resources with the id held in backgroundColor and
		// tiled in both directions unless patternIndex is 0; with backgroundType 0 the same field
		// is used as a plain color.
		if (backgroundType == 1) {
			BitmapDrawable bgPattern = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), backgroundColor));
			if (patternIndex != 0) {
				bgPattern.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			}
			mainFrame.setBackgroundDrawable(bgPattern);
		} else {
			mainFrame.setBackgroundColor(backgroundColor);
		}

		for (int i = 0; i < imageCount; i++) {
			cornerLayouts[i].setCornerRadius(frameCornerRadius);
			cornerLayouts[i].invalidate();
		}
		setBorder(borderWidth);
	}

	/**
	 * Each seek bar writes its own field before applying it, so the value survives a later grid
	 * change: border sets the gap around each cell, corner sets the rounding of every cell, and
	 * space sets the padding of mainFrame around the whole grid.
	 */
	@Override
	public void onProgressChanged(final SeekBar seekBar, int progress,
			boolean fromUser) {
		if (seekBar.getId() == R.id.mBorderSeekBar) {
			borderWidth = progress;
			setBorder(borderWidth);
		} else if (seekBar.getId() == R.id.mCornerSeekbar) {
			frameCornerRadius = progress;
			for (int i = 0; i < imageCount; i++) {
				cornerLayouts[i].setCornerRadius(frameCornerRadius);
				cornerLayouts[i].invalidate();
			}
		} else if (seekBar.getId() == R.id.mSpaceSeekbar) {
			space = progress;
			setSpace(space);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Outer padding of mainFrame in pixels; setupCollageLayout reapplies it to every newly
	 * inflated layout.
	 */
	int space = 6;

	public void setSpace(int space) {
		this.space = space;
		mainFrame.setPadding(space, space, space, space);
	}

	RecyclerView gridList, ratioList;

	/**
	 * Must run before initAdapters and setupItemListeners, which use the lists and layout managers
	 * found here. The capture area is forced to a square of screenWidth by screenWidth, for
	 * example 1080 by 1080 on a 1080-pixel-wide screen.
	 */
	private void initViews() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		collageContainer = (LinearLayout) findViewById(R.id.mainFrameLayout);

		mainFrameLayer = (FrameLayout) findViewById(R.id.mainframlay);
		captureLayout = (LinearLayout) findViewById(R.id.captureLayout);
		topLayer = (LinearLayout) findViewById(R.id.topLayer);
		captureParams = (LinearLayout.LayoutParams) captureLayout
				.getLayoutParams();
		captureParams.height = screenWidth;
		captureParams.width = screenWidth;
		gridList = (RecyclerView) findViewById(R.id.recyclerViewGrid);
		gridLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		gridList.setLayoutManager(gridLayoutManager);
		gridOptionsLayout = (LinearLayout) findViewById(R.id.layout_grid_main);
		patternOptionsLayout = (LinearLayout) findViewById(R.id.layout_pattern_main);
		colorOptionsLayout = (LinearLayout) findViewById(R.id.layout_color_main);
		borderOptionsLayout = (LinearLayout) findViewById(R.id.layout_border_main);
		ratioOptionsLayout = (LinearLayout) findViewById(R.id.layout_ratio_main);
		frameBorderOptionsLayout = (LinearLayout) findViewById(R.id.layout_frameborder_main);

		borderSeekBar = (SeekBar) findViewById(R.id.mBorderSeekBar);
		borderSeekBar.setOnSeekBarChangeListener(this);
		cornerSeekBar = (SeekBar) findViewById(R.id.mCornerSeekbar);
		cornerSeekBar.setOnSeekBarChangeListener(this);
		spaceSeekBar = (SeekBar) findViewById(R.id.mSpaceSeekbar);
		spaceSeekBar.setOnSeekBarChangeListener(this);

		primaryColorList = (RecyclerView) findViewById(R.id.grid_color);
		primaryColorLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		primaryColorList.setLayoutManager(primaryColorLayoutManager);

		secondaryColorList = (RecyclerView) findViewById(R.id.grid_color1);
		secondaryColorLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		secondaryColorList.setLayoutManager(secondaryColorLayoutManager);

		ratioList = (RecyclerView) findViewById(R.id.recyclerViewRatio);
		ratioLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		ratioList.setLayoutManager(ratioLayoutManager);

		patternList = (RecyclerView) findViewById(R.id.recyclerViewPattern);
		patternLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		patternList.setLayoutManager(patternLayoutManager);

		subPatternList = (RecyclerView) findViewById(R.id.recyclerViewPatternSub);
		subPatternLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		subPatternList.setLayoutManager(subPatternLayoutManager);

		subPatternLayout = (LinearLayout) findViewById(R.id.subPattern);
		goBackLayout = (LinearLayout) findViewById(R.id.goBackFromPattern);

		frameList = (RecyclerView) findViewById(R.id.recyclerViewFrame);
		frameLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		frameList.setLayoutManager(frameLayoutManager);

		borderRelative = (RelativeLayout) findViewById(R.id.borderRelative);
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		mainLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The call order matters: views must exist before adapters and listeners are attached, addGrid
	 * must set imageCount and collageLayoutId before setupCollageLayout inflates the cells, and
	 * setupTextTabs finds textPanel and textInput, which the bottom tab listener needs when the
	 * Text tab is chosen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collage);

		loadInterAds();
		loadBannerAd();

		setupToolbar();
		setupBottomTabs();
		initViews();
		initAdapters();
		setupItemListeners();
		addGrid();
		setupCollageLayout();
		setupTextTabs();
		setupFacebook();
	}

	/**
	 * Sets up the text overlay's four-page pager; every page is a Fragment_Text, and the custom
	 * tab icons tell them apart.
	 */
	private void setupTextTabs() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		textInput = (EditText) findViewById(R.id.addTxtEditText);

		textPanel = (LinearLayout) findViewById(R.id.textFullLayout);

		textInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				currentText = s.toString();
			}
		});

		findViewById(R.id.textClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textLayout();
			}
		});

		ViewGroup bottomBar = (ViewGroup) findViewById(R.id.tabTextSticker);
		LayoutInflater.from(activity).inflate(
				R.layout.viewpager_text_sticker, bottomBar, true);

		textViewPager = (CustomViewPager) findViewById(R.id.viewPagerTextSticker);

		SmartTabLayout boTabLayout = (SmartTabLayout) findViewById(R.id.viewpagertextsticker);

		// Swiping is turned off, so pages only change through the tabs or setCurrentItem.
		textViewPager.setPagingEnabled(false);

		final LayoutInflater inflater = LayoutInflater
				.from(boTabLayout.getContext());
		boTabLayout
				.setCustomTabView(new SmartTabLayout.TabProvider() {
					@Override
					public View createTabView(ViewGroup container, int position,
							PagerAdapter adapter) {
						ImageView icon = (ImageView) inflater.inflate(
								R.layout.custom_tab_text_sticker_layout, container, false);
						switch (position) {
						case 0:
							icon.setImageDrawable(getResources().getDrawable(
									R.drawable.keyboard_btn));

							break;

						case 1:
							icon.setImageDrawable(getResources().getDrawable(
									R.drawable.font_style_btn));

							break;

						case 2:
							icon.setImageDrawable(getResources().getDrawable(
									R.drawable.font_color_btn));

							break;

						case 3:
							icon.setImageDrawable(getResources().getDrawable(
									R.drawable.adjust_btn));

							break;

						default:
							throw new IllegalStateException(
									"Invalid position: " + position);
						}

						return icon;
					}
				});

		FragmentPagerItems pages;

		pages = new FragmentPagerItems(activity);

		pages.add(FragmentPagerItem.of("Fragment_Text", Fragment_Text.class));
		pages.add(FragmentPagerItem.of("Fragment_Text", Fragment_Text.class));
		pages.add(FragmentPagerItem.of("Fragment_Text", Fragment_Text.class));
		pages.add(FragmentPagerItem.of("Fragment_Text", Fragment_Text.class));

		FragmentPagerItemAdapter finalAdapter = new FragmentPagerItemAdapter(
				getSupportFragmentManager(), pages);

		textViewPager.setAdapter(finalAdapter);

		boTabLayout.setViewPager(textViewPager);

		// Page 1 is the starting page so the keyboard stays hidden when the panel opens; page 0 is
		// the only one that shows the soft keyboard.
		textViewPager.setCurrentItem(1, true);

		textViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				if (position == 0) {
					Fragment_Text.showSoftKeyboard(inputMethodManager,
							textInput);
				} else {
					Fragment_Text.dismissSoftKeyboard(inputMethodManager,
							textInput);
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * Builds the seven-tab bottom bar. Each tab only hosts an empty fragment; the real UI is the
	 * option panels above it, switched in onPageSelected. Tab order: 0 Grid, 1 Adjust, 2 BG Color,
	 * 3 Frame, 4 Sticker, 5 Text, 6 Ratio.
	 */
	private void setupBottomTabs() {
		ViewGroup bottomBar = (ViewGroup) findViewById(R.id.tabBottom);
		LayoutInflater.from(activity).inflate(R.layout.custom_tab_bottom,
				bottomBar, true);

		final CustomViewPager bottomViewPager = (CustomViewPager) findViewById(R.id.viewPagerBottom);

		SmartTabLayout boTabLayout = (SmartTabLayout) findViewById(R.id.viewPagerBottomTab);

		bottomViewPager.setPagingEnabled(false);

		final LayoutInflater inflater = LayoutInflater
				.from(boTabLayout.getContext());
		boTabLayout
				.setCustomTabView(new SmartTabLayout.TabProvider() {
					@Override
					public View createTabView(ViewGroup container, int position,
							PagerAdapter adapter) {
						View tabView = inflater.inflate(
								R.layout.custom_tab_bottom_single_item,
								container, false);
						ImageView icon = (ImageView) tabView
								.findViewById(R.id.imageView);
						TextView textView = (TextView) tabView
								.findViewById(R.id.textView);
						switch (position) {
						case 0:
							icon.setImageDrawable(getResources().getDrawable(
									R.drawable.grid_btn));
							textView.setText("Grid");
							break;

						case 1:
							icon.setImageDrawable(getResources().getDrawable(
									R.drawable.adjust_grid_btn));
							textView.setText("Adjust");
							break;

						case 2:
							icon.setImageDrawable(getResources().getDrawable(
									R.drawable.bg_color_btn));
							textView.setText("BG Color");
							break;

						case 3:
							icon.setImageDrawable(getResources().getDrawable(
									R.drawable.frame_btn));
							textView.setText("Frame");
							break;

						case 4:
							icon.setImageDrawable(getResources().getDrawable(
									R.drawable.sticker_btn));
							textView.setText("Sticker");
							break;

						case 5:
							icon.setImageDrawable(getResources().getDrawable(
									R.drawable.text_btn));
							textView.setText("Text");
							break;

						case 6:
							icon.setImageDrawable(getResources().getDrawable(
									R.drawable.ratio_btn));
							textView.setText("Ratio");
							break;

						default:
							throw new IllegalStateException(
									"Invalid position: " + position);
						}

						return tabView;
					}
				});

		FragmentPagerItems pages;

		pages = new FragmentPagerItems(activity);

		pages.add(FragmentPagerItem.of("Fragment_Empty", Fragment_Empty.class));
		pages.add(FragmentPagerItem.of("Fragment_Empty", Fragment_Empty.class));
		pages.add(FragmentPagerItem.of("Fragment_Empty", Fragment_Empty.class));
		pages.add(FragmentPagerItem.of("Fragment_Empty", Fragment_Empty.class));
		pages.add(FragmentPagerItem.of("Fragment_Empty", Fragment_Empty.class));
		pages.add(FragmentPagerItem.of("Fragment_Empty", Fragment_Empty.class));
		pages.add(FragmentPagerItem.of("Fragment_Empty", Fragment_Empty.class));

		FragmentPagerItemAdapter finalAdapter = new FragmentPagerItemAdapter(
				getSupportFragmentManager(), pages);

		bottomViewPager.setAdapter(finalAdapter);

		boTabLayout.setViewPager(bottomViewPager);

		bottomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// Sticker and text tabs open an overlay and jump back to the previous tab
				if (position != 4 && position != 5) {
					currentTabPosition = position;
				}

				// setVisibleLayouts takes its arguments in the order grid, border, pattern, frame,
				// ratio, color, so the Adjust tab opens the border panel and the BG Color tab
				// opens the color panel.
				switch (position) {
				case 0:
					setVisibleLayouts(Const.visibleLayout,
							Const.goneLayout, Const.goneLayout,
							Const.goneLayout, Const.goneLayout,
							Const.goneLayout);
					break;

				case 1:
					adsshow();
					setVisibleLayouts(Const.goneLayout,
							Const.visibleLayout, Const.goneLayout,
							Const.goneLayout, Const.goneLayout,
							Const.goneLayout);
					break;

				case 2:
					adsshow();
					setVisibleLayouts(Const.goneLayout,
							Const.goneLayout, Const.goneLayout,
							Const.goneLayout, Const.goneLayout,
							Const.visibleLayout);
					break;

				case 3:
					setVisibleLayouts(Const.goneLayout,
							Const.goneLayout, Const.goneLayout,
							Const.visibleLayout, Const.goneLayout,
							Const.goneLayout);
					break;

				case 4:

					// Clearing the shared selection first means onActivityResult for request 12
					// only adds stickers chosen in this visit.
					Glob_Sticker.SelectedSticker.clear();
					startActivityForResult(new Intent(CollageActivity.this,
							AddStickerActivity.class), 12);

					bottomViewPager
							.setCurrentItem(currentTabPosition, true);

					break;

				case 5:

					textPanel.setVisibility(View.VISIBLE);

					// Defaults are applied only while no text bitmap exists yet; once
					// addTextSticker has stored one, the panel keeps the previous text settings.
					if (Utils.txtBitmap == null) {
						Fragment_Text.setDefaultValues(textInput, activity);
					}

					bottomViewPager
							.setCurrentItem(currentTabPosition, true);
					break;

				case 6:
					setVisibleLayouts(Const.goneLayout,
							Const.goneLayout, Const.goneLayout,
							Const.goneLayout, Const.visibleLayout,
							Const.goneLayout);
					break;

				default:
					break;
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * Reads the image paths from the launching intent and loads the grids that fit that many
	 * images. It assumes the extras and the list are present and that at least one grid comes
	 * back, because grid 0 becomes the starting layout.
	 */
	public void addGrid() {
		imagePaths = getIntent().getExtras()
				.getStringArrayList(Const.imgList);
		imageCount = imagePaths.size();
		grids.clear();
		grids = DataBinder.fetchGridData(imageCount);
		gridAdapter = new GridAdapter(activity, grids);
		gridList.setAdapter(gridAdapter);
		collageLayoutId = grids.get(0).getLayout();
		gridType = grids.get(0).getType();
	}

	/**
	 * Opens on the grid panel, matching the first bottom tab. Primary color 19 is pre-selected,
	 * and the secondary palette starts with the set for index 0.
	 */
	private void initAdapters() {
		setVisibleLayouts(Const.visibleLayout,
				Const.goneLayout, Const.goneLayout,
				Const.goneLayout, Const.goneLayout,
				Const.goneLayout);

		primaryColorAdapter = new ColorAdapter(activity,
				DataBinder.fetchPrimaryColor());
		primaryColorAdapter.setSelection(19);
		primaryColorList.setAdapter(primaryColorAdapter);
		secondaryColorAdapter = new ColorAdapter(
				activity,
				DataBinder.fetchSecondaryColor(0));
		secondaryColorList.setAdapter(secondaryColorAdapter);

		patternList.setAdapter(patternAdapter);
		frames.clear();
		frames = DataBinder.fetchFrame();
		frameAdapter = new FrameAdapter(activity, frames);
		frameList.setAdapter(frameAdapter);

		ratios.clear();
		ratios = DataBinder.fetchRatio();
		ratioAdapter = new RatioAdapter(activity, ratios);
		ratioList.setAdapter(ratioAdapter);
	}

	ArrayList<String> imagePaths = new ArrayList<>();

	/**
	 * Inflates the current layout into collageContainer and fills the per-cell arrays by looking
	 * up the ids from the three tables. Each cell gets its image compressed from the file in
	 * imagePaths and a tag holding that path, which the rotate, edit and drag code read back.
	 * Grids of type 1 keep the cells' LinearLayout params so spacing can become margins; other
	 * grids collect the RelativeLayout wrappers so spacing can become padding.
	 */
	private void setupCollageLayout() {
		collageView = getLayoutInflater().inflate(collageLayoutId,
				collageContainer, false);
		collageContainer.addView(collageView);

		mainFrame = (LinearLayout) collageView.findViewById(R.id.mainFrame);

		rotations = new int[imageCount];
		collageImages = new PorterShapeImageView[imageCount];
		cornerLayouts = new RoundedCornerLayout[imageCount];

		for (int i = 0; i < imageCount; i++) {
			rotations[i] = 0;
			collageImages[i] = (PorterShapeImageView) collageView
					.findViewById(imageAddIds[i]);
			cornerLayouts[i] = (RoundedCornerLayout) collageView
					.findViewById(frameIds[i]);
			cornerLayouts[i].setCornerRadius(frameCornerRadius);
			// Clears each cell's own background so mainFrame's color or pattern shows through the
			// gaps.
			cornerLayouts[i].setBackgroundColor(Color.TRANSPARENT);
		}

		for (int i = 0; i < imageCount; i++) {
			collageImages[i].setImageBitmap(Compressor.getDefault(activity)
					.compressToBitmap(new File(imagePaths.get(i))));
			collageImages[i].setTag(imagePaths.get(i));
			collageImages[i].setOnClickListener(this);

		}

		if (gridType == 1) {
			cellLayoutParams = new LinearLayout.LayoutParams[imageCount];

			for (int i = 0; i < imageCount; i++) {
				cellLayoutParams[i] = (LinearLayout.LayoutParams) cornerLayouts[i]
						.getLayoutParams();
			}

		} else {
			cellRelativeLayouts = new RelativeLayout[imageCount];
			for (int i = 0; i < imageCount; i++) {
				cellRelativeLayouts[i] = (RelativeLayout) collageView
						.findViewById(cellRelativeIds[i]);
			}
		}

		dragdrop();
		applyCellPadding();

		setSpace(space);

	}

	/**
	 * Applies the initial padding value using the same margin-or-padding split that setBorder
	 * uses.
	 */
	private void applyCellPadding() {
		if (gridType == 1) {
			for (int i = 0; i < imageCount; i++) {
				cellLayoutParams[i].setMargins(padding, padding, padding,
						padding);
				cornerLayouts[i].setLayoutParams(cellLayoutParams[i]);
			}
		} else {
			for (int i = 0; i < imageCount; i++) {
				cellRelativeLayouts[i].setPadding(padding, padding, padding,
						padding);
			}
		}
	}

	/**
	 * For type 1 grids the width becomes margins on each cell and the params are set again so the
	 * change takes effect; other grids pad the wrapper instead. For example, width 10 leaves 20
	 * pixels between two neighboring cells in either case.
	 */
	public void setBorder(int width) {
		borderWidth = width;
		for (int i = 0; i < imageCount; i++) {
			if (gridType == 1) {
				cellLayoutParams[i].setMargins(width, width, width, width);
				cornerLayouts[i].setLayoutParams(cellLayoutParams[i]);
			} else {
				cellRelativeLayouts[i].setPadding(width, width, width, width);
			}
		}
	}

	// Long press starts a drag; dropping on another cell swaps the two images
	public void dragdrop() {
		// The dragged view travels as the drag's local state, so each listener can compare it with
		// the view it is attached to.
		for (int i = 0; i < collageImages.length; i++) {

			collageImages[i].setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					ClipData data = ClipData.newPlainText("test", "drag:");
					MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(
							v);
					v.startDrag(data, shadowBuilder, v, 0);
					return true;
				}
			});

			collageImages[i].setOnDragListener(new View.OnDragListener() {
				@Override
				public boolean onDrag(View v, DragEvent event) {

					final PorterShapeImageView positionView = (PorterShapeImageView) event
							.getLocalState();
					PorterShapeImageView newPostionView = (PorterShapeImageView) v;

					switch (event.getAction()) {
					// The source cell declines the drag, so it never gets drop events from itself,
					// while every other cell accepts.
					case DragEvent.ACTION_DRAG_STARTED:
						if (positionView == newPostionView)
							return false;
						else
							return true;
					case DragEvent.ACTION_DRAG_ENTERED:
						return true;

					case DragEvent.ACTION_DROP:
						// Tags and paths are swapped at once so later drags, popups and grid changes
						// see the new paths, while the bitmaps are reloaded by swapImages in the
						// background.
						final String newImagePath = newPostionView.getTag()
								.toString();
						final String presentImagePath = positionView.getTag()
								.toString();
						newPostionView.setTag(presentImagePath);
						positionView.setTag(newImagePath);
						imagePaths.set(Arrays.asList(collageImages).indexOf(positionView), newImagePath);
						imagePaths.set(Arrays.asList(collageImages).indexOf(newPostionView), presentImagePath);

						new swapImages(newImagePath, presentImagePath,
								positionView, newPostionView).execute();

						// Runs on a background thread and resets rotation for any index whose
						// original path matches one of the two files, since both cells now show
						// unrotated images.
						AsyncTask.execute(new Runnable() {
							@Override
							public void run() {
								for (int i = 0; i < imagePaths.size(); i++) {
									if (imagePaths.get(i).equals(newImagePath)
											|| imagePaths.get(i).equals(
													presentImagePath)) {
										rotations[i] = 0;
									}
								}
							}
						});

						return true;

					case DragEvent.ACTION_DRAG_ENDED:

						// Each cell that accepted the drag gets this event; if nothing accepted
						// the drop, the source image is reloaded from its own tag.
						if (!event.getResult()) {
							positionView.setImageBitmap(Compressor
									.getDefault(activity).compressToBitmap(
											new File(positionView.getTag()
													.toString())));
						}

						return true;

					case DragEvent.ACTION_DRAG_EXITED:
						return true;

					case DragEvent.ACTION_DRAG_LOCATION:
						return true;

					}
					return false;
				}
			});
		}
	}

	/**
	 * Reloads the two swapped images off the main thread behind a modal progress dialog.
	 * presentBitmap is decoded from the target's old file and shown on the source view, and
	 * newBitmap is decoded from the source's old file and shown on the target, so the pictures
	 * trade places. If decoding fails, the error is printed and a null bitmap is set on that view.
	 */
	public class swapImages extends AsyncTask<String, Void, Void> {

		Bitmap presentBitmap, newBitmap;
		ProgressDialog pDialog;
		PorterShapeImageView positionView, newPostionView;
		String newImagePath, presentImagePath;

		public swapImages(String newImgPath, String presentImgPath,
				PorterShapeImageView positionV, PorterShapeImageView newPostionV) {
			newImagePath = newImgPath;
			presentImagePath = presentImgPath;
			positionView = positionV;
			newPostionView = newPostionV;
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				presentBitmap = Compressor.getDefault(activity)
						.compressToBitmap(new File(newImagePath));
				newBitmap = Compressor.getDefault(activity).compressToBitmap(
						new File(presentImagePath));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(activity);
			pDialog.setCancelable(false);
			pDialog.setMessage("Please wait...");
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			positionView.setImageBitmap(presentBitmap);
			newPostionView.setImageBitmap(newBitmap);
            pDialog.dismiss();

			super.onPostExecute(result);
		}
	}

	/**
	 * Returns the display height in pixels from the window's default display; openQuickAction uses
	 * it to size the popup.
	 */
	private static int getScreenHeight(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		return displayMetrics.heightPixels;
	}

	/**
	 * Looks up the platform dimension by name and returns 0 if it is not found, in which case the
	 * popup would start at the top of the screen.
	 */
	private static int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	ArrayList<Frame> frames = new ArrayList<Frame>();
	FrameAdapter frameAdapter;

	/**
	 * Registers tap handlers on the option lists. The color lists keep their own copies of the
	 * palettes so a tapped position can be turned back into a color.
	 */
	private void setupItemListeners() {
		primaryColors = DataBinder.fetchPrimaryColor();
		secondaryColors = DataBinder.fetchSecondaryColor(0);

		secondaryColorList.addOnItemTouchListener(new RecyclerItemClickListener(
				getApplicationContext(),
				new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// A solid secondary color switches off any pattern and is remembered for
						// when the grid changes.
						backgroundType = 0;
						backgroundColor = secondaryColors.get(position);
						mainFrame.setBackgroundColor(secondaryColors.get(position));
						secondaryColorAdapter.setSelection(position);
					}
				}));

		primaryColorList.addOnItemTouchListener(new RecyclerItemClickListener(
				getApplicationContext(),
				new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						mainFrame.setBackgroundColor(primaryColors.get(position));
						primaryColorAdapter.setSelection(position);
						backgroundType = 0;
						backgroundColor = primaryColors.get(position);
						// Tapping white or black keeps the current secondary palette; any other
						// primary color replaces it with the shades for that position and a new
						// adapter.
						if (primaryColors.get(position) != Color.parseColor("#ffffff")
								&& primaryColors.get(position) != Color
										.parseColor("#000000")) {
							secondaryColors = DataBinder
									.fetchSecondaryColor(position);
							secondaryColorAdapter = new ColorAdapter(activity,
									secondaryColors);
							secondaryColorList.setAdapter(secondaryColorAdapter);
						}
					}
				}));

		ratioList.addOnItemTouchListener(new RecyclerItemClickListener(activity,
				new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						setRatio(position);
						ratioAdapter.selection(String.valueOf(position));
						ratioAdapter.notifyDataSetChanged();
					}
				}));

		goBackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				subPatternLayout.setVisibility(View.GONE);
				patternList.setVisibility(View.VISIBLE);
			}
		});

		patternList.addOnItemTouchListener(new RecyclerItemClickListener(activity,
				new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// Opens the sub-pattern list for the tapped group and hides the group
						// list; goBackLayout reverses this.
						subPatternList.setAdapter(subPatternAdapter);
						subPatternLayout.setVisibility(View.VISIBLE);
						patternList.setVisibility(View.GONE);
						patternIndex = position;
						patternAdapter.selection(String.valueOf(position));
						patternAdapter.notifyDataSetChanged();
					}
				}));

		subPatternList.addOnItemTouchListener(new RecyclerItemClickListener(activity,
				new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						int patternBG = patternIndex;
						// Marks the background as a pattern so GridMethod rebuilds it as a
						// drawable on the next grid change.
						backgroundType = 1;
						subPatternAdapter.selection(String.valueOf(position));
						subPatternAdapter.notifyDataSetChanged();
					}
				}));

		frameList.addOnItemTouchListener(new RecyclerItemClickListener(activity,
				new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						if (position == 0) {
							borderRelative
									.setBackgroundResource(R.drawable.transparent_background);
						} else {
							borderRelative.setBackgroundResource(frames.get(position)
									.getImage());
						}
						frameAdapter.selection(String.valueOf(position));
						frameAdapter.notifyDataSetChanged();
					}
				}));
	}

	// Resizes the capture area to the selected aspect ratio, based on the screen width
	public void setRatio(int position) {
		// Worked values for screenWidth 1080: case 1 gives 1080 by 720, case 3 gives 1080 by 810,
		// case 5 gives 1080 by 607, and case 6 gives 607 by 1080. Multiplying before dividing
		// keeps integer precision, and a position above 6 matches no case and leaves the current
		// size in place.
		switch (position) {
		case 0:
			captureParams.width = screenWidth;
			captureParams.height = screenWidth;
			break;
		case 1:
			captureParams.width = screenWidth;
			captureParams.height = screenWidth * 2 / 3;
			break;
		case 2:
			captureParams.width = screenWidth * 2 / 3;
			captureParams.height = screenWidth;
			break;
		case 3:
			captureParams.width = screenWidth;
			captureParams.height = screenWidth * 3 / 4;
			break;
		case 4:
			captureParams.width = screenWidth * 3 / 4;
			captureParams.height = screenWidth;
			break;
		case 5:
			captureParams.width = screenWidth;
			captureParams.height = screenWidth * 9 / 16;
			break;
		case 6:
			captureParams.width = screenWidth * 9 / 16;
			captureParams.height = screenWidth;
			break;
		}
		captureLayout.setLayoutParams(captureParams);
		captureLayout.invalidate();
	}

	ArrayList<Integer> secondaryColors = new ArrayList<>();

	/**
	 * Holds the background chosen last; it starts as white.
	 */
	int backgroundColor = Color.parseColor("#ffffff");

	ArrayList<Integer> primaryColors = new ArrayList<Integer>();

	/**
	 * Only the nine cell image ids get here, through listeners set in setupCollageLayout; each id
	 * is mapped to its index in the per-cell arrays.
	 */
	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.image_add1:
			openQuickAction(view, 0);
			break;
		case R.id.image_add2:
			openQuickAction(view, 1);
			break;
		case R.id.image_add3:
			openQuickAction(view, 2);
			break;
		case R.id.image_add4:
			openQuickAction(view, 3);
			break;
		case R.id.image_add5:
			openQuickAction(view, 4);
			break;
		case R.id.image_add6:
			openQuickAction(view, 5);
			break;
		case R.id.image_add7:
			openQuickAction(view, 6);
			break;
		case R.id.image_add8:
			openQuickAction(view, 7);
			break;
		case R.id.image_add9:
			openQuickAction(view, 8);
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the per-cell popup near the tapped image and records the cell in quickActionIndex. The
	 * buttons and onActivityResult read that index later, so opening another popup before a picker
	 * returns retargets the result.
	 */
	public void openQuickAction(final View view, int index) {

		quickActionIndex = index;

		final EasyDialog dialog = new EasyDialog(activity);
		dialog.setLayoutResourceId(R.layout.quickpopup)
				.setBackgroundColor(
						getResources().getColor(R.color.Popup_Color))
				.setLocationByAttachedView(view)
				.setAnimationTranslationShow(1, 1000, -800.0f, 100.0f, -50.0f,
						50.0f, 0.0f)
				.setAnimationAlphaDismiss(400, 1, 0).setGravity(EasyDialog.GRAVITY_TOP)
				.setTouchOutsideDismiss(true).setMatchParent(false)
				.setMarginLeftAndRight(24, 24)
				.setOutsideColor(Color.parseColor("#66444444"));

		// The window is placed just below the status bar and fills the rest of the screen, for
		// example 1920 minus 63 gives 1857 pixels of height.
		int screenHeight = getScreenHeight(activity);

		int statusBarHeight = getStatusBarHeight(getApplicationContext());

		int editHeight = screenHeight - statusBarHeight;

		if (dialog.getDialog() != null) {
			WindowManager.LayoutParams layoutParams = dialog.getDialog()
					.getWindow().getAttributes();
			layoutParams.gravity = Gravity.TOP;
			layoutParams.y = statusBarHeight;
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = editHeight;
			dialog.getDialog().getWindow().setAttributes(layoutParams);
		}

		dialog.show();

		if (dialog.getDialog() != null) {
			LinearLayout btnPicChange = (LinearLayout) dialog.getDialog()
					.findViewById(R.id.btnPicChange);
			LinearLayout btnClose = (LinearLayout) dialog.getDialog()
					.findViewById(R.id.btnClose);
			LinearLayout btnEdit = (LinearLayout) dialog.getDialog()
					.findViewById(R.id.btnEdit);

			LinearLayout btnRotate = (LinearLayout) dialog.getDialog()
					.findViewById(R.id.btnRotate);
			btnRotate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Decodes the full file again on each press and rotates it by the running
					// total, so presses give 90, 180, 270 and then 360 degrees from the original
					// rather than stacking rotations on an already rotated bitmap.
					Bitmap rotationBitmap = BitmapFactory
							.decodeFile(collageImages[quickActionIndex]
									.getTag().toString());
					rotations[quickActionIndex] = rotations[quickActionIndex] + 90;
					collageImages[quickActionIndex]
							.setImageBitmap(CompressImage.rotateBitmap(
									rotationBitmap,
									rotations[quickActionIndex]));
				}
			});

			btnEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The result comes back as request 6, where the edited file path is read from
					// the shared Const field rather than from the returned intent.
					Intent intent = new Intent(getApplicationContext(),
							PhotoEditingActivity.class);
					intent.putExtra(Const.editedImg,
							collageImages[quickActionIndex].getTag().toString());
					startActivityForResult(intent, 6);
					overridePendingTransition(R.anim.anim_slide_in_left,
							R.anim.anim_slide_out_left);
					if (dialog.getDialog().isShowing()) {
						dialog.dismiss();
					}

				}
			});

			btnPicChange.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The picked image comes back as request 1 and replaces the cell at
					// quickActionIndex.
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					startActivityForResult(intent, 1);
					if (dialog.getDialog().isShowing()) {
						dialog.dismiss();
					}
				}
			});

			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

		}
	}

	/**
	 * Only successful results are handled. Requests 1 and 6 replace one cell's file, bitmap, tag
	 * and rotation; request 12 turns each selected sticker into an overlay on mainFrameLayer and
	 * returns before the base class is called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:

				// The content URI is turned into a file path so it can be stored in imagePaths and
				// the tag like the original images.
				imagePaths.set(quickActionIndex, CompressImage.getPath(getApplicationContext(), intent.getData()));
				collageImages[quickActionIndex].setImageBitmap(Compressor
						.getDefault(activity).compressToBitmap(new File(
								imagePaths.get(quickActionIndex))));
				rotations[quickActionIndex] = 0;
				collageImages[quickActionIndex].setTag(imagePaths
						.get(quickActionIndex));

				break;

			case 6:
				// A null shared path means no edited file was produced, so the cell keeps its
				// current image.
				if (Const.editedImagePath != null) {
					imagePaths.set(quickActionIndex, Const.editedImagePath);
					collageImages[quickActionIndex].setImageBitmap(Compressor
							.getDefault(activity).compressToBitmap(new File(
									imagePaths.get(quickActionIndex))));
					rotations[quickActionIndex] = 0;
					collageImages[quickActionIndex].setTag(imagePaths
							.get(quickActionIndex));
				}
				break;

			case 12:

				for (int i = 0; i < Glob_Sticker.SelectedSticker.size(); i++) {

					final StickerView sticker = new StickerView(this);

					currentStickerId = Glob_Sticker.SelectedSticker.get(i)
							.getStickerId();

					sticker.setImageResource(currentStickerId);

					// onEdit hands edit mode from the active sticker to the tapped one, and onTop
					// moves the sticker to the end of stickerViews, leaving the list ordered by
					// last raised.
					sticker.setOperationListener(new StickerView.OperationListener() {
								@Override
								public void onDeleteClick() {
									stickerViews.remove(sticker);
									mainFrameLayer.removeView(sticker);
								}

								@Override
								public void onEdit(StickerView stickerView) {
									activeSticker.setInEdit(false);
									activeSticker = stickerView;
									activeSticker.setInEdit(true);
								}

								@Override
								public void onTop(StickerView stickerView) {
									int position = stickerViews
											.indexOf(stickerView);
									if (position == stickerViews.size() - 1) {
										return;
									}
									StickerView temp = (StickerView) stickerViews
											.remove(position);
									stickerViews.add(stickerViews.size(), temp);
								}

							});

					LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT, 17.0f);

					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							200, 200, Gravity.CENTER);
					sticker.setLayoutParams(params);
					// The sticker is added on top of the grid in mainFrameLayer and made active,
					// so the newest sticker is the one in edit mode.
					mainFrameLayer.addView(sticker, linearParams);
					stickerViews.add(sticker);
					setActiveSticker(sticker);
					hideStickerControls();
				}
				return;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	private int currentStickerId;
	private StickerView activeSticker;
	private ArrayList<View> stickerViews = new ArrayList<View>();
	ArrayList<TextModel> textModels = new ArrayList<>();

	/**
	 * Makes sure at most one sticker shows its edit controls at a time.
	 */
	private void setActiveSticker(StickerView newActiveSticker) {
		if (activeSticker != null) {
			activeSticker.setInEdit(false);
		}
		activeSticker = newActiveSticker;
		activeSticker.setInEdit(true);
	}

	/**
	 * Looks up each recorded text model's view by id under collageContainer and hides the controls
	 * of those that are StickerTextView instances.
	 */
	private void hideStickerControls() {
		for (int index = 0; index < textModels.size(); index++) {
			final View customView = collageContainer
					.findViewById(textModels.get(index).getId());

			if (customView instanceof StickerTextView) {
				((StickerTextView) customView).setControlItemsHidden(true);
			}

		}
	}

	private void setVisibleLayouts(int gridOptions, int borderOptionsPanel,
			int patternOptions, int frameOptions, int ratioOptions,
			int colorOptions) {
		gridOptionsLayout.setVisibility(gridOptions);
		patternOptionsLayout.setVisibility(patternOptions);
		colorOptionsLayout.setVisibility(colorOptions);
		borderOptionsLayout.setVisibility(borderOptionsPanel);
		ratioOptionsLayout.setVisibility(ratioOptions);
		frameBorderOptionsLayout.setVisibility(frameOptions);
	}

	/**
	 * The text sticker's shadow, set by the text panel's shadow page (Fragment_Text).
	 */
	public float shadowRadius, shadowDx, shadowDy;

	/**
	 * Called from the text panel. viewBG is first sized to the measured text field. If the text is
	 * not empty, the field's drawing cache is turned into a bitmap, trimmed to its visible pixels
	 * and stored in Utils.txtBitmap, then placed as a new active sticker. In every case an open
	 * panel is closed and reset to page 1, with the keyboard dismissed if it was on page 0.
	 */
	public void addTextSticker(View view) {

		final View viewBG = findViewById(R.id.viewBG);

		final String txt = textInput.getText().toString();

		int wid = textInput.getMeasuredWidth();
		int hgt = textInput.getMeasuredHeight();

		RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) viewBG
				.getLayoutParams();
		bgParams.height = hgt;
		bgParams.width = wid;
		viewBG.setLayoutParams(bgParams);
		viewBG.requestLayout();

		if (!textInput.getText().toString().equals("")) {

			addTextView(txt, shadowRadius, shadowDx, shadowDy);

			final ImageView imgTx = new ImageView(getApplicationContext());
			textInput.buildDrawingCache();
			imgTx.setImageBitmap(textInput.getDrawingCache());
			imgTx.setVisibility(View.GONE);

			Utils.txtBitmap = loadBitmapFromView(imgTx);
			Utils.txtBitmap = trimTransparentEdges(Utils.txtBitmap);

			final StickerView sticker = new StickerView(this);
			sticker.setBitmap(Utils.txtBitmap);
			sticker.setOperationListener(new StickerView.OperationListener() {
				@Override
				public void onDeleteClick() {
					stickerViews.remove(sticker);
					
					mainFrameLayer.removeView(sticker);
				}

				@Override
				public void onEdit(StickerView stickerView) {
					activeSticker.setInEdit(false);
					activeSticker = stickerView;
					activeSticker.setInEdit(true);
				}

				@Override
				public void onTop(StickerView stickerView) {
					int position = stickerViews.indexOf(stickerView);
					if (position == stickerViews.size() - 1) {
						return;
					}
					StickerView temp = (StickerView) stickerViews.remove(position);
					stickerViews.add(stickerViews.size(), temp);
				}

			});
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200,
					200, Gravity.CENTER);
			sticker.setLayoutParams(params);
			mainFrameLayer.addView(sticker, linearParams);
			stickerViews.add(sticker);
			setActiveSticker(sticker);

		}

		if (textPanel.getVisibility() == View.VISIBLE) {
			textPanel.setVisibility(View.GONE);

			if (textViewPager.getCurrentItem() == 0) {
				Fragment_Text.dismissSoftKeyboard(inputMethodManager, textInput);
			}

			textViewPager.setCurrentItem(1);
		}

	}

	/**
	 * The text's colour, which its shadow takes too, set by the text panel's colour page.
	 */
	public int textColor = Color.BLACK;

	/**
	 * Writes the text back into the input and applies the shadow in textColor, which is what the
	 * drawing cache then captures.
	 */
	public void addTextView(String txt, float sRadius, final float sDx,
			final float sDy) {
		textInput.setText(txt);
		textInput.setShadowLayer(sRadius, sDx, sDy, textColor);
	}

	/**
	 * A view that has never been measured is measured and laid out at the origin before drawing;
	 * otherwise it is drawn at its current size. In both branches the result is a fresh ARGB_8888
	 * bitmap that is also kept in the static fields.
	 */
	public static Bitmap loadBitmapFromView(View view) {
		if (view.getMeasuredHeight() <= 0) {
			view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			sharedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
					view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

			sharedCanvas = new Canvas(sharedBitmap);

			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(sharedCanvas);

			return sharedBitmap;

		} else {
			sharedBitmap = Bitmap.createBitmap(view.getWidth(),
					view.getHeight(), Bitmap.Config.ARGB_8888);

			sharedCanvas = new Canvas(sharedBitmap);

			view.layout(view.getLeft(), view.getTop(),
					view.getRight(), view.getBottom());
			view.draw(sharedCanvas);

			return sharedBitmap;
		}

	}

	// Crops the bitmap to the bounding box of its non-transparent pixels; null if fully transparent
	Bitmap trimTransparentEdges(Bitmap bitmap) {
		// The bounds start inverted, left at the width and right at -1, so the first visible pixel
		// sets all four. For example, in a 4 by 3 bitmap whose only non-transparent pixels are at
		// (1,1) and (2,1), the crop starts at (1,1) and is 2 by 1. If no pixel has alpha above 0,
		// right stays below left and the check fails.
		int left = bitmap.getWidth(), right = -1, top = bitmap.getHeight(), bottom = -1;

		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				int color = bitmap.getPixel(x, y);
				// The top byte of an ARGB color is alpha; masking after the shift removes the sign
				// bits carried down from a negative int.
				int alpha_color = (color >> 24) & 0xff;
				if (alpha_color > 0) {
					if (x < left) {
						left = x;
					}

					if (x > right) {
						right = x;
					}

					if (y < top) {
						top = y;
					}

					if (y > bottom) {
						bottom = y;
					}
				}
			}
		}

		if (right >= left && bottom >= top) {
			return Bitmap.createBitmap(bitmap, left, top, (right - left) + 1,
					(bottom - top) + 1);
		}

		return null;

	}

	/**
	 * Closes the text panel without adding a sticker, with the same keyboard and page reset that
	 * addTextSticker does.
	 */
	public void textLayout() {
		if (textViewPager.getCurrentItem() == 0) {
			Fragment_Text.dismissSoftKeyboard(inputMethodManager, textInput);
		}
		textPanel.setVisibility(View.GONE);
		textViewPager.setCurrentItem(1, true);
	}

	@Override
	public boolean onTouch(View vw, MotionEvent ev) {
		return false;
	}

	/**
	 * Hides the keyboard only when the text panel is open on its keyboard page, and onResume shows
	 * it again under the same condition.
	 */
	@Override
	protected void onPause() {
		if (textPanel.getVisibility() == View.VISIBLE) {
			if (textViewPager.getCurrentItem() == 0) {
				Fragment_Text.dismissSoftKeyboard(inputMethodManager, textInput);
			}
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (textPanel.getVisibility() == View.VISIBLE) {
			if (textViewPager.getCurrentItem() == 0) {
				Fragment_Text.showSoftKeyboard(inputMethodManager, textInput);
			}
		}
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_done, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		case R.id.menu_done:

			// Edit mode is turned off first so the active sticker's controls are not captured in
			// the snapshot.
			if (activeSticker != null) {
				activeSticker.setInEdit(false);
			}

			captureLayout.setDrawingCacheEnabled(true);

			// The drawing cache of captureLayout, which holds the grid and the overlays, is
			// written to a temporary file whose path is passed on along with the store path
			// string.
			File imageFile = CompressImage.tempImage(getApplicationContext(),
					captureLayout.getDrawingCache());
			Intent intent = new Intent(getApplicationContext(),
					FinalImageSaveActivity.class);
			intent.putExtra(LibConst.INT_IMAGEPATH, imageFile.getAbsolutePath());
			intent.putExtra(LibConst.INT_STOREPATH, getResources().getString(
					R.string.save_image_name_3));
			startActivity(intent);
			overridePendingTransition(R.anim.anim_slide_in_left,
					R.anim.anim_slide_out_left);
			return true;
		default:
			break;
		}
		return false;
	}

	private void setupToolbar() {
		Toolbar toolBarTop = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(toolBarTop);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(
				R.drawable.back_btn_selector);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		TextView titleTextTop = (TextView) toolBarTop
				.findViewById(R.id.toolbar_title);
		titleTextTop.setText(getResources().getString(
				R.string.CollageActivity_Title));
	}

	private void setupFacebook() {
		Const.setFacebookTest();
	}

	/**
	 * Back always asks for confirmation; Yes finishes the activity with a slide-out transition,
	 * and the dialog cannot be dismissed by tapping outside it.
	 */
	@Override
	public void onBackPressed() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

		alertDialog.setMessage(getResources().getString(
				R.string.alert_save_image));

		alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						finish();
						overridePendingTransition(R.anim.anim_slide_in_right,
								R.anim.anim_slide_out_right);
					}
				});
		alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		alertDialog.setCancelable(false);
		alertDialog.show();
	}
}
