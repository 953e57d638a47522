/*
 * Sizes the drawable's bounds once to its intrinsic size, then draws it through the sticker's
 * matrix.
 */
package com.zalmeto;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A picture sticker drawn at its drawable's intrinsic size.
 */
public class DrawableSticker extends Sticker {

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // Save and restore keep the matrix off any later drawing.
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
