/*
 * Backs a RecyclerView of frame choices, loading each Frame's icon into its row with Glide, except
 * row 0, which shows a "none" label on white. The selected row is held as a string that is either
 * empty, meaning no border anywhere, or a decimal index. selection() only stores the value, so the
 * caller must refresh the list for the border to move.
 */
package com.zalmeto;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatera.crazysnap.mirrorcollage.R;

import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {

    ArrayList<Frame> frames;
    Activity activity;
    /**
     * Must be empty or parse as an int, since onBindViewHolder calls Integer.parseInt on any
     * non-empty value.
     */
    String selectedPosition="0";

    public FrameAdapter(Activity activity, ArrayList<Frame> frames) {
        this.frames = frames;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.bland_adapter_frame, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

            // An empty string hides every border; e.g. "2" shows the border only on row 2.
            if (selectedPosition.equals("")) {
                holder.border.setVisibility(View.INVISIBLE);
            }else if (position==Integer.parseInt(selectedPosition)){
                holder.border.setVisibility(View.VISIBLE);
            }else {
                holder.border.setVisibility(View.INVISIBLE);
            }

            // Marks this holder as not recyclable, so RecyclerView will not reuse it for another
            // position.
            holder.setIsRecyclable(false);

        // Row 0 is the no-frame option, so the icon of frames.get(0) is never loaded.
        if (position==0){
            holder.noneText.setVisibility(View.VISIBLE);
            holder.image.setBackgroundColor(Color.WHITE);
        }else {
            holder.noneText.setVisibility(View.GONE);
            Glide.with(activity).load(frames.get(position).getIcon()).into(holder.image);
        }

    }

    /**
     * Does not call notifyDataSetChanged; rows already drawn keep their old border until the list
     * is refreshed.
     */
    public void selection(String selection){
        this.selectedPosition=selection;
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        RelativeLayout border;
        TextView noneText;
        public ViewHolder(View view) {
            super(view);
             image =  view.findViewById(R.id.imageView);
            border =  view.findViewById(R.id.border);
            noneText =  view.findViewById(R.id.txtNone);
        }
    }
}
