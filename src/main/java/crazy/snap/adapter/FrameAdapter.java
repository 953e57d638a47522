/*
 * Binds Frame items into RecyclerView cells, where position 0 is a "none" cell with a label on a
 * white background and every other position loads its frame icon through Glide. A string index
 * marks the selected cell, and an empty string means no cell is bordered. selection only stores
 * the index without notifying the adapter, so borders change when cells are next bound.
 */
package crazy.snap.adapter;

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
import com.zalmeto.Frame;

import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {

    ArrayList<Frame> frames;
    Activity activity;
    String selectedIndex = "0";

    public FrameAdapter(Activity activity, ArrayList<Frame> frames){
        this.frames = frames;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.snap_adapter_frame,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // An empty string hides every border; any other value must parse as an integer, or
        // parseInt throws NumberFormatException.
        if(selectedIndex.equals("")){
            holder.border.setVisibility(View.INVISIBLE);
        }
        else{
            if (position == Integer.parseInt(selectedIndex)){
                holder.border.setVisibility(View.VISIBLE);
            }
            else {
                holder.border.setVisibility(View.INVISIBLE);
            }

        }

        // This holder will not go back to the recycled pool, so scrolling inflates new cells
        // instead of reusing ones already bound.
        holder.setIsRecyclable(false);

        // Position 0 never reads an icon, so the first Frame's icon is not shown.
        if(position == 0){
            holder.noneLabel.setVisibility(View.VISIBLE);
            holder.image.setBackgroundColor(Color.WHITE);
        }
        else{
            holder.noneLabel.setVisibility(View.GONE);
            // The icon is wrapped in an Integer so that Glide loads it as a drawable resource ID.
            Glide
                    .with(activity)
                    .load(Integer.valueOf(frames.get(position).getIcon()))
                    .into(holder.image);
        }
    }

    /**
     * For example, selection("") clears all borders and selection("2") borders the third cell,
     * once cells are rebound.
     */
    public void selection(String index){
        selectedIndex = index;
    }

    @Override
    public int getItemCount() {
        return this.frames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        RelativeLayout border;
        TextView noneLabel;

        public ViewHolder(View view){
            super(view);

            image = (ImageView)view.findViewById(R.id.imageView);
            border = (RelativeLayout)view.findViewById(R.id.border);
            noneLabel = (TextView)view.findViewById(R.id.txtNone);

        }

    }
}
