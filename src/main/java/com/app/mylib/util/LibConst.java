package com.app.mylib.util;

/**
 * Intent extra keys of the save screen: the image to save and the name it is stored under.
 */
public class LibConst {
    public static final String INT_IMAGEPATH = "INT_IMAGEPATH";
    public static final String INT_STOREPATH = "INT_STOREPATH";
}
