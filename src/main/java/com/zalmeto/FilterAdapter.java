/*
 * Backs a RecyclerView list of filters, each row showing a Filter's thumbnail and title, with a
 * border marking the one selected row. The selected index is kept as a decimal string and parsed
 * at every bind. A thumbnail tap stores the new index, redraws all rows so only that row keeps its
 * border, and then tells the host activity through FilterCallback.
 */
package com.zalmeto;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatera.crazysnap.mirrorcollage.R;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    ArrayList<Filter> filters;
    Activity activity;
    /**
     * Index of the bordered row as text; it is written only from ints, so Integer.parseInt in
     * onBindViewHolder can read it, and it starts on the first row.
     */
    String selectedPosition="0";
    FilterCallback callback;

    public FilterAdapter(Activity activity, ArrayList<Filter> filters) {
        this.filters = filters;
        this.activity = activity;
        // The host activity must implement FilterCallback, or this cast throws ClassCastException
        // when the adapter is built.
        callback = (FilterCallback) activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.bland_adapter_filter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.thumbnail.setImageResource(filters.get(position).getThumb());
        holder.title.setText(filters.get(position).getTitle());

        if (position==Integer.parseInt(selectedPosition)){
            holder.border.setVisibility(View.VISIBLE);
        }else {
            holder.border.setVisibility(View.INVISIBLE);
        }

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every row is redrawn before the callback so the old border disappears; e.g.
                // tapping row 3 leaves only row 3 bordered.
                selectedPosition=String.valueOf(position);
                notifyDataSetChanged();
                callback.FilterMethod(position);
            }
        });

    }

    /**
     * Moves the border to pos and redraws the list; unlike a tap, it does not call FilterMethod.
     */
    public void setSelection(int pos){
        selectedPosition=String.valueOf(pos);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainView;
        ImageView thumbnail;
        RelativeLayout border;
        TextView title;

        public ViewHolder(View view) {
            super(view);
             thumbnail =  view.findViewById(R.id.thumbnail);
            border =  view.findViewById(R.id.border);
            title =  view.findViewById(R.id.txtTitle);
            mainView = view.findViewById(R.id.mainView);
        }
    } public interface FilterCallback{
        /**
         * Receives the index of the tapped filter row.
         */
        void FilterMethod(int position);
    }
}
