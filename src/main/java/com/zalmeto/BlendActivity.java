package com.zalmeto;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.quatera.crazysnap.mirrorcollage.MainActivity;
import com.quatera.crazysnap.mirrorcollage.R;

/**
 * Shows the cropped photo as a movable layer: a RelativeLayout holding the photo (child 0) and
 * its border in front (child 1), moved by MultiTouchListener1. The opacity bar fades the photo;
 * its value lives in the border view's content description, which the touch listener reads back.
 * The border bar fades the border out as it grows.
 */
public class BlendActivity extends AppCompatActivity {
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
        selectedImageView.setContentDescription(String.valueOf(opacitySeekbar.getProgress()));
        layer.setOnTouchListener(new MultiTouchListener1());

        opacitySeekbar.setOnSeekBarChangeListener(new BarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                RelativeLayout selected = (RelativeLayout) selectedImageView.getParent();
                ((ImageView) selected.getChildAt(0)).setImageAlpha(progress);
                selectedImageView.setContentDescription(String.valueOf(progress));
            }
        });
        borderSeekbar.setOnSeekBarChangeListener(new BarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                selectedImageView.setImageAlpha(seekBar.getMax() - progress);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    abstract static class BarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
