package com.quatera.crazysnap.model;

/**
 * A mirror choice: its title, how many parts it splits the photo into (2 or 4), its orientation
 * (0 or 1), its id (its position in the list) and its thumbnail.
 */
public class Mirror {
    String title;
    int parts;
    int orientation;
    int id;
    int image;

    public Mirror(String title, int parts, int orientation, int id, int image) {
        this.title = title;
        this.parts = parts;
        this.orientation = orientation;
        this.id = id;
        this.image = image;
    }
}
