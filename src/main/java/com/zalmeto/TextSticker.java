package com.zalmeto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text sticker: the text centred in a box whose size is the intrinsic size of its background
 * drawable, in the largest size at which it fits the box without breaking a word.
 */
public class TextSticker extends Sticker {
    final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    final float padding, minTextSize;
    String text = "";

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        padding = 8 * density;
        minTextSize = 6 * density;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(24 * density);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    /**
     * Sets the font and fits the text again, since glyph widths differ from font to font.
     */
    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        resizeText();
    }

    /**
     * A shadow of the given blur radius in pixels, offset 2 px down and right; radius 0 removes it.
     */
    public void setTextShadowColor(int radius, int color) {
        textPaint.setShadowLayer(radius, 2, 2, color);
    }

    /**
     * Picks the largest text size, from the box's inner height down to the minimum, at which the
     * wrapped text fits the box's inner height and its longest word fits the inner width.
     */
    public void resizeText() {
        float width = getWidth() - 2 * padding, height = getHeight() - 2 * padding;
        float size = height;
        for (; size > minTextSize; size--) {
            textPaint.setTextSize(size);
            if (fits(width, height)) {
                break;
            }
        }
        textPaint.setTextSize(Math.max(size, minTextSize));
    }

    private boolean fits(float width, float height) {
        for (String word : text.split("\\s+")) {
            if (textPaint.measureText(word) > width) {
                return false;
            }
        }
        return layout((int) width).getHeight() <= height;
    }

    private StaticLayout layout(int width) {
        return new StaticLayout(text, textPaint, Math.max(1, width), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        StaticLayout layout = layout((int) (getWidth() - 2 * padding));
        canvas.translate(padding, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
