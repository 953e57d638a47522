package com.quatera.crazysnap.mirrorcollage.collage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.util.Const;
import com.quatera.crazysnap.util.DataBinder;
import com.zalmeto.CompressImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import crazy.snap.adapter.FilterAdapter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Filters one collage photo: started for a result with the photo's file path under
 * Const.editedImg, it shows the photo, applies the filter tapped in the strip, and on Done writes
 * the filtered photo to a new file in the cache folder, puts its path in Const.editedImagePath
 * (null if the photo could not be read or written) and returns RESULT_OK. Back returns without a
 * result.
 */
public class PhotoEditingActivity extends AppCompatActivity implements FilterAdapter.FilterCallback {

    GPUImageView gpuImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editing);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_btn_selector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        gpuImageView = (GPUImageView) findViewById(R.id.gpuImageView);
        gpuImageView.setImage(CompressImage.getCompressedBitmap(getIntent().getStringExtra(Const.editedImg)));

        RecyclerView filterList = (RecyclerView) findViewById(R.id.recyclerViewFilter);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterList.setAdapter(new FilterAdapter(this, DataBinder.fetchFilters()));
    }

    @Override
    public void FilterMethod(int position) {
        gpuImageView.setFilter(DataBinder.applyFilter(position, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.menu_done) {
            Const.editedImagePath = save(gpuImageView.getGPUImage().getBitmapWithFilterApplied());
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return false;
    }

    private String save(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(getCacheDir(), "edited_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
