/*
 * Checks FontProvider built from the app resources: each listed name loads a typeface other than
 * Typeface.DEFAULT, and a repeated lookup returns the same instance. No two names share a
 * typeface, and an unknown name falls back to the default.
 */
package com.zalmeto;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontProviderTest {

    @Test
    public void eachNameLoadsItsOwnFontOnceAndAnUnknownNameTheDefault() {
        FontProvider provider = new FontProvider(RuntimeEnvironment.getApplication().getResources());
        Set<Typeface> fonts = new HashSet<>();
        for (String name : provider.getFontNames()) {
            Typeface typeface = provider.getTypeface(name);
            assertNotSame(name, Typeface.DEFAULT, typeface);
            // assertSame (identity, not equality) proves the second lookup is served from a cache
            // rather than loaded again.
            assertSame(typeface, provider.getTypeface(name));
            fonts.add(typeface);
        }
        // If any two names mapped to one instance, the set would be smaller than the name list.
        assertEquals(provider.getFontNames().size(), fonts.size());
        assertSame(Typeface.DEFAULT, provider.getTypeface("Unknown"));
    }
}
