/*
 * Lists Ratio choices as rows of an icon and a title, tinting both with Const.selectedColor for
 * the selected row and Const.normalColor for the rest. The selected index is a string that starts
 * at "0", so the first ratio appears selected before selection() is ever called. An empty string
 * leaves every row in the normal color.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.model.Ratio;
import com.quatera.crazysnap.util.Const;

import java.util.ArrayList;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.ViewHolder> {

    ArrayList<Ratio> ratios;
    Activity activity;
    /**
     * Must stay empty or hold a decimal index; other text makes Integer.parseInt throw during
     * binding.
     */
    String selectedPosition = "0";

    public RatioAdapter(Activity activity,ArrayList<Ratio> ratios){
        this.ratios=ratios;
        this.activity=activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_ratio, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  final int position) {

        if (selectedPosition.equals("")) {

            // ContextCompat resolves the color resource id held in Const to an ARGB value, and
            // ImageView.setColorFilter(int) applies it in SRC_ATOP mode, recoloring the icon's
            // visible pixels.
            holder.image.setColorFilter(ContextCompat.getColor(activity, Const.normalColor));
            holder.ratioText.setTextColor(ContextCompat.getColor(activity, Const.normalColor));

        } else {

            // With selectedPosition "1", row 1 gets the selected color and rows 0, 2 and so on get
            // the normal one; both branches set a color so recycled rows never keep a previous
            // tint.
            if (position == Integer.parseInt(selectedPosition)) {

                holder.image.setColorFilter(ContextCompat.getColor(activity, Const.selectedColor));
                holder.ratioText.setTextColor(ContextCompat.getColor(activity, Const.selectedColor));

            } else {

                holder.image.setColorFilter(ContextCompat.getColor(activity, Const.normalColor));
                holder.ratioText.setTextColor(ContextCompat.getColor(activity, Const.normalColor));
            }
        }

        holder.ratioText.setText(ratios.get(position).getTitle());
        // Glide loads the image asynchronously into the same ImageView, and the color filter set
        // above stays applied to whatever image arrives.
        Glide.with(activity).load(ratios.get(position).getImage()).into(holder.image);

    }

    public void selection(String position) {

        this.selectedPosition = position;

    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView ratioText;
        LinearLayout border;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);

            ratioText=(TextView)itemView.findViewById(R.id.textRatio);
            border=(LinearLayout)itemView.findViewById(R.id.border);
            image=(ImageView)itemView.findViewById(R.id.imageView);
        }
    }
}
