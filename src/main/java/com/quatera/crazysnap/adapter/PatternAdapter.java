/*
 * Shows a list of Pattern items, each with a title, a Glide-loaded image and a border that marks
 * one selected row. The selection is held as a string index set through selection(). An empty
 * string means no row is marked, and each bind compares the row position against it.
 */
package com.quatera.crazysnap.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.model.Pattern;

import java.util.ArrayList;

public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.ViewHolder> {

    ArrayList<Pattern> patterns ;
    Activity activity;
    /**
     * Empty means nothing is selected. Any other value must parse as an int, or onBindViewHolder
     * throws NumberFormatException.
     */
    String selectedPosition = "";

    public PatternAdapter(Activity activity,ArrayList<Pattern> patterns){
        this.patterns=patterns;
        this.activity=activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but not attached, since
        // RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_pattern, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (selectedPosition.equals("")) {

            holder.border.setVisibility(View.INVISIBLE);

        } else {

            // For selectedPosition "2", only row 2 shows its border and every other row hides it,
            // so a recycled holder does not keep a border from an earlier row.
            if (position == Integer.parseInt(selectedPosition)) {

                holder.border.setVisibility(View.VISIBLE);

            } else {

                holder.border.setVisibility(View.INVISIBLE);

            }

        }

        holder.title.setText(patterns.get(position).getTitle());
        Glide.with(activity).load(patterns.get(position).getImage()).into(holder.image);

    }

    /**
     * Only stores the index; rows reflect it when they are next bound.
     */
    public void selection(String position) {

        this.selectedPosition = position;

    }

    @Override
    public int getItemCount() {
        return patterns.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        RelativeLayout border;

        public ViewHolder(View itemView) {
            super(itemView);

            image=(ImageView)itemView.findViewById(R.id.imageView);
            title=(TextView)itemView.findViewById(R.id.txtTitle);
            border=(RelativeLayout)itemView.findViewById(R.id.border);
        }
    }
}
