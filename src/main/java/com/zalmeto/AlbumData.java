package com.zalmeto;

/**
 * An album row of the picker: its name, the path of its cover image, its bucket id and its image
 * count, the count kept as the text the row shows.
 */
public class AlbumData extends MyAlbum {
    public AlbumData(String name, String coverPath, int bucketId, String count) {
        super(name, coverPath, bucketId, Integer.parseInt(count));
    }

    public String getCover() {
        return getPath();
    }

    public String getCount() {
        return String.valueOf(getTotal());
    }
}
