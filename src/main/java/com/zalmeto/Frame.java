/*
 * Holds a pair of ints, icon and image, for one frame choice; FrameAdapter passes the icon to
 * Glide as its load source.
 */
package com.zalmeto;

public class Frame {
    public Frame(int icon,int image) {
        this.icon = icon;
        this.image = image;

    }

    int icon;
    int image;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
