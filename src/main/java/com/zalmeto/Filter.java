package com.zalmeto;

/**
 * A filter strip entry: its thumbnail drawable and its title.
 */
public class Filter {
    int thumb;
    String title;

    public Filter(int thumb, String title) {
        this.thumb = thumb;
        this.title = title;
    }

    public int getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }
}
