package com.quatera.crazysnap.model;

/**
 * A maskable frame: its strip icon and the frame drawable.
 */
public class Mask {
    int icon;
    int frame;

    public Mask(int icon, int frame) {
        this.icon = icon;
        this.frame = frame;
    }
}
