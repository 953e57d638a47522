/*
 * Maps a display name to its font file by its position in two parallel arrays, creating each
 * Typeface on first request and reusing it after that.
 */
package com.zalmeto;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The text tool's fonts by display name, each loaded once from assets/fonts; an unknown name
 * gives the default typeface.
 */
public class FontProvider {
    /**
     * NAMES and FILES must keep the same length and order; the name at index i goes with the file
     * at index i.
     */
    static final String[] NAMES = {"Light", "Serif", "Serif Italic", "Condensed", "Mono", "Mono Bold"};
    static final String[] FILES = {"RobotoLight.ttf", "DejaVuSerif.ttf", "DejaVuSerif-BoldItalic.ttf", "DejaVuSerifCondensed.ttf", "DejaVuSansMono.ttf", "DejaVuSansMono-BoldOblique.ttf"};
    final Resources resources;
    final HashMap<String, Typeface> typefaces = new HashMap<>();

    public FontProvider(Resources resources) {
        this.resources = resources;
    }

    /**
     * A fixed-size list over NAMES: it can't grow or shrink.
     */
    public List<String> getFontNames() {
        return Arrays.asList(NAMES);
    }

    public Typeface getTypeface(String name) {
        int index = getFontNames().indexOf(name);
        if (index < 0) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(resources.getAssets(), "fonts/" + FILES[index]);
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
