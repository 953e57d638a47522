/*
 * onCreate connects the layer's two children to the two bars before the touch listener is
 * attached. The done menu item is the only way forward: it hands OverlayActivity the path of a
 * PNG.
 */
package com.zalmeto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.quatera.crazysnap.mirrorcollage.MainActivity;
import com.quatera.crazysnap.mirrorcollage.R;

import java.io.File;

/**
 * Shows the cropped photo as a movable layer: a RelativeLayout holding the photo (child 0) and
 * its border in front (child 1), moved by MultiTouchListener1. The opacity bar fades the photo;
 * its value lives in the border view's content description, which the touch listener reads back.
 * The border bar fades the border out as it grows. Done saves the canvas to a file and opens the
 * overlay editor on it.
 */
public class BlendActivity extends AppCompatActivity {
    /**
     * Static, so code outside the activity can reach the current border view, bars and photo;
     * every onCreate replaces them.
     */
    public static ImageView selectedImageView;
    public static SeekBar borderSeekbar, opacitySeekbar;
    public static Bitmap effectBitmap;
    RelativeLayout layer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bland_activity_blend);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_btn_selector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        layer = (RelativeLayout) findViewById(R.id.layer);
        ImageView photo = (ImageView) layer.getChildAt(0);
        selectedImageView = (ImageView) layer.getChildAt(1);
        effectBitmap = MainActivity.mImage;
        photo.setImageBitmap(effectBitmap);
        opacitySeekbar = (SeekBar) findViewById(R.id.opacitySeekbar);
        borderSeekbar = (SeekBar) findViewById(R.id.borderSeekbar);
        // Seeds the description with the bar's starting value, so the touch listener has an
        // opacity to read before the bar is first moved.
        selectedImageView.setContentDescription(String.valueOf(opacitySeekbar.getProgress()));
        layer.setOnTouchListener(new MultiTouchListener1());

        opacitySeekbar.setOnSeekBarChangeListener(new BarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The border's parent is the layer, whose child 0 is the photo, so only the photo
                // fades and the border keeps its own alpha.
                RelativeLayout selected = (RelativeLayout) selectedImageView.getParent();
                ((ImageView) selected.getChildAt(0)).setImageAlpha(progress);
                selectedImageView.setContentDescription(String.valueOf(progress));
            }
        });
        borderSeekbar.setOnSeekBarChangeListener(new BarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverted: if the bar's max is 255, progress 55 leaves the border at alpha 200,
                // and a full bar hides it.
                selectedImageView.setImageAlpha(seekBar.getMax() - progress);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            // Draws the whole blend canvas, photo and border as they now stand, into a new cache
            // PNG; a failed write throws IllegalStateException rather than returning null.
            File blend = CompressImage.tempImage(getApplicationContext(), findViewById(R.id.blendCanvas));
            Intent intent = new Intent(this, OverlayActivity.class);
            intent.putExtra(Const.gotoActivity, "1");
            intent.putExtra(Const.imgSharePath, blend.getAbsolutePath());
            startActivity(intent);
            return true;
        }
        // The toolbar's Up arrow behaves as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Fills in the two unused tracking callbacks, so each bar's listener only has to write
     * onProgressChanged.
     */
    abstract static class BarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
