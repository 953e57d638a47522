/*
 * Binds a list of Filter items into RecyclerView rows, each showing a thumbnail and a title, with
 * a border shown only on the selected row. The selection is kept as a string index. Tapping a
 * thumbnail updates that index, redraws every row and reports the position to the hosting activity
 * through FilterCallback. setSelection moves the highlight from outside without calling back.
 */
package crazy.snap.adapter;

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
import com.zalmeto.Filter;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    ArrayList<Filter> filters;
    Activity activity;
    /**
     * Parsed on every bind and starts at "0", so the first row is bordered until another is
     * chosen.
     */
    String selectedIndex = "0";
    FilterCallback callback;

    public FilterAdapter(Activity activity, ArrayList<Filter> filters){
        this.filters = filters;
        this.activity = activity;
        // The activity must implement FilterCallback, or this cast throws ClassCastException when
        // the adapter is built.
        callback = (FilterCallback)activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.snap_adapter_filter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.thumbnail.setImageResource(filters.get(position).getThumb());
        holder.title.setText(filters.get(position).getTitle());

        if(position == Integer.parseInt(selectedIndex)){
            holder.border.setVisibility(View.VISIBLE);
        }
        else{
            holder.border.setVisibility(View.INVISIBLE);
        }

        // The listener captures the position it was bound with, which stays correct because every
        // change goes through notifyDataSetChanged and rebinds all rows.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = String.valueOf(position);
                // All rows are redrawn before the activity is told, so the old border hides and
                // the new one shows at the same time.
                FilterAdapter.this.notifyDataSetChanged();
                callback.FilterMethod(position);
            }
        });
    }

    /**
     * Moves the border without invoking the callback; setSelection(3), for example, borders only
     * the fourth row.
     */
    public void setSelection(int position){
        selectedIndex = String.valueOf(position);
        FilterAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    public interface FilterCallback{
        void FilterMethod(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView thumbnail;
        RelativeLayout border;
        TextView title;
        LinearLayout mainView;

        public ViewHolder(View view){
            super(view);

            thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
            border = (RelativeLayout)view.findViewById(R.id.border);
            title = (TextView)view.findViewById(R.id.txtTitle);
            mainView = (LinearLayout)view.findViewById(R.id.mainView);
        }
    }
}
