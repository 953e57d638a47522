/*
 * Shows sub-pattern images from an int array, one per row, and marks the row whose index matches
 * the string selection with a visible border. An empty selection, which is the initial value,
 * hides every border.
 */
package com.quatera.crazysnap.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.quatera.crazysnap.mirrorcollage.R;

public class SubPatternAdapter extends RecyclerView.Adapter<SubPatternAdapter.ViewHolder> {

    /**
     * Each entry goes to Glide.load(Integer), which treats it as a resource id; the array length
     * is the item count.
     */
    int[] subPatterns ;
    Activity activity;
    String selectedPosition = "";

    public SubPatternAdapter(Activity activity, int[] subPatterns){
        this.subPatterns=subPatterns;
        this.activity=activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_sub_pattern, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (selectedPosition.equals("")) {

            holder.border.setVisibility(View.INVISIBLE);

        } else {

            // A non-empty selection that is not a decimal int makes parseInt throw; for "0", only
            // the first image is bordered.
            if (position == Integer.parseInt(selectedPosition)) {

                holder.border.setVisibility(View.VISIBLE);

            } else {

                holder.border.setVisibility(View.INVISIBLE);

            }

        }

        Glide.with(activity).load(subPatterns[position]).into(holder.image);

    }

    public void selection(String position) {

        // Takes effect on rows only when they are rebound.
        this.selectedPosition = position;

    }

    @Override
    public int getItemCount() {
        return subPatterns.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        RelativeLayout border;

        public ViewHolder(View itemView) {
            super(itemView);

            image=(ImageView)itemView.findViewById(R.id.imageView);
            border=(RelativeLayout)itemView.findViewById(R.id.border);
        }
    }
}
