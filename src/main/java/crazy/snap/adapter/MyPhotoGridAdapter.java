/*
 * Shows photos, given as file paths, in a grid whose cells offer a fullscreen view, share and
 * delete. The path list is a static field that each constructor call replaces, so every instance
 * shares one list. Tapping the image opens a translucent fullscreen dialog, and share sends the
 * file through a chooser. Delete asks for confirmation, removes the file from storage and from the
 * list, asks the media scanner to rescan the path and refreshes the grid.
 */
package crazy.snap.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quatera.crazysnap.mirrorcollage.R;

import java.io.File;
import java.util.ArrayList;

public class MyPhotoGridAdapter extends BaseAdapter {

    Activity activity;
    /**
     * The constructor assigns the caller's list itself, not a copy, so removals made in the delete
     * handler also change the caller's list.
     */
    public static ArrayList<String> filepath = new ArrayList<String>();

    public MyPhotoGridAdapter(Activity activity, ArrayList<String> filepaths) {
        this.activity = activity;
        filepath = filepaths;
    }

    @Override
    public int getCount() {
        return filepath.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {

        PhotoHolder pHolder;

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        if (rowView == null) {

            rowView = LayoutInflater.from(this.activity).inflate(R.layout.snap_gridphoto, parent, false);

            pHolder = new PhotoHolder();
            // Each new cell is half the screen wide and the screen height divided by 2.3 tall. On
            // a 1080 by 1920 screen that is 540 by 834 pixels.
            rowView.setLayoutParams(new AbsListView.LayoutParams(screenWidth / 2, (int) (screenHeight / 2.3)));

            pHolder.icon = (ImageView) rowView.findViewById(R.id.imgIcon);
            // setClipToOutline exists only from API 21, so older devices skip clipping the image
            // to the view's outline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                pHolder.icon.setClipToOutline(true);
            }

            pHolder.deleteButton = (ImageView) rowView.findViewById(R.id.imgDelete);
            pHolder.shareButton = (ImageView) rowView.findViewById(R.id.imgShare);

            rowView.setTag(pHolder);//For binding the data on holder
        } else {
            pHolder = (PhotoHolder) rowView.getTag();
        }

        // Listeners are attached again on every bind so that a recycled cell acts on its current
        // position, which is captured as final.
        pHolder.icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap; the multiplications by 1.0 leave the size
                // unchanged, so the dialog covers the whole display.
                final Dialog fullscreenDialog = new Dialog(activity, android.R.style.Theme_Translucent);

                DisplayMetrics display = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(display);

                double HEIGHT = display.heightPixels;
                double WIDTH = display.widthPixels;

                fullscreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fullscreenDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                fullscreenDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                fullscreenDialog.setContentView(R.layout.snap_fullscreenimage);
                fullscreenDialog.getWindow().setLayout((int) (WIDTH * 1.0), (int) (HEIGHT * 1.0));
                fullscreenDialog.setCanceledOnTouchOutside(true);

                ImageView imgDisplay = (ImageView) fullscreenDialog.findViewById(R.id.imgDisplay);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imgDisplay.setClipToOutline(true);
                }

                // The stored string is given to setImageURI as a parsed Uri, while Glide and the
                // share and delete handlers use it as a file path.
                imgDisplay.setImageURI(Uri.parse(filepath.get(position)));

                fullscreenDialog.show();

            }
        });

        pHolder.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name));
                // The image is attached as a file URI built from the stored path, with the app
                // name as accompanying text.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filepath.get(position))));
                activity.startActivity(Intent.createChooser(shareIntent, "Share Image using"));

            }
        });

        pHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

                alertDialogBuilder.setMessage("Do you want to delete this photo?");

                alertDialogBuilder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The position was captured at bind time; notifyDataSetChanged below
                        // rebinds the cells, so later taps use positions in the shortened list.
                        File file = new File(filepath.get(position));
                        if (file.exists()) {
                            file.delete();
                        }

                        // The path is removed even if the file was already gone, so a missing file
                        // still disappears from the grid.
                        filepath.remove(position);

                        // Appending "" to the File gives its path string again; the broadcast asks
                        // the media scanner to update its record for the deleted path.
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file + ""))));
                        notifyDataSetChanged();

                        // Reached when the last photo is deleted, leaving an empty grid.
                        if (filepath.size() == 0) {

                            Toast.makeText(activity, "No Image Found..", Toast.LENGTH_SHORT).show();

                        }
                    }
                });

                alertDialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

        // Glide decodes the file at the path as a bitmap for the cell's icon.
        Glide
                .with(activity)
                .load(filepath.get(position))
                .asBitmap()
                .into(pHolder.icon);

        System.gc();

        return rowView;
    }

    /**
     * Holds the three views found once per inflated cell and attached with setTag.
     */
    private static class PhotoHolder {
        ImageView icon;
        ImageView shareButton;
        ImageView deleteButton;
    }
}
