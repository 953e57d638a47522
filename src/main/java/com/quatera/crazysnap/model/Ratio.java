package com.quatera.crazysnap.model;

/**
 * A crop ratio: its icon and its width:height label.
 */
public class Ratio {
    int image;
    String title;

    public Ratio(int image, String title) {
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
