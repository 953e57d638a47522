package com.quatera.crazysnap.mirrorcollage;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import com.zalmeto.Const;
import com.zalmeto.ImageSelectionActivity;

import java.io.File;

import crazy.snap.Glob.Globals;
import crazy.snap.adapter.MyPhotoGridAdapter;

/**
 * The home screen: the entries that open the picker for each flow, and below them the saved works
 * listed from the app's folder under the public Pictures directory each time the screen shows.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The photo of the mirror layouts.
     */
    public static Bitmap bitmap;
    /**
     * The cropped photo that the blend screen starts from.
     */
    public static Bitmap mImage;
    GridView photoGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        photoGrid = (GridView) findViewById(R.id.gridView);
        findViewById(R.id.btnBlend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPicker("1", Const.blendFlow);
            }
        });
        findViewById(R.id.btnCollage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askPhotoCount();
            }
        });
        findViewById(R.id.btnMirror).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPicker("1", Const.mirrorFlow);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Globals.IMAGEALLARY.clear();
        Globals.listAllImages(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Globals.Edit_Folder_name));
        photoGrid.setAdapter(new MyPhotoGridAdapter(this, Globals.IMAGEALLARY));
    }

    /**
     * Asks how many photos the collage takes (1 to 9) and opens the picker for them.
     */
    void askPhotoCount() {
        final String[] counts = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};
        new AlertDialog.Builder(this).setTitle(R.string.photo_count).setItems(counts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openPicker(counts[which], Const.collageFlow);
            }
        }).show();
    }

    /**
     * Opens the picker for up to count photos; the flow names the screen the picks go on to.
     */
    void openPicker(String count, String flow) {
        Intent intent = new Intent(this, ImageSelectionActivity.class);
        intent.putExtra(Const.imgId, count);
        intent.putExtra(Const.gotoActivity, flow);
        startActivity(intent);
    }
}
