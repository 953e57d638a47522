/*
 * Supplies square grid cells for StickerModel items, each a quarter of the screen width. The
 * sticker image is loaded by Glide, and an overlay image is shown when the model reports it is
 * selected. Selection is read from each model on every bind, so changes in the list show when
 * cells are redrawn. Cells are recycled through a ViewHolder kept in the view's tag.
 */
package crazy.snap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.quatera.crazysnap.mirrorcollage.R;

import crazy.snap.model.StickerModel;

import java.util.ArrayList;

public class MultipleStickerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    ArrayList<StickerModel> stickers;
    /**
     * Read again from display metrics on each getView call, but it only sizes newly inflated
     * cells.
     */
    private int screenWidth;

    /**
     * Caches one cell's frame, sticker and overlay views; owner refers back to the adapter that
     * created it.
     */
    public class ViewHolder {
        MultipleStickerAdapter owner;
        FrameLayout mainFrame;
        ImageView stickerImage;
        ImageView selectedImage;

        public ViewHolder(MultipleStickerAdapter owner) {
            this.owner = owner;
        }
    }

    public MultipleStickerAdapter(Context context, ArrayList<StickerModel> stickers) {
        this.context = context;
        this.stickers = stickers;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return stickers.size();
    }


    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.snap_sticker_grid_item, null);
            holder = new ViewHolder(this);
            holder.mainFrame = (FrameLayout) convertView.findViewById(R.id.fl_Main);
            holder.stickerImage = (ImageView) convertView.findViewById(R.id.iv_Sticker);
            holder.selectedImage = (ImageView) convertView.findViewById(R.id.iv_Selected);
            // The size is set only at inflation, so recycled views keep it. On a screen 1080
            // pixels wide, each cell is 270 by 270.
            holder.mainFrame.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, screenWidth / 4));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The sticker id is wrapped in an Integer so that Glide loads it as a drawable resource.
        Glide
                .with(context)
                .load(Integer.valueOf(stickers.get(position).getStickerId()))
                .into(holder.stickerImage);

        // Both branches set visibility, so a recycled cell never keeps the previous sticker's
        // overlay; INVISIBLE keeps the overlay's layout space.
        if (stickers.get(position).isSelected()) {
            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectedImage.setVisibility(View.INVISIBLE);
        }

        System.gc();

        return convertView;
    }
}
