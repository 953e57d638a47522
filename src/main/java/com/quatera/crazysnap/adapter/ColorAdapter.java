package com.quatera.crazysnap.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatera.crazysnap.mirrorcollage.R;

import java.util.ArrayList;

/**
 * Lists colour swatches; the selected one shows its border. Taps are caught by the caller's
 * RecyclerItemClickListener.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {

    ArrayList<Integer> colors;
    Activity activity;
    /**
     * -1 until setSelection is called: no swatch is bordered.
     */
    int selectedPosition = -1;

    public ColorAdapter(Activity activity, ArrayList<Integer> colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.swatch.setBackgroundColor(colors.get(position));
        holder.border.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Borders the swatch at position and redraws the list at once, since the caller never
     * notifies.
     */
    public void setSelection(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View swatch;
        View border;

        public ViewHolder(View itemView) {
            super(itemView);

            swatch = itemView.findViewById(R.id.imageView);
            border = itemView.findViewById(R.id.border);
        }
    }
}
