/*
 * Checks that RoundedCornerLayout clips its children to its corner radius. It draws a 100 px
 * square layout, holding a red child that fills it, into a bitmap and reads single pixels.
 * Robolectric's native graphics mode renders real pixels, which these reads need.
 */
package com.app.mylib.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornerLayoutTest {

    @Test
    public void childrenAreClippedToTheCornerRadius() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundedCornerLayout layout = new RoundedCornerLayout(activity, null);
        View child = new View(activity);
        child.setBackgroundColor(Color.RED);
        layout.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);

        // With no radius set, the corner pixel is the child's red, so any transparency later comes
        // only from the radius.
        assertEquals(Color.RED, draw(layout).getPixel(1, 1));
        layout.setCornerRadius(30);
        Bitmap rounded = draw(layout);
        // With radius 30 the top-left arc is centred on (30, 30), and (2, 2) lies about 39.6 px
        // from it, outside the arc. The same holds for (97, 97) against (70, 70).
        assertEquals(Color.TRANSPARENT, rounded.getPixel(2, 2));
        assertEquals(Color.TRANSPARENT, rounded.getPixel(97, 97));
        // (50, 1) sits on the straight top edge between the arcs, so it keeps the child's red.
        assertEquals(Color.RED, rounded.getPixel(50, 1));
        assertEquals(Color.RED, rounded.getPixel(50, 50));
    }

    private static Bitmap draw(View view) {
        // A new ARGB_8888 bitmap starts fully transparent, so pixels the layout clips away read as
        // Color.TRANSPARENT.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
