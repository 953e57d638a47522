/*
 * Hosts the mirror editor: a layout fragment in the mirror container, with a frame image and an
 * effect image shown over it, each chosen from its own list. Choosing a layout swaps the fragment,
 * which is created by reflection from LAYOUTS. Choosing a frame or an effect only changes the
 * drawable of an ImageView. Done renders the capture view to a file through
 * CompressImage.tempImage, then hands that path and a save name to FinalImageSaveActivity. The
 * screen opens on layout 0 and effect 0.
 */
package com.quatera.crazysnap.mirrorcollage.mirror;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.mylib.util.LibConst;
import com.quatera.crazysnap.adapter.ThreeDEffectAdapter;
import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.model.ThreeDEffect;
import com.quatera.crazysnap.util.DataBinder;
import com.quatera.crazysnap.util.RecyclerItemClickListener;
import com.zalmeto.CompressImage;
import com.zalmeto.FinalImageSaveActivity;
import com.zalmeto.Frame;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import crazy.snap.adapter.FrameAdapter;
import crazy.snap.adapter.HLCollageAdpter;
import crazy.snap.fragment.Collage_1;
import crazy.snap.fragment.Collage_10;
import crazy.snap.fragment.Collage_12;
import crazy.snap.fragment.Collage_13;
import crazy.snap.fragment.Collage_14;
import crazy.snap.fragment.Collage_2;
import crazy.snap.fragment.Collage_3;
import crazy.snap.fragment.Collage_4;
import crazy.snap.fragment.Collage_5;

/**
 * The mirror screen: MainActivity.bitmap in one of the mirror layouts, picked from a list of
 * thumbnails, with a frame and a 3D effect laid over it. Done saves the three together.
 */
public class MirrorActivity extends AppCompatActivity implements ThreeDEffectAdapter.ThreeDCallback {
    /**
     * Layout positions index both this array and THUMBS, so the two must keep the same length and
     * order. Each class is created through its no-argument constructor.
     */
    static final Class[] LAYOUTS = {Collage_1.class, Collage_2.class, Collage_3.class, Collage_4.class, Collage_5.class,
            Collage_10.class, Collage_12.class, Collage_13.class, Collage_14.class};
    /**
     * Thumbnails in the same order as LAYOUTS; the layout list is built from a copy of this array.
     */
    static final Integer[] THUMBS = {R.drawable.collage_thumb_1, R.drawable.collage_thumb_2, R.drawable.collage_thumb_3,
            R.drawable.collage_thumb_4, R.drawable.collage_thumb_5, R.drawable.collage_thumb_10, R.drawable.collage_thumb_12,
            R.drawable.collage_thumb_13, R.drawable.collage_thumb_14};
    /**
     * Filled when the activity object is constructed, before onCreate; effect positions index this
     * list.
     */
    ArrayList<ThreeDEffect> effects = DataBinder.fetch3dData();
    /**
     * Row 0 of the frame list stands for no frame, as the tap handler below shows.
     */
    ArrayList<Frame> frames = DataBinder.fetchMirrorFrame();
    ImageView frameImage, effectImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_btn_selector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        frameImage = (ImageView) findViewById(R.id.mirrorFrame);
        effectImage = (ImageView) findViewById(R.id.mirrorEffect);
        // Opens on LAYOUTS[0] before the layout list is wired.
        showLayout(0);

        final HLCollageAdpter layoutAdapter = new HLCollageAdpter(this, new ArrayList<>(Arrays.asList(THUMBS)));
        GridView layoutList = (GridView) findViewById(R.id.layoutList);
        layoutList.setAdapter(layoutAdapter);
        layoutList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped position to the adapter, and the notify redraws every row so
                // the mark follows the tap.
                layoutAdapter.background(position);
                layoutAdapter.notifyDataSetChanged();
                showLayout(position);
            }
        });

        final FrameAdapter frameAdapter = new FrameAdapter(this, frames);
        RecyclerView frameList = (RecyclerView) findViewById(R.id.frameList);
        frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameList.setAdapter(frameAdapter);
        frameList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter takes the selection as a string: position 3 is passed as "3".
                frameAdapter.selection(String.valueOf(position));
                frameAdapter.notifyDataSetChanged();
                // Position 0 clears the frame instead of loading frames.get(0), so that entry's
                // image is never drawn.
                if (position == 0) {
                    frameImage.setImageDrawable(null);
                } else {
                    frameImage.setImageResource(frames.get(position).getImage());
                }
            }
        }));

        RecyclerView effectList = (RecyclerView) findViewById(R.id.effectList);
        effectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectList.setAdapter(new ThreeDEffectAdapter(this, effects));
        // The effect list marks row 0 as chosen, so its effect is drawn from the start.
        ThreeDMethod(0);
    }

    void showLayout(int position) {
        try {
            // replace removes the previous layout fragment, so the container holds one layout at a
            // time; commit is asynchronous, so the new layout appears on a later frame.
            getFragmentManager().beginTransaction().replace(R.id.mirrorContainer, (Fragment) LAYOUTS[position].newInstance()).commit();
        } catch (Exception e) {
            // A layout class that cannot be created stops the screen with an unchecked exception
            // rather than leaving the container empty.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void ThreeDMethod(int position) {
        // The ThreeDCallback hook: it sets the overlay to the shape drawable of the effect at that
        // position.
        effectImage.setImageResource(effects.get(position).getShape());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            // tempImage writes the capture view to a file, and that file's absolute path is what
            // the save screen receives.
            File capture = CompressImage.tempImage(getApplicationContext(), findViewById(R.id.mirrorCapture));
            Intent intent = new Intent(this, FinalImageSaveActivity.class);
            intent.putExtra(LibConst.INT_IMAGEPATH, capture.getAbsolutePath());
            // The save screen stores the result under this string resource's name.
            intent.putExtra(LibConst.INT_STOREPATH, getString(R.string.save_image_name_4));
            startActivity(intent);
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow finishes the screen without saving anything.
            finish();
            return true;
        }
        // Returning false leaves any other menu items to other handlers.
        return false;
    }
}
