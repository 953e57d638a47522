/*
 * Lets the user pick up to nine stickers from ten categories shown in a grid, with a navigation
 * drawer switching between categories. The selection lives in the static
 * Glob_Sticker.SelectedSticker list, so it survives category switches, and the counter starts from
 * whatever that list already holds. Done returns only RESULT_OK; a caller has to read the shared
 * list. onCreate builds the grid before the drawer and then opens the drawer.
 */
package crazy.snap.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatera.crazysnap.mirrorcollage.R;

import crazy.snap.adapter.MultipleStickerAdapter;
import crazy.snap.model.StickerModel;
import crazy.snap.sticker_text.Glob_Sticker;

public class AddStickerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private ImageView doneButton;
    private RelativeLayout drawerOpenButton;
    private TextView selectionText;

    private DrawerLayout drawerLayout;
    private GridView stickerGrid;

    private MultipleStickerAdapter stickerAdapter;

    private void setupDrawer() {

        drawerOpenButton = findViewById(R.id.iv_Drawer_Open);
        // The listener reads drawerLayout only when tapped, so assigning that field a few lines
        // later works as long as setup finishes before any tap.
        drawerOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // Passing null removes the tint, so menu icons keep their own colors.
        navigationView.setItemIconTintList(null);

        navigationView.setNavigationItemSelectedListener(this);
    }

    private void bindStickerAdapter() {
        // A fresh adapter is built on each call over the current Glob_Sticker.stickerList, which
        // is why every setStickers call below is followed by this.
        stickerAdapter = new MultipleStickerAdapter(AddStickerActivity.this, Glob_Sticker.stickerList);
        stickerGrid.setAdapter(stickerAdapter);
    }

    private void setupStickerGrid() {

        // Lists are prepared and the first category loaded before the grid is bound, so the
        // adapter has data from the start.
        Glob_Sticker.setLists();
        Glob_Sticker.setStickers(Glob_Sticker.List1);

        stickerGrid = (GridView) findViewById(R.id.gridStickerList);
        bindStickerAdapter();
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same stickerList the adapter was built on, so tapped
                // cell and model stay in step.
                StickerModel stickerModel = Glob_Sticker.stickerList.get(position);
                if (stickerModel.isSelected()) {
                    stickerModel.setSelected(false);
                    Glob_Sticker.SelectedSticker.remove(stickerModel);
                } else {
                    // The cap is checked only when adding, so deselecting works at any count. With
                    // 9 selected, tapping a tenth shows the toast and leaves it unselected, while
                    // tapping a selected one drops the count to 8.
                    if (Glob_Sticker.SelectedSticker.size() == 9) {
                        Toast.makeText(getApplicationContext(), "Can't select more then 9 stickers", Toast.LENGTH_SHORT).show();
                    } else {
                        stickerModel.setSelected(true);
                        Glob_Sticker.SelectedSticker.add(stickerModel);
                    }
                }
                selectionText.setText(Glob_Sticker.SelectedSticker.size() + "/9 Stickers Selected");
                // Needed so the changed selected flag is redrawn in the grid.
                stickerAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.snap_activity_add_sticker);

        selectionText = findViewById(R.id.tv_Stickers);
        selectionText.setText(Glob_Sticker.SelectedSticker.size() + "/9 Stickers Selected");

        doneButton = findViewById(R.id.iv_Done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No Intent data is attached; the selection stays in the shared list.
                AddStickerActivity.this.setResult(Activity.RESULT_OK);
                AddStickerActivity.this.finish();
            }
        });

        setupStickerGrid();
        // drawerLayout is assigned here, so this must run before the openDrawer call just below.
        setupDrawer();

        drawerLayout.openDrawer(Gravity.LEFT);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        // An id matching none of the ten categories keeps the current grid but still closes the
        // drawer.
        if (id == R.id.category1) {
            Glob_Sticker.setStickers(Glob_Sticker.List1);
            bindStickerAdapter();
        } else if (id == R.id.category2) {
            Glob_Sticker.setStickers(Glob_Sticker.List2);
            bindStickerAdapter();
        } else if (id == R.id.category3) {
            Glob_Sticker.setStickers(Glob_Sticker.List3);
            bindStickerAdapter();
        } else if (id == R.id.category4) {
            Glob_Sticker.setStickers(Glob_Sticker.List4);
            bindStickerAdapter();
        } else if (id == R.id.category5) {
            Glob_Sticker.setStickers(Glob_Sticker.List5);
            bindStickerAdapter();
        } else if (id == R.id.category6) {
            Glob_Sticker.setStickers(Glob_Sticker.List6);
            bindStickerAdapter();
        } else if (id == R.id.category7) {
            Glob_Sticker.setStickers(Glob_Sticker.List7);
            bindStickerAdapter();
        } else if (id == R.id.category8) {
            Glob_Sticker.setStickers(Glob_Sticker.List8);
            bindStickerAdapter();
        } else if (id == R.id.category9) {
            Glob_Sticker.setStickers(Glob_Sticker.List9);
            bindStickerAdapter();
        } else if (id == R.id.category10) {
            Glob_Sticker.setStickers(Glob_Sticker.List10);
            bindStickerAdapter();
        }

        // Looks up the same drawer view again instead of using the drawerLayout field.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
