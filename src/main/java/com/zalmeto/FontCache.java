package com.zalmeto;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Process-wide cache so each font asset is loaded once.
 */
public class FontCache {

    private static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    /**
     * Returns the typeface from the TypefaceCache if present or a new one from
     * the given context
     *
     * @return Returns the requested typeface.
     */
    public static Typeface getTypeface(String fontname, Context context) {
        Typeface typeface = typefaceCache.get(fontname);

        // A failed load returns null and is not cached, so the next call tries the asset again.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontname);
            } catch (Exception e) {
                return null;
            }

            typefaceCache.put(fontname, typeface);
        }

        return typeface;
    }
}
