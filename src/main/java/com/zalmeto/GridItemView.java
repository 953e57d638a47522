/*
 * A grid cell view that inflates the sticker cell layout into itself and shows one sticker with a
 * background that marks whether it is selected.
 */
package com.zalmeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quatera.crazysnap.mirrorcollage.R;

public class GridItemView extends FrameLayout {
    Context context;
    ImageView stickerImage;

         public GridItemView(Context context) {
             super(context);
             LayoutInflater.from(context).inflate(R.layout.bland_adapter_sticker, this);
             // looked up after inflating so the sticker image exists
             stickerImage = getRootView().findViewById(R.id.sticker_img);
             this.context = context;
         }
         /**
          * Resolves the drawable by name, e.g. s61, loads it with Glide, then applies the
          * selection background.
          */
         public void display(String stickerName, boolean isSelected) {
             Glide.with(context).load(getResources().getIdentifier(stickerName, "drawable", context.getPackageName())).into(stickerImage);
             display(isSelected);
         }
         /**
          * Changes only the background colour, so selection can be shown again without reloading
          * the image.
          */
         public void display(boolean selected) {
             stickerImage.setBackgroundResource(selected ? R.color.Sticker_Selected_Color : R.color.Sticker_BG_Color);
         }
     }
