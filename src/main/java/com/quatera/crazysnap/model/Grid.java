package com.quatera.crazysnap.model;

/**
 * A collage grid: its thumbnail, its layout, the id fetchMargins keys on, and its type (1: the
 * cells sit in LinearLayouts, so spacing becomes margins; 2: each cell has a RelativeLayout
 * wrapper, so spacing becomes padding).
 */
public class Grid {
    int image;
    int layout;
    int layoutId;
    int type;

    public Grid(int image, int layout, int layoutId, int type) {
        this.image = image;
        this.layout = layout;
        this.layoutId = layoutId;
        this.type = type;
    }

    public int getImage() {
        return image;
    }

    public int getLayout() {
        return layout;
    }

    public int getType() {
        return type;
    }
}
