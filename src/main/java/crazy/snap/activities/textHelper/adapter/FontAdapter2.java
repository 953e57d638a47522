/*
 * Works like FontAdapter1 but uses its own cell layout and sets each label's text to the editor's
 * current text, so every row previews that text in its own font. It reuses
 * FontAdapter1.FontViewHolder for the cached child views. As before, the context must be an
 * Activity, and subTexts must be at least as long as fontPaths.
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

import com.quatera.crazysnap.mirrorcollage.collage.CollageActivity;

import java.util.ArrayList;

public class FontAdapter2 extends BaseAdapter {
    Context context;
    private LayoutInflater inflater = null;
    String[] fontPaths;
    private int selectedPosition = 0;
    private ArrayList<String> subTexts = new ArrayList<>();

    public FontAdapter2(Context context, String[] fontPaths, ArrayList<String> subTexts) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontAdapter1.FontViewHolder holder;
        if (convertView == null) {
            // The snap_item_font_2 layout must contain the same img_grid_item and sub_font ids
            // that the holder looks up.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.snap_item_font_2, parent, false);
            holder = new FontAdapter1.FontViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.img_grid_item);
            holder.subLabel = (TextView) convertView.findViewById(R.id.sub_font);
            convertView.setTag(holder);
        } else {
            holder = (FontAdapter1.FontViewHolder) convertView.getTag();
        }
        holder.typeface = Typeface.createFromAsset(context.getAssets(), fontPaths[position]);
        // The static CollageActivity.currentText is read at bind time, so a change to it
        // shows only in cells that are bound again.
        holder.label.setText(CollageActivity.currentText);
        holder.label.setTypeface(holder.typeface);
        holder.subLabel.setText(subTexts.get(position));
        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
