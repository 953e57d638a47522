/*
 * Lets the user pick photos from the device media store in two stages. First it shows a list of
 * albums (buckets), each with a cover and a count. Tapping an album shows that album's images in a
 * grid, and each tap on a grid cell appends the image path to a horizontal strip of selected
 * images. The counter text also holds state: once it reads the "done" string, further picks are
 * refused, and tapping it opens CollageActivity with all selected paths in the collage flow, or
 * else InitialCropActivity with the first selected path. onCreate must
 * run initViews before loadAlbums and setListeners, because both use the views bound there. The
 * inner adapters read and change the outer fields selectedCount, maxImages and counterText
 * directly.
 */
package com.zalmeto;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.mirrorcollage.collage.CollageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class ImageSelectionActivity extends AppCompatActivity {
    ListView albumList;
    TextView titleText, counterText;
    AlbumSelectAdapter albumAdapter;
    /**
     * Album rows shown by the list adapter; loadAlbums clears and refills this same instance, and
     * the album click listener indexes it by list position.
     */
    ArrayList<AlbumData> albums = new ArrayList<>();
    /**
     * Number of picks counted by the counter; grid taps increment it, and the delete button in the
     * selected strip decrements it, so it can fall back below maxImages after reaching it.
     */
    int selectedCount = 0;
    /**
     * Backs the image grid; loadImages reads the isSelected flags of its current contents before
     * replacing them with the newly chosen album's images.
     */
    ArrayList<ImageData> images = new ArrayList<>();
    GridView imageGrid;
    /**
     * Both queries read columns by position in this array: index 0 is the bucket id, 1 the bucket
     * display name and 2 the file path, so reordering it changes what every loop reads.
     */
    private final String[] projection = new String[]{
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,};
    /**
     * Selected file paths in pick order. SelectedImageAdapter holds this same list, so its delete
     * button removes entries here too. Only index 0 is passed on to the crop screen.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Upper bound on picks, parsed from the imgId extra in initViews.
     */
    int maxImages;
    ImageSelectAdapter imageAdapter;
    RecyclerView selectedRecycler;
    LinearLayoutManager layoutManager;
    SelectedImageAdapter selectedAdapter;
    String imgIdText;
    String gotoActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bland_activity_image_selection);
        setupToolbar();
        initViews();
        // loadAlbums lowers the priority of the thread it runs on, which here is the UI thread, so
        // the priority it had is set back afterwards.
        int priority = Process.getThreadPriority(Process.myTid());
        loadAlbums();
        Process.setThreadPriority(priority);
        setListeners();
    }

    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_btn_selector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleText.setText(getResources().getString(R.string.ImageSelectionActivity_Title));
    }

    /**
     * Lists albums newest first. The query is sorted by DATE_ADDED ascending and the loop walks
     * from the last row backwards, so the first row seen for a bucket id becomes that album's
     * cover. Example: rows A(bucket 5), B(bucket 7), C(bucket 5) in date order are visited as C,
     * B, A, which gives bucket 5 cover C and bucket 7 cover B; A is skipped as a repeat id. Each
     * album's count comes from a second query filtered by bucket id.
     */
    private void loadAlbums() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        final ContentResolver contentResolver = getApplicationContext().getContentResolver();
        final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String order = MediaStore.Images.Media.DATE_ADDED;
        Cursor cursor = contentResolver.query(imagesUri, projection, null, null, order);
        // A null cursor means the media store could not be queried. A non-cancelable dialog is
        // shown whose OK button finishes the activity, and the method returns before any adapter
        // is set.
        if (cursor == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ImageSelectionActivity.this);

            builder.setMessage(getResources().getString(R.string.sdcard_error));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    finish();
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                }
            });
            builder.setCancelable(false);
            builder.show();
            return;
        }

        // The row count is only an upper bound on the number of albums; it is used as the initial
        // capacity.
        ArrayList<AlbumData> buckets = new ArrayList<AlbumData>(cursor.getCount());
        HashSet<Long> albumSet = new HashSet<Long>();
        File file;
        if (cursor.moveToLast()) {
            do {
                // Thread.interrupted also clears the flag. Returning here skips the album list
                // update, so the list stays as it was.
                if (Thread.interrupted()) {
                    return;
                }
                long albumId = cursor.getLong(cursor.getColumnIndex(projection[0]));
                String albumName = cursor.getString(cursor.getColumnIndex(projection[1]));
                String albumArt = cursor.getString(cursor.getColumnIndex(projection[2]));
                if (!albumSet.contains(albumId)) {
                    file = new File(albumArt);
                    // A bucket whose newest file is missing is not added to albumSet, so an older
                    // row from the same bucket can still become its cover later in the walk.
                    if (file.exists()) {
                        String selection = MediaStore.Images.Media.BUCKET_ID + " =?";
                        // The count covers every row of this bucket, including rows whose files
                        // are gone.
                        Cursor cursorImage = getContentResolver().query(imagesUri, projection, selection, new String[]{
                                albumId + ""
                        }, order);
                        // The count is stored as a string by concatenation, and AlbumSelectAdapter
                        // later shows it in parentheses.
                        buckets.add(new AlbumData(albumName, albumArt, (int) albumId, cursorImage.getCount() + ""));
                        albumSet.add(albumId);
                        cursorImage.close();
                    }
                }
            } while (cursor.moveToPrevious());
        }
        cursor.close();

        if (albums == null)
            albums = new ArrayList<>();
        // Clearing and refilling keeps the same list instance that the click listener reads.
        albums.clear();
        albums.addAll(buckets);
        albumAdapter = new AlbumSelectAdapter(getApplicationContext(), albums);
        albumList.setAdapter(albumAdapter);

        // All rows were filtered out (for example, every file was missing), so the same finishing
        // dialog as for a null cursor is shown.
        if (albums.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ImageSelectionActivity.this);
            builder.setMessage(getResources().getString(R.string.sdcard_error));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    ImageSelectionActivity.this.finish();
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Rebuilds the grid for one album's bucket id. It first collects the ids of the current
     * images that are still on disk and marked selected. It then queries that album newest first
     * and marks the rows whose id is in that set as selected. A new ImageSelectAdapter is built
     * over the refreshed list on every call.
     */
    private void loadImages(String album) {
        HashSet<Long> selectedIds = new HashSet<>();
        if (images != null) {
            int size = images.size();
            for (int i = 0; i < size; i++) {
                ImageData image = images.get(i);
                File file = new File(image.path);
                if (file.exists() && image.isSelected) {
                    selectedIds.add(image.id);
                }
            }
        }

        final ContentResolver contentResolver = getContentResolver();
        final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String order = MediaStore.Images.Media.DATE_ADDED;
        String whereClause = MediaStore.Images.Media.BUCKET_ID + " =?";
        Cursor cursor = contentResolver.query(imagesUri, projection, whereClause, new String[]{
                album
        }, order);
        ArrayList<ImageData> buckets = new ArrayList<>(cursor.getCount());
        // The walk runs backwards over rows sorted by DATE_ADDED, so the newest image is at grid
        // position 0.
        if (cursor.moveToLast()) {
            do {
                if (Thread.interrupted()) {
                    return;
                }
                long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                String photoName = cursor.getString(cursor.getColumnIndex(projection[1]));
                String photoPath = cursor.getString(cursor.getColumnIndex(projection[2]));
                boolean isSelected = false;
                if (selectedIds.contains(id)) {
                    isSelected = true;
                }
                File file = new File(photoPath);
                // Rows whose file no longer exists are dropped, so every grid path points to an
                // existing file when the grid is built.
                if (file.exists()) {
                    buckets.add(new ImageData(id, photoName, photoPath, isSelected));
                }
            } while (cursor.moveToPrevious());
        }
        cursor.close();

        if (images == null)
            images = new ArrayList<>();
        // The same instance is kept, because the grid click listener reads images by position.
        images.clear();
        images.addAll(buckets);

        imageAdapter = new ImageSelectAdapter(getApplicationContext(), images);
        imageGrid.setAdapter(imageAdapter);
    }

    private void setListeners() {
        // A tap acts only when the counter shows the done string, that is, once the pick limit has
        // been reached. The collage gets every selected path; only the first is sent to the crop
        // screen.
        counterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (counterText.getText().equals(getResources().getString(R.string.done))) {
                    if (Const.collageFlow.equals(gotoActivity)) {
                        Intent collage = new Intent(getApplicationContext(), CollageActivity.class);
                        collage.putStringArrayListExtra(com.quatera.crazysnap.util.Const.imgList, selectedPaths);
                        startActivity(collage);
                        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        return;
                    }
                    Intent intent = new Intent(getApplicationContext(), InitialCropActivity.class);
                    intent.putExtra(Const.imgList, selectedPaths.get(0));
                    intent.putExtra(Const.gotoActivity, gotoActivity);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

                } else
                    return;
            }
        });

        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Hiding the album list reveals the grid; onBackPressed makes the list visible
                // again. The position indexes albums directly, because the list adapter wraps that
                // same list.
                albumList.setVisibility(View.GONE);
                loadImages(albums.get(position).getId() + "");
            }
        });

        // There are three cases. If the counter already shows done, the tap is refused with a
        // toast. If this pick reaches the limit (selectedCount == maxImages - 1), the counter
        // switches to done. Otherwise it shows "n/max". Example with maxImages 3: the first two
        // picks show "1/3" and "2/3", the third shows done, and a fourth is refused. With
        // maxImages 1, the first pick goes straight to done.
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (counterText.getText().equals(getResources().getString(R.string.done))) {
                    Toast.makeText(getApplicationContext(), "Can't select more than" + maxImages + " image", Toast.LENGTH_SHORT).show();
                    return;
                } else if (selectedCount == maxImages - 1) {
                    selectedCount++;
                    counterText.setText(getResources().getString(R.string.done));
                } else {
                    selectedCount++;
                    counterText.setText(selectedCount + "/" + maxImages);
                }
                // The path is appended without checking for repeats, so tapping one image twice
                // adds it twice.
                selectedPaths.add(images.get(position).path);
                // The strip adapter is created on the first pick and later picks only notify it,
                // since it wraps selectedPaths itself. If deletes empty the list, the next pick
                // makes size 1 again and a new adapter is built.
                if (selectedPaths.size() == 1) {
                    selectedAdapter = new SelectedImageAdapter(getApplicationContext(), selectedPaths);
                    selectedRecycler.setAdapter(selectedAdapter);

                } else {
                    selectedAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void initViews() {
        // Requires intent extras whose imgId value is a decimal integer string; otherwise parseInt
        // throws NumberFormatException and onCreate fails.
        maxImages = Integer.parseInt(getIntent().getExtras().getString(Const.imgId));
        imgIdText = getIntent().getExtras().getString(Const.imgId);
        gotoActivity = getIntent().getExtras().getString(Const.gotoActivity);
        counterText = (TextView) findViewById(R.id.txtTotalImg);
        imageGrid = (GridView) findViewById(R.id.gridView);
        albumList = (ListView) findViewById(R.id.listView);
        selectedRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        // The selected strip scrolls horizontally and is not reversed, so the newest pick sits at
        // the right end.
        layoutManager = new LinearLayoutManager(ImageSelectionActivity.this, LinearLayoutManager.HORIZONTAL, false);
        selectedRecycler.setLayoutManager(layoutManager);
        // The counter starts as "0/max", e.g. "0/4".
        counterText.setText(selectedCount + "/" + maxImages);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed, so the toolbar arrow and the system back button behave
        // the same. Other items return false so that other handlers can process them.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The album list's visibility decides between finishing with the slide-right animation
        // and showing the album list again. Any exception thrown here is caught and turned into a
        // toast.
        try {
            if (albumList.getVisibility() == View.VISIBLE) {
                finish();
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
            } else {
                titleText.setText(getResources().getString(R.string.album));
                albumList.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Select Image", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Adapter for the album ListView. getItem and getItemId both return the position, so callers
     * index the backing list themselves.
     */
    public class AlbumSelectAdapter extends BaseAdapter {

        Context context;
        ArrayList<AlbumData> albums;

        public AlbumSelectAdapter(Context c, ArrayList<AlbumData> albums) {
            this.albums = albums;
            context = c;
        }

        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the passed-in view is ignored, so rows are
            // never reused; Holder only groups the lookups within this call.
            view = LayoutInflater.from(context).inflate(R.layout.bland_adapter_album_select, viewGroup, false);
            Holder holder = new Holder();
            holder.cover = (ImageView) view.findViewById(R.id.album_img);
            holder.name = (TextView) view.findViewById(R.id.album_name);
            holder.count = (TextView) view.findViewById(R.id.album_total);
            holder.name.setText(albums.get(position).getName());
            // Glide loads the cover from its file path and shows the placeholder drawable until
            // the load completes.
            Glide.with(context).load(albums.get(position).getCover()).placeholder(R.drawable.placeholder).into(holder.cover);
            // Shows the count string in parentheses, e.g. "(12)".
            holder.count.setText("(" + albums.get(position).getCount() + ")");
            return view;
        }

        public class Holder {
            ImageView cover;
            TextView name;
            TextView count;

        }

    }

    /**
     * Adapter for the image grid, showing one Glide-loaded thumbnail per ImageData path. Like the
     * album adapter, it inflates a new cell for every position.
     */
    public class ImageSelectAdapter extends BaseAdapter {

        Context context;
        ArrayList<ImageData> images;

        public ImageSelectAdapter(Context c, ArrayList<ImageData> images) {
            this.images = images;
            context = c;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(context).inflate(R.layout.bland_adapter_image_select, viewGroup, false);
            Holder holder = new Holder();
            holder.imageView = (ImageView) view.findViewById(R.id.imageView);
            Glide.with(context).load(images.get(position).path).placeholder(R.drawable.placeholder).into(holder.imageView);
            return view;
        }

        public class Holder {
            ImageView imageView;

        }

    }

    /**
     * Adapter for the horizontal strip of selected images. It wraps the activity's selectedPaths
     * list itself, not a copy.
     */
    public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.ViewHolder> {
        ArrayList<String> paths;
        Context context;

        public SelectedImageAdapter(Context context, ArrayList<String> paths) {
            this.paths = paths;
            this.context = context;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.bland_adapter_selected_image, parent, false));

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            Glide.with(context).load(paths.get(position)).placeholder(R.drawable.placeholder).into(holder.image);
            // Delete removes the path, refreshes the strip and rewrites the counter as "n/max".
            // This also moves the counter out of the done state, so picks are accepted again.
            // Example: maxImages 3 and done after three picks; one delete gives "2/3".
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position was captured at bind time. notifyDataSetChanged rebinds the
                    // remaining rows, so each gets a listener with its new position.
                    paths.remove(position);
                    notifyDataSetChanged();
                    selectedCount--;
                    counterText.setText(selectedCount + "/" + maxImages);
                }
            });

        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            RelativeLayout deleteButton;

            public ViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.imageView);
                deleteButton = (RelativeLayout) itemView.findViewById(R.id.delete_img);

            }


        }
    }
}
