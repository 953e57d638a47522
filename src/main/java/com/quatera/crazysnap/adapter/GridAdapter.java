package com.quatera.crazysnap.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.model.Grid;

import java.util.ArrayList;

/**
 * Lists grid thumbnails; a tap borders the row, redraws the list and reports the position to the
 * hosting activity, which must implement GridCallback.
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

    ArrayList<Grid> grids;
    Activity activity;
    GridCallback callback;
    /**
     * Starts at 0, the grid a collage opens with.
     */
    int selectedPosition = 0;

    public GridAdapter(Activity activity, ArrayList<Grid> grids) {
        this.activity = activity;
        this.grids = grids;
        this.callback = (GridCallback) activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.border.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.image.setImageResource(grids.get(position).getImage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                notifyDataSetChanged();
                callback.GridMethod(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return grids.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        View border;

        public ViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.imageView);
            border = itemView.findViewById(R.id.border);
        }
    }

    /**
     * Implemented by the hosting activity to lay out the grid at the tapped position.
     */
    public interface GridCallback {

        void GridMethod(int position);

    }
}
