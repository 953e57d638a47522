package com.quatera.crazysnap.util;

import android.view.View;

import com.quatera.crazysnap.mirrorcollage.R;

/**
 * Intent extra keys, panel visibilities and list tint colours of the collage screens.
 */
public class Const {
    /**
     * The same key as com.zalmeto.Const's, so the picker and the collage read one list.
     */
    public static final String imgList = com.zalmeto.Const.imgList;
    public static final String editedImg = "editedImg";
    /**
     * Written by PhotoEditingActivity before it returns: the edited file, or null when none was
     * written.
     */
    public static String editedImagePath;

    public static final int visibleLayout = View.VISIBLE;
    public static final int goneLayout = View.GONE;

    /**
     * Colour resource ids, read through ContextCompat.getColor.
     */
    public static final int normalColor = R.color.normal_color;
    public static final int selectedColor = R.color.selected_color;
    public static final int transparentColor = android.R.color.transparent;

    /**
     * Would register this device for test ads; the ads here are stand-ins that load nothing, so
     * there is nothing to register.
     */
    public static void setFacebookTest() {
    }
}
