/*
 * Lists font previews: each cell's label is drawn in the typeface loaded from the asset path
 * fontPaths[position], with subTexts[position] shown beneath it. The count comes from fontPaths,
 * so subTexts must hold at least as many entries or getView throws. Cells are inflated through the
 * context cast to Activity, so the adapter must be built with an Activity. getItem returns the
 * position itself rather than a font.
 */
package crazy.snap.activities.textHelper.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatera.crazysnap.mirrorcollage.R;

import java.util.ArrayList;

public class FontAdapter1 extends BaseAdapter {
    Context context;
    private LayoutInflater inflater = null;
    String[] fontPaths;
    private int selectedPosition = 0;
    private ArrayList<String> subTexts = new ArrayList<>();

    public FontAdapter1(Context context, String[] fontPaths, ArrayList<String> subTexts) {
        this.context = context;
        this.fontPaths = fontPaths;
        this.subTexts = subTexts;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Package-private and static so that FontAdapter2 can build and read the same holder type from
     * its view tags.
     */
    static class FontViewHolder {
        TextView label;
        TextView subLabel;
        Typeface typeface;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder holder;
        if (convertView == null) {
            // Inflating with parent and false applies the list's layout params without attaching
            // the cell early.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.snap_item_font_1, parent, false);
            holder = new FontViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.img_grid_item);
            holder.subLabel = (TextView) convertView.findViewById(R.id.sub_font);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }
        // The typeface is loaded from assets again on every bind, including for recycled cells,
        // and is overwritten in the holder each time.
        holder.typeface = Typeface.createFromAsset(context.getAssets(), fontPaths[position]);
        holder.label.setTypeface(holder.typeface);
        holder.subLabel.setText(subTexts.get(position));
        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
