/*
 * Holds one swatch: either a thumb colour or a drawable, together with the text colour to apply.
 * Each constructor fills only its own source, so the drawable form leaves thumbColor at 0 and the
 * colour form leaves transImage null.
 */
package crazy.snap.activities.textHelper.model;

import android.graphics.drawable.Drawable;

public class ColorModel {
    int thumbColor;
    int textColor;
    Drawable transImage;
    /**
     * ColorAdapter reads only thumbColor, not transImage.
     */
    public ColorModel(int thumbColor, int textColor) {
        this.thumbColor = thumbColor;
        this.textColor = textColor;
    }
    public ColorModel(Drawable transImage, int textColor) {
        this.textColor = textColor;
        this.transImage = transImage;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public Drawable getTransImage() {
        return transImage;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
    }

    public void setTransImage(Drawable transImage) {
        this.transImage = transImage;
    }
}
