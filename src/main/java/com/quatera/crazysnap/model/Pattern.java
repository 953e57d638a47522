package com.quatera.crazysnap.model;

/**
 * A background pattern group: its thumbnail and its title.
 */
public class Pattern {
    int image;
    String title;

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
