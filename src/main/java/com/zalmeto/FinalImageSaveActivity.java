/*
 * onCreate does all the work once: it shows the given file, copies it through save, tells the
 * media scanner about the copy and reports where it went. Sharing sends the copy, not the
 * original, and savedFile stays null when saving failed.
 */
package com.zalmeto;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.mylib.util.LibConst;
import com.quatera.crazysnap.mirrorcollage.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import crazy.snap.Glob.Globals;

/**
 * Shows a finished image and saves it as a new file in the app's folder under the public Pictures
 * directory, named from the store name it is given; the share button sends the saved file.
 */
public class FinalImageSaveActivity extends AppCompatActivity {
    File savedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bland_activity_final_save);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_btn_selector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String imagePath = getIntent().getStringExtra(LibConst.INT_IMAGEPATH);
        String storeName = getIntent().getStringExtra(LibConst.INT_STOREPATH);
        ((ImageView) findViewById(R.id.imgFinal)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        try {
            savedFile = save(new File(imagePath), storeName);
            // The scan broadcast lets gallery apps list the new file without waiting for a rescan.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));
            Toast.makeText(this, getString(R.string.saved_to, savedFile.getAbsolutePath()), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // On failure savedFile stays null, which the share button checks.
            Toast.makeText(this, R.string.sdcard_error, Toast.LENGTH_SHORT).show();
        }
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (savedFile == null) {
                    return;
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(savedFile));
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
            }
        });
    }

    /**
     * Copies the image into the app's folder as storeName_time with the image's own extension.
     */
    static File save(File image, String storeName) throws IOException {
        // The folder is created with any missing parents; an existing directory is used as it is,
        // and a failure to create it ends the save with IOException.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Globals.Edit_Folder_name);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Can't make " + folder);
        }
        String name = image.getName();
        // Example: image img42.png with store name blend gives blend_<current millis>.png, so
        // saves made in different milliseconds get distinct names.
        File out = new File(folder, storeName + "_" + System.currentTimeMillis() + name.substring(name.lastIndexOf('.')));
        InputStream in = new FileInputStream(image);
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read signals the end with -1.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } finally {
            // Both streams close even when the copy fails partway, and the IOException then
            // reaches onCreate.
            in.close();
            os.close();
        }
        return out;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up ends only this screen; the saved copy stays.
            finish();
            return true;
        }
        return false;
    }
}
