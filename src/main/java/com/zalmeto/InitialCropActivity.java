/*
 * Shows one image file in a square crop view with left and right rotate buttons. The file path
 * comes from the imgList extra. Choosing the done menu item starts an asynchronous crop. The
 * completion callback stores the bitmap in the static MainActivity.mImage and opens BlendActivity,
 * or for the mirror flow in MainActivity.bitmap and opens MirrorActivity, so the bitmap is not
 * carried in the intent. Both crop listeners are registered in setupCrop
 * before setImageUriAsync starts loading, so load failures reach onSetImageUriComplete.
 * setupToolbar must run first, because setupCrop attaches click listeners to the rotate views it
 * finds.
 */
package com.zalmeto;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.quatera.crazysnap.mirrorcollage.MainActivity;
import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.mirrorcollage.mirror.MirrorActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;

public class InitialCropActivity extends AppCompatActivity implements CropImageView.OnCropImageCompleteListener, CropImageView.OnSetImageUriCompleteListener {
    CropImageView cropView;
    String imagePath;
    public static ArrayList<StickerData> stickerArrayList = new ArrayList<>();
    public static int stickerValue = 0;
    String targetActivity;
    ImageView leftRotate, rightRotate;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bland_activity_initial_crop);
        setupToolbar();
        setupCrop();

    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbarRotate);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_btn_selector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The rotate buttons live inside the toolbar layout, so they are looked up through the
        // toolbar.
        leftRotate = (ImageView) toolbar.findViewById(R.id.leftRotate);
        rightRotate = (ImageView) toolbar.findViewById(R.id.rightRotate);
    }

    private void setupCrop() {
        cropView = (CropImageView) findViewById(R.id.cropImageView);
        cropView.setOnSetImageUriCompleteListener(InitialCropActivity.this);
        cropView.setOnCropImageCompleteListener(InitialCropActivity.this);
        // Requests a 1:1 crop window; the rectangle shape and guidelines shown on touch are
        // display settings only.
        cropView.setAspectRatio(1, 1);
        cropView.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        cropView.setCropShape(CropImageView.CropShape.RECTANGLE);

        // Requires intent extras whose imgList value is a filesystem path; the path is turned into
        // a file URI for the crop view.
        imagePath = getIntent().getExtras().getString(Const.imgList);
        targetActivity = getIntent().getExtras().getString(Const.gotoActivity);
        // Loading runs asynchronously, and its success or failure arrives in
        // onSetImageUriComplete.
        cropView.setImageUriAsync(Uri.fromFile(new File(imagePath)));

        leftRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap rotates by a quarter turn: -90 turns left, 90 turns right.
                cropView.rotateImage(-90);
            }
        });
        rightRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.rotateImage(90);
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
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_done:
                // The crop result is delivered later to onCropImageComplete; this call does
                // nothing else.
                cropView.getCroppedImageAsync();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        InitialCropActivity.this.finish();
        super.onBackPressed();
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // On a crop error the method does nothing, so the user stays on the crop screen. On
        // success the screen finishes, so going back from BlendActivity skips it.
        if (result.getError() == null && Const.mirrorFlow.equals(targetActivity)) {
            MainActivity.bitmap = result.getBitmap();
            startActivity(new Intent(getApplicationContext(), MirrorActivity.class));
            finish();
        } else if (result.getError() == null) {
            MainActivity.mImage = result.getBitmap();
            Intent intent = new Intent(getApplicationContext(), BlendActivity.class);
            // BlendActivity receives the gotoActivity extra as the string "1".
            intent.putExtra(Const.gotoActivity, "1");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception e) {
        // A non-null exception means the image failed to load. A non-cancelable dialog is shown
        // whose only button finishes the screen.
        if (e != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(InitialCropActivity.this);
            builder.setMessage(getResources().getString(R.string.sdcard_error));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    InitialCropActivity.this.finish();
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }
}
