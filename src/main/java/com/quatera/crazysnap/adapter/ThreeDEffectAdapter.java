/*
 * Lists ThreeDEffect images and lets the user pick one by tapping its row. A tap stores the row as
 * the selected index and redraws every row so that only that image carries Const.selectedColor. It
 * then reports the index to the hosting activity through ThreeDCallback. The first effect starts
 * selected because the index begins at "0".
 */
package com.quatera.crazysnap.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.model.ThreeDEffect;
import com.quatera.crazysnap.util.Const;

import java.util.ArrayList;

public class ThreeDEffectAdapter extends RecyclerView.Adapter<ThreeDEffectAdapter.ViewHolder> {

    ArrayList<ThreeDEffect> effects;
    Activity activity;
    ThreeDCallback callback;
    String selectedPosition = "0";

    public ThreeDEffectAdapter(Activity activity,ArrayList<ThreeDEffect> effects){
        this.activity=activity;
        this.effects=effects;

        // The activity must implement ThreeDCallback, or this cast throws ClassCastException when
        // the adapter is created.
        this.callback=(ThreeDCallback)activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_mirror, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (position == Integer.parseInt(selectedPosition)) {
            holder.image.setColorFilter(ContextCompat.getColor(activity, Const.selectedColor));
        } else {
            // Every row gets a filter, so a recycled holder drops the selected tint when it shows
            // another effect.
            holder.image.setColorFilter(ContextCompat.getColor(activity, Const.transparentColor));
        }
        Glide.with(activity).load(effects.get(position).getImage()).into(holder.image);
        holder.border.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is saved and a refresh requested before the callback, so the adapter's
                // state already names the new selection when the activity handles it.
                selectedPosition = String.valueOf(position);
                notifyDataSetChanged();
                callback.ThreeDMethod(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        LinearLayout border;

        public ViewHolder(View itemView) {
            super(itemView);

            image=(ImageView)itemView.findViewById(R.id.imageView);
            border=(LinearLayout)itemView.findViewById(R.id.border);
        }
    }


    /**
     * Implemented by the hosting activity; ThreeDMethod receives the tapped row's index, for
     * example 2 for the third effect.
     */
    public interface ThreeDCallback{

        public void ThreeDMethod(int position);

    }
}
