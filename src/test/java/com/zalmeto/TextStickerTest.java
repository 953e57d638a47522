/*
 * Checks TextSticker's automatic text sizing and its text shadow under native graphics. The
 * sticker helper gives each sticker a transparent background drawable, sets the text and then
 * calls resizeText, so the size is chosen for that text. assertFits rebuilds the wrapped layout at
 * the padded box width and checks it against the box.
 */
package com.zalmeto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;

import com.quatera.crazysnap.mirrorcollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerTest {

    static TextSticker sticker(String text) {
        Context context = RuntimeEnvironment.getApplication();
        TextSticker sticker = new TextSticker(context);
        sticker.setDrawable(context.getResources().getDrawable(R.drawable.transparent_background));
        sticker.setText(text);
        sticker.resizeText();
        return sticker;
    }

    static void assertFits(TextSticker sticker) {
        // The usable box is the sticker size less padding on each side.
        float width = sticker.getWidth() - 2 * sticker.padding, height = sticker.getHeight() - 2 * sticker.padding;
        // No single word may be wider than the box, or it would have to break mid-word.
        for (String word : sticker.getText().split(" ")) {
            assertTrue(word, sticker.textPaint.measureText(word) <= width);
        }
        // Wrapped at the box width, centred, with line spacing 1 and no extra padding, the text
        // must fit within the box height.
        assertTrue(new StaticLayout(sticker.getText(), sticker.textPaint, (int) width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false).getHeight() <= height);
    }

    @Test
    public void resizeFitsTheBoxShrinkingForLongerTextAndLongWords() {
        TextSticker shortText = sticker("Hi"), longText = sticker("A much longer line of words that has to wrap"),
                longWord = sticker("Supercalifragilisticexpialidocious");
        assertFits(shortText);
        assertFits(longText);
        assertFits(longWord);
        // Both the wrapping text and the single long word must end up smaller than the two-letter
        // text.
        assertTrue(longText.textPaint.getTextSize() < shortText.textPaint.getTextSize());
        assertTrue(longWord.textPaint.getTextSize() < shortText.textPaint.getTextSize());
    }

    @Test
    public void shadowIsDrawnWithTheGivenRadiusAndColour() {
        TextSticker sticker = sticker("Hi");
        sticker.setTextColor(Color.WHITE);
        // A blue shadow of radius 6 is drawn behind white text.
        sticker.setTextShadowColor(6, Color.BLUE);
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        boolean blue = false;
        for (int x = 0; x < bitmap.getWidth() && !blue; x++) {
            for (int y = 0; y < bitmap.getHeight() && !blue; y++) {
                int pixel = bitmap.getPixel(x, y);
                // White text pixels have full red, so a visible pixel with some blue and no red
                // can only come from the shadow.
                blue = Color.alpha(pixel) > 0 && Color.blue(pixel) > 0 && Color.red(pixel) == 0;
            }
        }
        assertTrue(blue);
    }
}
