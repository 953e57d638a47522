package com.zalmeto;

import com.app.mylib.util.LibConst;

/**
 * Intent extra keys of the picker, crop, blend, overlay and save screens, and the names of the
 * flows the home screen starts the picker for.
 */
public class Const {
    public static final String imgId = "imgId";
    public static final String imgList = "imgList";
    public static final String gotoActivity = "gotoActivity";
    public static final String imgSharePath = "imgSharePath";
    /**
     * The same key as LibConst's, since the save screen reads only one of them.
     */
    public static final String INT_IMAGEPATH = LibConst.INT_IMAGEPATH;
    public static final String blendFlow = "blend";
    public static final String mirrorFlow = "mirror";
    public static final String collageFlow = "collage";
}
