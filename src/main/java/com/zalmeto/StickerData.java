package com.zalmeto;

/**
 * A sticker by its drawable name, with whether the picker has it selected.
 */
public class StickerData {
    String name;
    boolean selected;

    public StickerData(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
