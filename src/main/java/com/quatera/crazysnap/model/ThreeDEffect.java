package com.quatera.crazysnap.model;

/**
 * A 3D effect: its title, its id (its position in the list), how many parts it has (2 or 4), the
 * shape drawable laid over the photo and its thumbnail.
 */
public class ThreeDEffect {
    String title;
    int id;
    int parts;
    int shape;
    int image;

    public ThreeDEffect(String title, int id, int parts, int shape, int image) {
        this.title = title;
        this.id = id;
        this.parts = parts;
        this.shape = shape;
        this.image = image;
    }

    public int getShape() {
        return shape;
    }

    public int getImage() {
        return image;
    }
}
