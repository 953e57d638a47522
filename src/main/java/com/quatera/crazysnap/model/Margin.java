package com.quatera.crazysnap.model;

/**
 * The insets of one grid cell: left, top, right and bottom.
 */
public class Margin {
    int left;
    int top;
    int right;
    int bottom;

    public Margin(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
