package com.quatera.crazysnap.model;

/**
 * A background pattern group: its thumbnail and its title.
 */
public class Pattern {
    int image;
    String title;

    public Pattern(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
