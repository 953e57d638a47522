/*
 * Holds one image's id, name, path and selection flag, and lets it travel in a Parcel through
 * CREATOR.
 */
package com.zalmeto;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageData  implements Parcelable {
    public long id;
    public String name;
    public String path;
    public boolean isSelected;

    public ImageData(long id, String name, String path,boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.isSelected = isSelected;
    }

    /**
     * CREATOR's implementation; its untyped Parcelable methods forward to the typed create and
     * createArray.
     */
    static class ImageDataCreator implements Creator {
        ImageDataCreator() {
        }

        public Object createFromParcel(Parcel parcel) {
            return create(parcel);
        }

        public Object[] newArray(int size) {
            return createArray(size);
        }

        public ImageData create(Parcel parcel) {
            return new ImageData(parcel);
        }

        public ImageData[] createArray(int size) {
            return new ImageData[size];
        }
    }

    public static final Creator<ImageData> CREATOR = new ImageDataCreator();

    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name and path in that order; isSelected is not written.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.path);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, and isSelected stays at the
     * Java default of false.
     */
    private ImageData(Parcel parcel) {
        this.id = parcel.readLong();
        this.name = parcel.readString();
        this.path = parcel.readString();
    }
}
