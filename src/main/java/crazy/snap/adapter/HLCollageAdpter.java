/*
 * Supplies cells for a list of Integer image resources loaded by Glide, and highlights the one
 * cell whose position equals selectedPosition with a bordered background. background(int) sets
 * that position. convertView is reused when given, but the child views are looked up again on each
 * call, and the fields keep the most recently bound ones.
 */
package crazy.snap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatera.crazysnap.mirrorcollage.R;

import java.util.ArrayList;

public class HLCollageAdpter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    /**
     * Defaults to 0, so the first cell is highlighted until background is called; a value outside
     * 0..getCount()-1 highlights nothing.
     */
    private int selectedPosition;
    TextView positionText;
    private LinearLayout mainLayout;
    /**
     * Only stores the position; the highlight moves when the cells are next drawn.
     */
    public void background(int value) {
        selectedPosition = value;
    }
    ArrayList<Integer> items;
    ImageView imageView;

    public HLCollageAdpter(Context context, ArrayList<Integer> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated with a null parent, so the inflater does not apply the layout params of the
            // XML root.
            convertView = inflater.inflate(R.layout.item_collage1, null);
        }
        // No holder is cached in a tag, so each call repeats the three lookups.
        imageView = (ImageView) convertView.findViewById(R.id.imageitem);
        mainLayout = (LinearLayout) convertView.findViewById(R.id.fl_Main);
        positionText = (TextView) convertView.findViewById(R.id.tv_pos);

        Glide
                .with(context)
                .load(items.get(position))
                .into(imageView);

        System.gc();

        // The position text is written and then hidden, so the cell carries it but never shows it.
        positionText.setText("" + position);
        positionText.setVisibility(View.GONE);

        if (selectedPosition == position) {
            mainLayout.setBackgroundResource(R.drawable.rectangle_border1);//For highlighting selected image
        } else {
            // Resource 0 removes the background, which a recycled cell needs if it was highlighted
            // before.
            mainLayout.setBackgroundResource(0);//Removing the background
        }

        return convertView;
    }
}
