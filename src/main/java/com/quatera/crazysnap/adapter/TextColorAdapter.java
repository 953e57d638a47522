/*
 * Supplies color swatches to an AdapterView, one ImageView per entry in colors, with a border
 * image shown on the selected swatch. The style chosen at construction decides how each entry is
 * used: with style 1 it is a color value that tints a stroked rectangle, and with any other style
 * it is a drawable resource id shown directly. setSelection records the index and asks the view to
 * redraw.
 */
package com.quatera.crazysnap.adapter;

import android.app.Activity;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quatera.crazysnap.mirrorcollage.R;

import java.util.ArrayList;

public class TextColorAdapter extends BaseAdapter {

    String selectedPosition = "";
    int style;
    ArrayList<Integer> colors;
    private Activity context;

    public TextColorAdapter(Activity context, ArrayList<Integer> colors, int style) {

        this.context = context;
        this.colors = colors;
        this.style = style;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself rather than the color, so getItem(4) is 4.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rowView = inflater.inflate(R.layout.adapter_text_color, null, false);

        final Holder holder = new Holder();

        holder.colorImage = (ImageView) rowView.findViewById(R.id.imageView);
        holder.border = (ImageView) rowView.findViewById(R.id.border);

        if (selectedPosition.equals("")) {

            holder.border.setVisibility(View.GONE);

        } else {

            // Compares as strings, so nothing is parsed here, and a non-empty selection that
            // matches no position simply hides every border; GONE also removes the border from
            // layout.
            if (selectedPosition.equals(String.valueOf(position))) {

                holder.border.setVisibility(View.VISIBLE);

            } else {

                holder.border.setVisibility(View.GONE);

            }
        }

        if (style == 1) {

            Drawable drawable = context.getResources().
                    getDrawable(R.drawable.stroke_rect);
            // The color is both the multiply and the add term, so each channel becomes
            // channel*color/255 + color, capped at 255: black pixels take exactly the color, and
            // white ones get each color channel doubled and capped.
            drawable.setColorFilter(new LightingColorFilter(colors.get(position), colors.get(position)));
            holder.colorImage.setImageDrawable(drawable);

        } else {

            holder.colorImage.setImageResource(colors.get(position));

        }


        return rowView;
    }

    public void setSelection(int position) {

        selectedPosition = String.valueOf(position);

        // notifyDataSetChanged makes the AdapterView call getView again, so the border moves to
        // the new swatch.
        notifyDataSetChanged();

    }

    public class Holder {

        ImageView colorImage, border;
    }

}
