/*
 * Shows one colour swatch cell per ColorModel and reuses inflated cells through a ViewHolder kept
 * in each view's tag. getView gives every cell the same width, makes the selected cell taller and
 * shows its more icon, and collapses the icon on all others. Cell 0 gets a drawable background,
 * while every other cell is filled with its model's thumb colour. setSelectedPosition only stores
 * the index, so the new sizes appear only once the host widget asks for views again.
 */
package crazy.snap.activities.textHelper.adapter;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quatera.crazysnap.mirrorcollage.R;

import crazy.snap.activities.textHelper.model.ColorModel;

import java.util.ArrayList;

public class ColorAdapter extends BaseAdapter {
    Context context;
    ArrayList<ColorModel> colors;
    private LayoutInflater inflater = null;
    /**
     * Starts at 1, so the second cell is drawn tall before any call to setSelectedPosition.
     */
    private int selectedPosition = 1;
    public ColorAdapter(Context context, ArrayList<ColorModel> colors) {
        this.context = context;
        this.colors = colors;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public static class ViewHolder {
        LinearLayout layout;
        ImageView moreIcon;
    }
    /**
     * Scales by xdpi over DENSITY_DEFAULT (160), rounding the result; for example, at an xdpi of
     * 320 an input of 50 becomes 100 px.
     */
    private int dpToPx(int dp) {
        float logicalDensity = context.getResources().getDisplayMetrics().xdpi;
        return Math.round(dp * (logicalDensity / DisplayMetrics.DENSITY_DEFAULT));
    }
    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh cell is inflated only when there is nothing to recycle, and its child lookups
        // are cached in the holder so recycled cells skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.snap_item_color, null);
            viewHolder = new ViewHolder();
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.ll_color);
            viewHolder.moreIcon = (ImageView) convertView.findViewById(R.id.iv_more);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The selected cell is 80 tall against 70 for the others, both scaled by dpToPx and given
        // weight 17. Below JELLY_BEAN neither branch runs, so a cell keeps whatever size and icon
        // state it was inflated or recycled with.
        if (position == selectedPosition) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(50), dpToPx(80), 17.0F);
                viewHolder.layout.setGravity(Gravity.CENTER);
                viewHolder.layout.setLayoutParams(layoutParams);
                viewHolder.moreIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(50), dpToPx(70), 17.0F);
                viewHolder.layout.setGravity(Gravity.CENTER);
                viewHolder.layout.setLayoutParams(layoutParams);
                viewHolder.moreIcon.setVisibility(View.GONE);
            }
        }
        // Both branches set a background, so a recycled cell never keeps the previous cell's
        // colour on JELLY_BEAN and later. Cell 0's own thumb colour is never read here.
        if (position != 0) {
            viewHolder.layout.setBackgroundColor(colors.get(position).getThumbColor());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewHolder.layout.setBackground(context.getResources().getDrawable(R.drawable.transparrent));
            }
        }
        System.gc();
        return convertView;
    }

    /**
     * Does not refresh the list itself.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
