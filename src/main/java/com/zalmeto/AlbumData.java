package com.zalmeto;

/**
 * An album row of the picker: its name, the path of its cover image and its image count, the
 * count kept as the text the row shows.
 */
public class AlbumData extends MyAlbum {
    public AlbumData(String name, String coverPath, String count) {
        super(name, coverPath, 0, Integer.parseInt(count));
    }

    public String getCover() {
        return getPath();
    }

    public String getCount() {
        return String.valueOf(getTotal());
    }
}
