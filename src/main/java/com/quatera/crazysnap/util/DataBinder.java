/*
 * Builds the fixed option catalogs that the app's pickers read: colour swatches, image filters,
 * grid layouts with their per-cell margins, mirror and 3D entries, mask and border frames, crop
 * ratios and sticker asset paths. Every method is static and keeps no state between calls. Each
 * call builds a new list, or a new filter object, so a caller may change what it gets back without
 * affecting anyone else. Two methods feed each other. The layout id in each Grid from
 * fetchGridData is the key that fetchMargins switches on, and fetchStickers walks the folder names
 * from stickerFolderName. Only applyFilter, which decodes drawables through the Activity, and
 * fetchStickers, which lists the app's assets, read anything outside this class.
 */
package com.quatera.crazysnap.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.app.mylib.filters.IF1977Filter;
import com.app.mylib.filters.IFBrannanFilter;
import com.app.mylib.filters.IFEarlybirdFilter;
import com.app.mylib.filters.IFInkwellFilter;
import com.app.mylib.filters.IFSierraFilter;
import com.app.mylib.filters.IFToasterFilter;
import com.app.mylib.filters.IFXprollFilter;
import com.quatera.crazysnap.mirrorcollage.R;
import com.zalmeto.Filter;
import com.zalmeto.Frame;
import com.quatera.crazysnap.model.Grid;
import com.quatera.crazysnap.model.Margin;
import com.quatera.crazysnap.model.Mask;
import com.quatera.crazysnap.model.Mirror;
import com.quatera.crazysnap.model.Ratio;
import com.zalmeto.StickerData;
import com.quatera.crazysnap.model.ThreeDEffect;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

/**
 * Holds no fields and needs no instance, because every member is a static factory. Nothing is
 * cached. The colour methods parse their strings again on every call, so fetchtextStickerColor
 * parses 256 strings each time it runs. A caller that needs a list repeatedly can keep the one it
 * received, since no later call changes it.
 */
public class DataBinder {

    /**
     * Never reads the activity parameter. Each call returns a new, empty ArrayList, so a caller
     * looping over the result does nothing, and a caller calling get(0) gets an
     * IndexOutOfBoundsException. Items the caller adds stay in that caller's list only.
     */
    public static ArrayList<Integer> fetchTextPatternData(Activity activity) {

        return new ArrayList<>();
    }


    /**
     * Returns 21 opaque colours in a fixed order. The first 19 line up with the families of
     * fetchSecondaryColor, so fetchPrimaryColor().get(f) equals fetchSecondaryColor(f).get(5) for
     * every f from 0 to 18. For example, index 3 here is "#673ab7", the sixth entry of family 3.
     * Indexes 19 and 20 hold white and black, which belong to no family.
     */
    public static ArrayList<Integer> fetchPrimaryColor() {
        ArrayList<Integer> colors = new ArrayList<>();
        // Color.parseColor reads "#rrggbb" as a fully opaque ARGB int with alpha 0xff. It throws
        // IllegalArgumentException on a malformed string. Because the parsing happens at run time
        // on every call, a typo in any entry shows up as an exception the first time this method
        // runs, not when the code is built.
        colors.add(Color.parseColor("#f44336"));
        colors.add(Color.parseColor("#e91e63"));
        colors.add(Color.parseColor("#9c27b0"));
        colors.add(Color.parseColor("#673ab7"));
        colors.add(Color.parseColor("#3f51b5"));
        colors.add(Color.parseColor("#2196f3"));
        colors.add(Color.parseColor("#03a9f4"));
        colors.add(Color.parseColor("#00bcd4"));
        colors.add(Color.parseColor("#009688"));
        colors.add(Color.parseColor("#4caf50"));
        colors.add(Color.parseColor("#8bc34a"));
        colors.add(Color.parseColor("#cddc39"));
        colors.add(Color.parseColor("#ffeb3b"));
        colors.add(Color.parseColor("#ffc107"));
        colors.add(Color.parseColor("#ff9800"));
        colors.add(Color.parseColor("#ff5722"));
        colors.add(Color.parseColor("#795548"));
        colors.add(Color.parseColor("#9e9e9e"));
        colors.add(Color.parseColor("#607d8b"));
        // White parses to 0xFFFFFFFF, which is -1 as a Java int. Code that uses -1 to mean "no
        // colour" would mistake this entry for that marker.
        colors.add(Color.parseColor("#ffffff"));
        // Black parses to 0xFF000000, which is -16777216 and not 0, because the alpha byte is set.
        // A test against 0 does not detect it. Passing 19 or 20, the positions of white and black,
        // to fetchSecondaryColor matches no case and returns an empty list.
        colors.add(Color.parseColor("#000000"));
        // The list always has 21 entries, so valid indexes run from 0 to 20. Adding or reordering
        // entries here breaks the index match with fetchSecondaryColor's families.
        return colors;
    }


    /**
     * Returns 256 colours as one flat list. Index 0 is white and index 1 is black, then families 0
     * to 18 follow in the same order and with the same values as fetchSecondaryColor. Family f
     * therefore starts at 2 + 14 * f for f up to 16; family 17 starts at 236 and family 18 at 246.
     * Example: family 5 starts at 2 + 70 = 72, and its sixth shade "#2196f3" sits at index 77.
     */
    public static ArrayList<Integer> fetchtextStickerColor() {
        ArrayList<Integer> colors = new ArrayList<>();
        // White and black come before every family block. That is why each family's offset is
        // shifted by 2 from where it would start if the list began with family 0.
        colors.add(Color.parseColor("#ffffff"));
        colors.add(Color.parseColor("#000000"));

        // Indexes 2 to 15 hold family 0 and match fetchSecondaryColor(0) entry for entry. The two
        // copies are written out separately and nothing derives one from the other, so an edit to
        // one shade has to be made in both places to keep them equal.
        colors.add(Color.parseColor("#ffebee"));
        colors.add(Color.parseColor("#ffcdd2"));
        colors.add(Color.parseColor("#ef9a9a"));
        colors.add(Color.parseColor("#e57373"));
        colors.add(Color.parseColor("#ef5350"));
        colors.add(Color.parseColor("#f44336"));
        colors.add(Color.parseColor("#e53935"));
        colors.add(Color.parseColor("#d32f2f"));
        colors.add(Color.parseColor("#c62828"));
        colors.add(Color.parseColor("#b71c1c"));
        colors.add(Color.parseColor("#ff8a80"));
        colors.add(Color.parseColor("#ff5252"));
        colors.add(Color.parseColor("#ff1744"));
        colors.add(Color.parseColor("#d50000"));

        // Indexes 16 to 29 hold family 1. Index 21, the sixth of the block, holds "#e91e63", the
        // same value as fetchPrimaryColor index 1.
        colors.add(Color.parseColor("#fce4ec"));
        colors.add(Color.parseColor("#f8bbd0"));
        colors.add(Color.parseColor("#f48fb1"));
        colors.add(Color.parseColor("#f06292"));
        colors.add(Color.parseColor("#ec407a"));
        colors.add(Color.parseColor("#e91e63"));
        colors.add(Color.parseColor("#d81b60"));
        colors.add(Color.parseColor("#c2185b"));
        colors.add(Color.parseColor("#ad1457"));
        colors.add(Color.parseColor("#880e4f"));
        colors.add(Color.parseColor("#ff80ab"));
        colors.add(Color.parseColor("#ff4081"));
        colors.add(Color.parseColor("#f50057"));
        colors.add(Color.parseColor("#c51162"));

        // Indexes 30 to 43 hold family 2. Index 35 repeats fetchPrimaryColor index 2.
        colors.add(Color.parseColor("#f3e5f5"));
        colors.add(Color.parseColor("#e1bee7"));
        colors.add(Color.parseColor("#ce93d8"));
        colors.add(Color.parseColor("#ba68c8"));
        colors.add(Color.parseColor("#ab47bc"));
        colors.add(Color.parseColor("#9c27b0"));
        colors.add(Color.parseColor("#8e24aa"));
        colors.add(Color.parseColor("#7b1fa2"));
        colors.add(Color.parseColor("#6a1b9a"));
        colors.add(Color.parseColor("#4a148c"));
        colors.add(Color.parseColor("#ea80fc"));
        colors.add(Color.parseColor("#e040fb"));
        colors.add(Color.parseColor("#d500f9"));
        colors.add(Color.parseColor("#aa00ff"));

        // Indexes 44 to 57 hold family 3. Index 49 repeats fetchPrimaryColor index 3.
        colors.add(Color.parseColor("#ede7f6"));
        colors.add(Color.parseColor("#d1c4e9"));
        colors.add(Color.parseColor("#b39ddb"));
        colors.add(Color.parseColor("#9575cd"));
        colors.add(Color.parseColor("#7e57c2"));
        colors.add(Color.parseColor("#673ab7"));
        colors.add(Color.parseColor("#5e35b1"));
        colors.add(Color.parseColor("#512da8"));
        colors.add(Color.parseColor("#4527a0"));
        colors.add(Color.parseColor("#311b92"));
        colors.add(Color.parseColor("#b388ff"));
        colors.add(Color.parseColor("#7c4dff"));
        colors.add(Color.parseColor("#651fff"));
        colors.add(Color.parseColor("#6200ea"));

        // Indexes 58 to 71 hold family 4: ten shades from light to dark at 58 to 67, then four
        // accents at 68 to 71.
        colors.add(Color.parseColor("#e8eaf6"));
        colors.add(Color.parseColor("#c5cae9"));
        colors.add(Color.parseColor("#9fa8da"));
        colors.add(Color.parseColor("#7986cb"));
        colors.add(Color.parseColor("#5c6bc0"));
        colors.add(Color.parseColor("#3f51b5"));
        colors.add(Color.parseColor("#3949ab"));
        colors.add(Color.parseColor("#303f9f"));
        colors.add(Color.parseColor("#283593"));
        colors.add(Color.parseColor("#1a237e"));
        colors.add(Color.parseColor("#8c9eff"));
        colors.add(Color.parseColor("#536dfe"));
        colors.add(Color.parseColor("#3d5afe"));
        colors.add(Color.parseColor("#304ffe"));

        // Indexes 72 to 85 hold family 5, with the primary match at 77, as traced in the method
        // comment.
        colors.add(Color.parseColor("#e3f2fd"));
        colors.add(Color.parseColor("#bbdefb"));
        colors.add(Color.parseColor("#90caf9"));
        colors.add(Color.parseColor("#64b5f6"));
        colors.add(Color.parseColor("#42a5f5"));
        colors.add(Color.parseColor("#2196f3"));
        colors.add(Color.parseColor("#1e88e5"));
        colors.add(Color.parseColor("#1976d2"));
        colors.add(Color.parseColor("#1565c0"));
        colors.add(Color.parseColor("#0d47a1"));
        colors.add(Color.parseColor("#82b1ff"));
        colors.add(Color.parseColor("#448aff"));
        colors.add(Color.parseColor("#2979ff"));
        colors.add(Color.parseColor("#2962ff"));

        // Indexes 86 to 99 hold family 6. The block starts at 2 + 14 * 6 = 86.
        colors.add(Color.parseColor("#e1f5fe"));
        colors.add(Color.parseColor("#b3e5fc"));
        colors.add(Color.parseColor("#81d4fa"));
        colors.add(Color.parseColor("#4fc3f7"));
        colors.add(Color.parseColor("#29b6f6"));
        colors.add(Color.parseColor("#03a9f4"));
        colors.add(Color.parseColor("#039be5"));
        colors.add(Color.parseColor("#0288d1"));
        colors.add(Color.parseColor("#0277bd"));
        colors.add(Color.parseColor("#01579b"));
        colors.add(Color.parseColor("#80d8ff"));
        colors.add(Color.parseColor("#40c4ff"));
        colors.add(Color.parseColor("#00b0ff"));
        colors.add(Color.parseColor("#0091ea"));

        // Indexes 100 to 113 hold family 7. Its sixth entry, "#00bcd4" at index 105, is
        // fetchPrimaryColor index 7.
        colors.add(Color.parseColor("#e0f7fa"));
        colors.add(Color.parseColor("#b2ebf2"));
        colors.add(Color.parseColor("#80deea"));
        colors.add(Color.parseColor("#4dd0e1"));
        colors.add(Color.parseColor("#26c6da"));
        colors.add(Color.parseColor("#00bcd4"));
        colors.add(Color.parseColor("#00acc1"));
        colors.add(Color.parseColor("#0097a7"));
        colors.add(Color.parseColor("#00838f"));
        colors.add(Color.parseColor("#006064"));
        colors.add(Color.parseColor("#84ffff"));
        colors.add(Color.parseColor("#18ffff"));
        colors.add(Color.parseColor("#00e5ff"));
        colors.add(Color.parseColor("#00b8d4"));

        // Indexes 114 to 127 hold family 8, the last block before the family 9 block.
        colors.add(Color.parseColor("#e0f2f1"));
        colors.add(Color.parseColor("#b2dfdb"));
        colors.add(Color.parseColor("#80cbc4"));
        colors.add(Color.parseColor("#4db6ac"));
        colors.add(Color.parseColor("#26a69a"));
        colors.add(Color.parseColor("#009688"));
        colors.add(Color.parseColor("#00897b"));
        colors.add(Color.parseColor("#00796b"));
        colors.add(Color.parseColor("#00695c"));
        colors.add(Color.parseColor("#004d40"));
        colors.add(Color.parseColor("#a7ffeb"));
        colors.add(Color.parseColor("#64ffda"));
        colors.add(Color.parseColor("#1de9b6"));
        colors.add(Color.parseColor("#00bfa5"));


        // Indexes 128 to 141 hold family 9. The sixth entry, at index 133, repeats
        // fetchPrimaryColor index 9.
        colors.add(Color.parseColor("#e8f5e9"));
        colors.add(Color.parseColor("#c8e6c9"));
        colors.add(Color.parseColor("#a5d6a7"));
        colors.add(Color.parseColor("#81c784"));
        colors.add(Color.parseColor("#66bb6a"));
        colors.add(Color.parseColor("#4caf50"));
        colors.add(Color.parseColor("#43a047"));
        colors.add(Color.parseColor("#388e3c"));
        colors.add(Color.parseColor("#2e7d32"));
        colors.add(Color.parseColor("#1b5e20"));
        colors.add(Color.parseColor("#b9f6ca"));
        colors.add(Color.parseColor("#69f0ae"));
        colors.add(Color.parseColor("#00e676"));
        colors.add(Color.parseColor("#00c853"));

        // Indexes 142 to 155 hold family 10.
        colors.add(Color.parseColor("#f1f8e9"));
        colors.add(Color.parseColor("#dcedc8"));
        colors.add(Color.parseColor("#c5e1a5"));
        colors.add(Color.parseColor("#aed581"));
        colors.add(Color.parseColor("#9ccc65"));
        colors.add(Color.parseColor("#8bc34a"));
        colors.add(Color.parseColor("#7cb342"));
        colors.add(Color.parseColor("#689f38"));
        colors.add(Color.parseColor("#558b2f"));
        colors.add(Color.parseColor("#33691e"));
        colors.add(Color.parseColor("#ccff90"));
        colors.add(Color.parseColor("#b2ff59"));
        colors.add(Color.parseColor("#76ff03"));
        colors.add(Color.parseColor("#64dd17"));

        // Indexes 156 to 169 hold family 11. The accent shades of this block are at 166 to 169.
        colors.add(Color.parseColor("#f9fbe7"));
        colors.add(Color.parseColor("#f0f4c3"));
        colors.add(Color.parseColor("#e6ee9c"));
        colors.add(Color.parseColor("#dce775"));
        colors.add(Color.parseColor("#d4e157"));
        colors.add(Color.parseColor("#cddc39"));
        colors.add(Color.parseColor("#c0ca33"));
        colors.add(Color.parseColor("#afb42b"));
        colors.add(Color.parseColor("#9e9d24"));
        colors.add(Color.parseColor("#827717"));
        colors.add(Color.parseColor("#f4ff81"));
        colors.add(Color.parseColor("#eeff41"));
        colors.add(Color.parseColor("#c6ff00"));
        colors.add(Color.parseColor("#aeea00"));

        // Indexes 170 to 183 hold family 12. Index 175 holds "#ffeb3b", which is fetchPrimaryColor
        // index 12.
        colors.add(Color.parseColor("#fffde7"));
        colors.add(Color.parseColor("#fff9c4"));
        colors.add(Color.parseColor("#fff59d"));
        colors.add(Color.parseColor("#fff176"));
        colors.add(Color.parseColor("#ffee58"));
        colors.add(Color.parseColor("#ffeb3b"));
        colors.add(Color.parseColor("#fdd835"));
        colors.add(Color.parseColor("#fbc02d"));
        colors.add(Color.parseColor("#f9a825"));
        colors.add(Color.parseColor("#f57f17"));
        colors.add(Color.parseColor("#ffff8d"));
        colors.add(Color.parseColor("#ffff00"));
        colors.add(Color.parseColor("#ffea00"));
        colors.add(Color.parseColor("#ffd600"));

        // Indexes 184 to 197 hold family 13.
        colors.add(Color.parseColor("#fff8e1"));
        colors.add(Color.parseColor("#ffecb3"));
        colors.add(Color.parseColor("#ffe082"));
        colors.add(Color.parseColor("#ffd54f"));
        colors.add(Color.parseColor("#ffca28"));
        colors.add(Color.parseColor("#ffc107"));
        colors.add(Color.parseColor("#ffb300"));
        colors.add(Color.parseColor("#ffa000"));
        colors.add(Color.parseColor("#ff8f00"));
        colors.add(Color.parseColor("#ff6f00"));
        colors.add(Color.parseColor("#ffe57f"));
        colors.add(Color.parseColor("#ffd740"));
        colors.add(Color.parseColor("#ffc400"));
        colors.add(Color.parseColor("#ffab00"));

        // Indexes 198 to 211 hold family 14.
        colors.add(Color.parseColor("#fff3e0"));
        colors.add(Color.parseColor("#ffe0b2"));
        colors.add(Color.parseColor("#ffcc80"));
        colors.add(Color.parseColor("#ffb74d"));
        colors.add(Color.parseColor("#ffa726"));
        colors.add(Color.parseColor("#ff9800"));
        colors.add(Color.parseColor("#fb8c00"));
        colors.add(Color.parseColor("#f57c00"));
        colors.add(Color.parseColor("#ef6c00"));
        colors.add(Color.parseColor("#e65100"));
        colors.add(Color.parseColor("#ffd180"));
        colors.add(Color.parseColor("#ffab40"));
        colors.add(Color.parseColor("#ff9100"));
        colors.add(Color.parseColor("#ff6d00"));

        // Indexes 212 to 225 hold family 15, the last 14-entry block. Every block after it has
        // only ten entries.
        colors.add(Color.parseColor("#fbe9e7"));
        colors.add(Color.parseColor("#ffccbc"));
        colors.add(Color.parseColor("#ffab91"));
        colors.add(Color.parseColor("#ff8a65"));
        colors.add(Color.parseColor("#ff7043"));
        colors.add(Color.parseColor("#ff5722"));
        colors.add(Color.parseColor("#f4511e"));
        colors.add(Color.parseColor("#e64a19"));
        colors.add(Color.parseColor("#d84315"));
        colors.add(Color.parseColor("#bf360c"));
        colors.add(Color.parseColor("#ff9e80"));
        colors.add(Color.parseColor("#ff6e40"));
        colors.add(Color.parseColor("#ff3d00"));
        colors.add(Color.parseColor("#dd2c00"));

        // Indexes 226 to 235 hold family 16, ten shades with no accents. From here on each block
        // advances the offset by 10, not 14, which is why family 17 starts at 236 and not at 240.
        colors.add(Color.parseColor("#efebe9"));
        colors.add(Color.parseColor("#d7ccc8"));
        colors.add(Color.parseColor("#bcaaa4"));
        colors.add(Color.parseColor("#a1887f"));
        colors.add(Color.parseColor("#8d6e63"));
        colors.add(Color.parseColor("#795548"));
        colors.add(Color.parseColor("#6d4c41"));
        colors.add(Color.parseColor("#5d4037"));
        colors.add(Color.parseColor("#4e342e"));
        colors.add(Color.parseColor("#3e2723"));

        // Indexes 236 to 245 hold family 17. Index 241 holds "#9e9e9e", the value of
        // fetchPrimaryColor index 17.
        colors.add(Color.parseColor("#fafafa"));
        colors.add(Color.parseColor("#f5f5f5"));
        colors.add(Color.parseColor("#eeeeee"));
        colors.add(Color.parseColor("#e0e0e0"));
        colors.add(Color.parseColor("#bdbdbd"));
        colors.add(Color.parseColor("#9e9e9e"));
        colors.add(Color.parseColor("#757575"));
        colors.add(Color.parseColor("#616161"));
        colors.add(Color.parseColor("#424242"));
        colors.add(Color.parseColor("#212121"));

        // Indexes 246 to 255 hold family 18, ending the list. Its sixth entry, at 251, is
        // fetchPrimaryColor index 18.
        colors.add(Color.parseColor("#eceff1"));
        colors.add(Color.parseColor("#cfd8dc"));
        colors.add(Color.parseColor("#b0bec5"));
        colors.add(Color.parseColor("#90a4ae"));
        colors.add(Color.parseColor("#78909c"));
        colors.add(Color.parseColor("#607d8b"));
        colors.add(Color.parseColor("#546e7a"));
        colors.add(Color.parseColor("#455a64"));
        colors.add(Color.parseColor("#37474f"));
        colors.add(Color.parseColor("#263238"));


        // The list holds 2 + 16 * 14 + 3 * 10 = 256 entries, so valid indexes are 0 to 255.
        // Inserting or removing a shade in any block shifts the offsets of every block after it.
        return colors;
    }

    /**
     * Shades for one colour family, picked by family from 0 to 18. Any other value returns an
     * empty list. Families 0 to 15 have 14 shades each: ten shades from light to dark, then four
     * accent shades. Families 16 to 18 have only the ten light-to-dark shades.
     */
    public static ArrayList<Integer> fetchSecondaryColor(int family) {
        // A new list is built each call. An unmatched family leaves it empty rather than returning
        // null, so callers can always take size() safely.
        ArrayList<Integer> colors = new ArrayList<>();
        // Negative values and values above 18 match no case, so the method returns an empty list
        // and throws nothing. A caller that reads get(0) on that result gets an
        // IndexOutOfBoundsException.
        switch (family) {
            case 0:
                colors.add(Color.parseColor("#ffebee"));
                colors.add(Color.parseColor("#ffcdd2"));
                colors.add(Color.parseColor("#ef9a9a"));
                colors.add(Color.parseColor("#e57373"));
                colors.add(Color.parseColor("#ef5350"));
                // Index 5 of this family, "#f44336", is the value fetchPrimaryColor stores at
                // position 0. The same holds for every family f: its index 5 equals
                // fetchPrimaryColor().get(f).
                colors.add(Color.parseColor("#f44336"));
                colors.add(Color.parseColor("#e53935"));
                colors.add(Color.parseColor("#d32f2f"));
                colors.add(Color.parseColor("#c62828"));
                colors.add(Color.parseColor("#b71c1c"));
                colors.add(Color.parseColor("#ff8a80"));
                colors.add(Color.parseColor("#ff5252"));
                colors.add(Color.parseColor("#ff1744"));
                colors.add(Color.parseColor("#d50000"));
                // Each case ends with break. Without it, control would fall into the next case and
                // append that family too, so family 0 would return 28 shades.
                break;
            case 1:
                colors.add(Color.parseColor("#fce4ec"));
                colors.add(Color.parseColor("#f8bbd0"));
                colors.add(Color.parseColor("#f48fb1"));
                colors.add(Color.parseColor("#f06292"));
                colors.add(Color.parseColor("#ec407a"));
                colors.add(Color.parseColor("#e91e63"));
                colors.add(Color.parseColor("#d81b60"));
                colors.add(Color.parseColor("#c2185b"));
                colors.add(Color.parseColor("#ad1457"));
                colors.add(Color.parseColor("#880e4f"));
                colors.add(Color.parseColor("#ff80ab"));
                colors.add(Color.parseColor("#ff4081"));
                colors.add(Color.parseColor("#f50057"));
                colors.add(Color.parseColor("#c51162"));
                break;
            case 2:
                colors.add(Color.parseColor("#f3e5f5"));
                colors.add(Color.parseColor("#e1bee7"));
                colors.add(Color.parseColor("#ce93d8"));
                colors.add(Color.parseColor("#ba68c8"));
                colors.add(Color.parseColor("#ab47bc"));
                colors.add(Color.parseColor("#9c27b0"));
                colors.add(Color.parseColor("#8e24aa"));
                colors.add(Color.parseColor("#7b1fa2"));
                colors.add(Color.parseColor("#6a1b9a"));
                colors.add(Color.parseColor("#4a148c"));
                colors.add(Color.parseColor("#ea80fc"));
                colors.add(Color.parseColor("#e040fb"));
                colors.add(Color.parseColor("#d500f9"));
                colors.add(Color.parseColor("#aa00ff"));
                break;
            case 3:
                colors.add(Color.parseColor("#ede7f6"));
                colors.add(Color.parseColor("#d1c4e9"));
                colors.add(Color.parseColor("#b39ddb"));
                colors.add(Color.parseColor("#9575cd"));
                colors.add(Color.parseColor("#7e57c2"));
                colors.add(Color.parseColor("#673ab7"));
                colors.add(Color.parseColor("#5e35b1"));
                colors.add(Color.parseColor("#512da8"));
                colors.add(Color.parseColor("#4527a0"));
                colors.add(Color.parseColor("#311b92"));
                colors.add(Color.parseColor("#b388ff"));
                colors.add(Color.parseColor("#7c4dff"));
                colors.add(Color.parseColor("#651fff"));
                colors.add(Color.parseColor("#6200ea"));
                break;
            case 4:
                colors.add(Color.parseColor("#e8eaf6"));
                colors.add(Color.parseColor("#c5cae9"));
                colors.add(Color.parseColor("#9fa8da"));
                colors.add(Color.parseColor("#7986cb"));
                colors.add(Color.parseColor("#5c6bc0"));
                colors.add(Color.parseColor("#3f51b5"));
                colors.add(Color.parseColor("#3949ab"));
                colors.add(Color.parseColor("#303f9f"));
                colors.add(Color.parseColor("#283593"));
                colors.add(Color.parseColor("#1a237e"));
                colors.add(Color.parseColor("#8c9eff"));
                colors.add(Color.parseColor("#536dfe"));
                colors.add(Color.parseColor("#3d5afe"));
                colors.add(Color.parseColor("#304ffe"));
                break;
            case 5:
                colors.add(Color.parseColor("#e3f2fd"));
                colors.add(Color.parseColor("#bbdefb"));
                colors.add(Color.parseColor("#90caf9"));
                colors.add(Color.parseColor("#64b5f6"));
                colors.add(Color.parseColor("#42a5f5"));
                colors.add(Color.parseColor("#2196f3"));
                colors.add(Color.parseColor("#1e88e5"));
                colors.add(Color.parseColor("#1976d2"));
                colors.add(Color.parseColor("#1565c0"));
                colors.add(Color.parseColor("#0d47a1"));
                colors.add(Color.parseColor("#82b1ff"));
                colors.add(Color.parseColor("#448aff"));
                colors.add(Color.parseColor("#2979ff"));
                colors.add(Color.parseColor("#2962ff"));
                break;
            case 6:
                colors.add(Color.parseColor("#e1f5fe"));
                colors.add(Color.parseColor("#b3e5fc"));
                colors.add(Color.parseColor("#81d4fa"));
                colors.add(Color.parseColor("#4fc3f7"));
                colors.add(Color.parseColor("#29b6f6"));
                colors.add(Color.parseColor("#03a9f4"));
                colors.add(Color.parseColor("#039be5"));
                colors.add(Color.parseColor("#0288d1"));
                colors.add(Color.parseColor("#0277bd"));
                colors.add(Color.parseColor("#01579b"));
                colors.add(Color.parseColor("#80d8ff"));
                colors.add(Color.parseColor("#40c4ff"));
                colors.add(Color.parseColor("#00b0ff"));
                colors.add(Color.parseColor("#0091ea"));
                break;
            case 7:
                colors.add(Color.parseColor("#e0f7fa"));
                colors.add(Color.parseColor("#b2ebf2"));
                colors.add(Color.parseColor("#80deea"));
                colors.add(Color.parseColor("#4dd0e1"));
                colors.add(Color.parseColor("#26c6da"));
                colors.add(Color.parseColor("#00bcd4"));
                colors.add(Color.parseColor("#00acc1"));
                colors.add(Color.parseColor("#0097a7"));
                colors.add(Color.parseColor("#00838f"));
                colors.add(Color.parseColor("#006064"));
                colors.add(Color.parseColor("#84ffff"));
                colors.add(Color.parseColor("#18ffff"));
                colors.add(Color.parseColor("#00e5ff"));
                colors.add(Color.parseColor("#00b8d4"));
                break;
            case 8:
                colors.add(Color.parseColor("#e0f2f1"));
                colors.add(Color.parseColor("#b2dfdb"));
                colors.add(Color.parseColor("#80cbc4"));
                colors.add(Color.parseColor("#4db6ac"));
                colors.add(Color.parseColor("#26a69a"));
                colors.add(Color.parseColor("#009688"));
                colors.add(Color.parseColor("#00897b"));
                colors.add(Color.parseColor("#00796b"));
                colors.add(Color.parseColor("#00695c"));
                colors.add(Color.parseColor("#004d40"));
                colors.add(Color.parseColor("#a7ffeb"));
                colors.add(Color.parseColor("#64ffda"));
                colors.add(Color.parseColor("#1de9b6"));
                colors.add(Color.parseColor("#00bfa5"));
                break;

            case 9:
                colors.add(Color.parseColor("#e8f5e9"));
                colors.add(Color.parseColor("#c8e6c9"));
                colors.add(Color.parseColor("#a5d6a7"));
                colors.add(Color.parseColor("#81c784"));
                colors.add(Color.parseColor("#66bb6a"));
                colors.add(Color.parseColor("#4caf50"));
                colors.add(Color.parseColor("#43a047"));
                colors.add(Color.parseColor("#388e3c"));
                colors.add(Color.parseColor("#2e7d32"));
                colors.add(Color.parseColor("#1b5e20"));
                colors.add(Color.parseColor("#b9f6ca"));
                colors.add(Color.parseColor("#69f0ae"));
                colors.add(Color.parseColor("#00e676"));
                colors.add(Color.parseColor("#00c853"));
                break;
            case 10:
                colors.add(Color.parseColor("#f1f8e9"));
                colors.add(Color.parseColor("#dcedc8"));
                colors.add(Color.parseColor("#c5e1a5"));
                colors.add(Color.parseColor("#aed581"));
                colors.add(Color.parseColor("#9ccc65"));
                colors.add(Color.parseColor("#8bc34a"));
                colors.add(Color.parseColor("#7cb342"));
                colors.add(Color.parseColor("#689f38"));
                colors.add(Color.parseColor("#558b2f"));
                colors.add(Color.parseColor("#33691e"));
                colors.add(Color.parseColor("#ccff90"));
                colors.add(Color.parseColor("#b2ff59"));
                colors.add(Color.parseColor("#76ff03"));
                colors.add(Color.parseColor("#64dd17"));
                break;
            case 11:
                colors.add(Color.parseColor("#f9fbe7"));
                colors.add(Color.parseColor("#f0f4c3"));
                colors.add(Color.parseColor("#e6ee9c"));
                colors.add(Color.parseColor("#dce775"));
                colors.add(Color.parseColor("#d4e157"));
                colors.add(Color.parseColor("#cddc39"));
                colors.add(Color.parseColor("#c0ca33"));
                colors.add(Color.parseColor("#afb42b"));
                colors.add(Color.parseColor("#9e9d24"));
                colors.add(Color.parseColor("#827717"));
                colors.add(Color.parseColor("#f4ff81"));
                colors.add(Color.parseColor("#eeff41"));
                colors.add(Color.parseColor("#c6ff00"));
                colors.add(Color.parseColor("#aeea00"));
                break;
            case 12:
                colors.add(Color.parseColor("#fffde7"));
                colors.add(Color.parseColor("#fff9c4"));
                colors.add(Color.parseColor("#fff59d"));
                colors.add(Color.parseColor("#fff176"));
                colors.add(Color.parseColor("#ffee58"));
                colors.add(Color.parseColor("#ffeb3b"));
                colors.add(Color.parseColor("#fdd835"));
                colors.add(Color.parseColor("#fbc02d"));
                colors.add(Color.parseColor("#f9a825"));
                colors.add(Color.parseColor("#f57f17"));
                colors.add(Color.parseColor("#ffff8d"));
                colors.add(Color.parseColor("#ffff00"));
                colors.add(Color.parseColor("#ffea00"));
                colors.add(Color.parseColor("#ffd600"));
                break;
            case 13:
                colors.add(Color.parseColor("#fff8e1"));
                colors.add(Color.parseColor("#ffecb3"));
                colors.add(Color.parseColor("#ffe082"));
                colors.add(Color.parseColor("#ffd54f"));
                colors.add(Color.parseColor("#ffca28"));
                colors.add(Color.parseColor("#ffc107"));
                colors.add(Color.parseColor("#ffb300"));
                colors.add(Color.parseColor("#ffa000"));
                colors.add(Color.parseColor("#ff8f00"));
                colors.add(Color.parseColor("#ff6f00"));
                colors.add(Color.parseColor("#ffe57f"));
                colors.add(Color.parseColor("#ffd740"));
                colors.add(Color.parseColor("#ffc400"));
                colors.add(Color.parseColor("#ffab00"));
                break;
            case 14:
                colors.add(Color.parseColor("#fff3e0"));
                colors.add(Color.parseColor("#ffe0b2"));
                colors.add(Color.parseColor("#ffcc80"));
                colors.add(Color.parseColor("#ffb74d"));
                colors.add(Color.parseColor("#ffa726"));
                colors.add(Color.parseColor("#ff9800"));
                colors.add(Color.parseColor("#fb8c00"));
                colors.add(Color.parseColor("#f57c00"));
                colors.add(Color.parseColor("#ef6c00"));
                colors.add(Color.parseColor("#e65100"));
                colors.add(Color.parseColor("#ffd180"));
                colors.add(Color.parseColor("#ffab40"));
                colors.add(Color.parseColor("#ff9100"));
                colors.add(Color.parseColor("#ff6d00"));
                break;
            case 15:
                colors.add(Color.parseColor("#fbe9e7"));
                colors.add(Color.parseColor("#ffccbc"));
                colors.add(Color.parseColor("#ffab91"));
                colors.add(Color.parseColor("#ff8a65"));
                colors.add(Color.parseColor("#ff7043"));
                colors.add(Color.parseColor("#ff5722"));
                colors.add(Color.parseColor("#f4511e"));
                colors.add(Color.parseColor("#e64a19"));
                colors.add(Color.parseColor("#d84315"));
                colors.add(Color.parseColor("#bf360c"));
                colors.add(Color.parseColor("#ff9e80"));
                colors.add(Color.parseColor("#ff6e40"));
                colors.add(Color.parseColor("#ff3d00"));
                colors.add(Color.parseColor("#dd2c00"));
                break;
            // Family 16 and the two after it stop at ten entries, so indexes 10 to 13 exist only
            // for families 0 to 15. A caller that reads an accent position must check size()
            // first.
            case 16:
                colors.add(Color.parseColor("#efebe9"));
                colors.add(Color.parseColor("#d7ccc8"));
                colors.add(Color.parseColor("#bcaaa4"));
                colors.add(Color.parseColor("#a1887f"));
                colors.add(Color.parseColor("#8d6e63"));
                colors.add(Color.parseColor("#795548"));
                colors.add(Color.parseColor("#6d4c41"));
                colors.add(Color.parseColor("#5d4037"));
                colors.add(Color.parseColor("#4e342e"));
                colors.add(Color.parseColor("#3e2723"));
                break;
            case 17:
                colors.add(Color.parseColor("#fafafa"));
                colors.add(Color.parseColor("#f5f5f5"));
                colors.add(Color.parseColor("#eeeeee"));
                colors.add(Color.parseColor("#e0e0e0"));
                colors.add(Color.parseColor("#bdbdbd"));
                colors.add(Color.parseColor("#9e9e9e"));
                colors.add(Color.parseColor("#757575"));
                colors.add(Color.parseColor("#616161"));
                colors.add(Color.parseColor("#424242"));
                colors.add(Color.parseColor("#212121"));
                break;
            case 18:
                colors.add(Color.parseColor("#eceff1"));
                colors.add(Color.parseColor("#cfd8dc"));
                colors.add(Color.parseColor("#b0bec5"));
                colors.add(Color.parseColor("#90a4ae"));
                colors.add(Color.parseColor("#78909c"));
                colors.add(Color.parseColor("#607d8b"));
                colors.add(Color.parseColor("#546e7a"));
                colors.add(Color.parseColor("#455a64"));
                colors.add(Color.parseColor("#37474f"));
                colors.add(Color.parseColor("#263238"));
                break;

        }
        // The returned size is 14, 10 or 0, depending on which range family falls in.
        return colors;
    }

    /**
     * Builds 21 Filter entries, each pairing a preview drawable with a display label. An entry
     * holds no numeric id, so its position in the list is the only index it has. applyFilter
     * accepts ids 0 to 20, the same count as this list. A new list is built each call.
     */
    public static ArrayList<Filter> fetchFilters() {
        ArrayList<Filter> filterList = new ArrayList<>();
        // The first entry uses drawable filter_1. Each later entry moves to the next drawable
        // number, ending at filter_21 for index 20.
        filterList.add(new Filter(R.drawable.filter_1, "Original"));
        filterList.add(new Filter(R.drawable.filter_2, "Tropic"));
        filterList.add(new Filter(R.drawable.filter_3, "Valencia"));
        filterList.add(new Filter(R.drawable.filter_4, "Nashville"));
        filterList.add(new Filter(R.drawable.filter_5, "B&W"));
        filterList.add(new Filter(R.drawable.filter_6, "Lomo"));
        filterList.add(new Filter(R.drawable.filter_7, "Autumn"));
        filterList.add(new Filter(R.drawable.filter_8, "Fresh"));
        filterList.add(new Filter(R.drawable.filter_9, "Elegance"));
        filterList.add(new Filter(R.drawable.filter_10, "Mellow"));
        filterList.add(new Filter(R.drawable.filter_11, "Time"));
        filterList.add(new Filter(R.drawable.filter_12, "Earlybird"));
        filterList.add(new Filter(R.drawable.filter_13, "Dark"));
        filterList.add(new Filter(R.drawable.filter_14, "Retro"));
        filterList.add(new Filter(R.drawable.filter_15, "Twilight"));
        filterList.add(new Filter(R.drawable.filter_16, "Inkwell"));
        filterList.add(new Filter(R.drawable.filter_17, "Rise"));
        filterList.add(new Filter(R.drawable.filter_18, "Myth"));
        filterList.add(new Filter(R.drawable.filter_19, "Soft"));
        filterList.add(new Filter(R.drawable.filter_20, "Sweet"));
        filterList.add(new Filter(R.drawable.filter_21, "Forest"));
        return filterList;
    }

    /**
     * Returns a new GPUImage filter for an id from 0 to 20, or null for any other id. Ids 0 to 7
     * construct a dedicated filter class. Ids 8 to 20 decode a lookup-table drawable and hand it
     * to a GPUImageLookupFilter. The activity is passed to the filter constructors and is used to
     * get Resources for decoding.
     */
    public static GPUImageFilter applyFilter(int filter_id, Activity activity) {

        // Stays null when no case matches, and that null is what the method returns for ids such
        // as -1 or 21.
        GPUImageFilter filter = null;
        // One lookup filter is created on every call before the switch. Only cases 8 to 20
        // configure and return it. The other cases return a different object.
        GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
        switch (filter_id) {
            // The base GPUImageFilter runs the library's default shaders, which draw the input
            // image unchanged.
            case 0:
                filter = new GPUImageFilter();
                break;
            // Cases 1 to 7 build library filters, each constructed with the activity, and return
            // them without further setup.
            case 1:
                filter = new IF1977Filter(activity);
                break;
            case 2:
                filter = new IFBrannanFilter(activity);
                break;
            case 3:
                filter = new IFEarlybirdFilter(activity);
                break;
            case 4:
                filter = new IFInkwellFilter(activity);
                break;
            case 5:
                filter = new IFSierraFilter(activity);
                break;
            case 6:
                filter = new IFToasterFilter(activity);
                break;
            case 7:
                filter = new IFXprollFilter(activity);
                break;
            // decodeResource decodes the whole drawable into a new Bitmap on the calling thread,
            // on every call. It returns null when the resource cannot be decoded. The decoded
            // bitmap becomes the colour lookup table that the lookup filter maps each pixel
            // through.
            case 8:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf2));
                filter = lookupFilter;
                break;
            // This case follows the same steps as case 8 with drawable pf3. The pf resource
            // numbers are not contiguous, so each id names its table explicitly. For example, id
            // 12 uses pf10 and id 20 uses pf32.
            case 9:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf3));
                filter = lookupFilter;
                break;
            case 10:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf6));
                filter = lookupFilter;
                break;
            case 11:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf8));
                filter = lookupFilter;
                break;
            case 12:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf10));
                filter = lookupFilter;
                break;
            case 13:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf11));
                filter = lookupFilter;
                break;
            case 14:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf12));
                filter = lookupFilter;
                break;
            case 15:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf14));
                filter = lookupFilter;
                break;
            // Id 16 uses pf17. The case id and the resource number differ, so adding a case means
            // choosing its drawable by hand.
            case 16:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf17));
                filter = lookupFilter;
                break;
            case 17:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf18));
                filter = lookupFilter;
                break;
            case 18:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf24));
                filter = lookupFilter;
                break;
            case 19:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf28));
                filter = lookupFilter;
                break;
            case 20:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf32));
                filter = lookupFilter;
                break;



        }
        // Callers must handle a null result for out-of-range ids before using the filter. Every
        // other id returns a new object, so two calls never share one filter.
        return filter;
    }

    /**
     * Grid choices for a collage with photoCount photos, for photoCount 1 to 9. Any other value
     * returns an empty list. Each Grid holds a thumbnail, a layout resource, a layout id that
     * fetchMargins reads, and a last value of 1 or 2.
     */
    public static ArrayList<Grid> fetchGridData(int photoCount) {
        // A new list is built per call, so an empty result for an unmatched photoCount is a list,
        // not null.
        ArrayList<Grid> grids = new ArrayList<>();
        switch (photoCount) {
            // The first layout for one photo has layout id 11. The other ten all have id 12, so
            // they share one fetchMargins result of a single Margin.
            case 1:
                // The thumbnail number rises with each entry, but the layout numbers do not. box2
                // pairs with grid_1_9, for instance. Display order is set by these lines, not by
                // the layout names.
                grids.add(new Grid(R.drawable.box1, R.layout.grid_1_1, 11, 1));
                grids.add(new Grid(R.drawable.box2, R.layout.grid_1_9, 12, 1));
                grids.add(new Grid(R.drawable.box3, R.layout.grid_1_2, 12, 1));
                grids.add(new Grid(R.drawable.box4, R.layout.grid_1_8, 12, 1));
                grids.add(new Grid(R.drawable.box5, R.layout.grid_1_5, 12, 1));
                grids.add(new Grid(R.drawable.box6, R.layout.grid_1_6, 12, 1));
                grids.add(new Grid(R.drawable.box7, R.layout.grid_1_7, 12, 1));
                grids.add(new Grid(R.drawable.box8, R.layout.grid_1_10, 12, 1));
                grids.add(new Grid(R.drawable.box9, R.layout.grid_1_11, 12, 1));
                grids.add(new Grid(R.drawable.box10, R.layout.grid_1_4, 12, 1));
                grids.add(new Grid(R.drawable.box11, R.layout.grid_1_3, 12, 1));
                break;
            // Only layouts 2_1 and 2_2 have ids of their own, 21 and 22. The seven after them
            // share 23. The last three entries here carry 2 as the final value.
            case 2:
                grids.add(new Grid(R.drawable.box12, R.layout.grid_2_1, 21, 1));
                grids.add(new Grid(R.drawable.box13, R.layout.grid_2_2, 22, 1));
                grids.add(new Grid(R.drawable.box14, R.layout.grid_2_3, 23, 1));
                grids.add(new Grid(R.drawable.box15, R.layout.grid_2_4, 23, 1));
                grids.add(new Grid(R.drawable.box16, R.layout.grid_2_5, 23, 1));
                grids.add(new Grid(R.drawable.box17, R.layout.grid_2_6, 23, 1));
                grids.add(new Grid(R.drawable.box18, R.layout.grid_2_7, 23, 2));
                grids.add(new Grid(R.drawable.box19, R.layout.grid_2_8, 23, 2));
                grids.add(new Grid(R.drawable.box20, R.layout.grid_2_9, 23, 2));
                break;
            // grid_3_6 is listed second with id 36. Id 35 is shared by grid_3_5 and grid_3_7 to
            // grid_3_14, nine layouts in all. The last two entries carry 2.
            case 3:
                grids.add(new Grid(R.drawable.box21, R.layout.grid_3_1, 31, 1));
                grids.add(new Grid(R.drawable.box22, R.layout.grid_3_6, 36, 1));
                grids.add(new Grid(R.drawable.box23, R.layout.grid_3_2, 32, 1));
                grids.add(new Grid(R.drawable.box24, R.layout.grid_3_3, 33, 1));
                grids.add(new Grid(R.drawable.box25, R.layout.grid_3_4, 34, 1));
                grids.add(new Grid(R.drawable.box26, R.layout.grid_3_5, 35, 1));
                grids.add(new Grid(R.drawable.box27, R.layout.grid_3_7, 35, 1));
                grids.add(new Grid(R.drawable.box28, R.layout.grid_3_8, 35, 1));
                grids.add(new Grid(R.drawable.box29, R.layout.grid_3_9, 35, 1));
                grids.add(new Grid(R.drawable.box30, R.layout.grid_3_10, 35, 1));
                grids.add(new Grid(R.drawable.box31, R.layout.grid_3_11, 35, 1));
                grids.add(new Grid(R.drawable.box32, R.layout.grid_3_12, 35, 1));
                grids.add(new Grid(R.drawable.box33, R.layout.grid_3_13, 35, 2));
                grids.add(new Grid(R.drawable.box34, R.layout.grid_3_14, 35, 2));
                break;
            // Ids start with the photo count, 4, followed by the layout number, which can be one
            // or two digits. For example, grid_4_15 gets 415 and grid_4_5 gets 45.
            // fetchMargins(415) still returns four margins.
            case 4:
                grids.add(new Grid(R.drawable.box35, R.layout.grid_4_1, 41, 1));
                grids.add(new Grid(R.drawable.box36, R.layout.grid_4_2, 42, 1));
                grids.add(new Grid(R.drawable.box37, R.layout.grid_4_15, 415, 1));
                grids.add(new Grid(R.drawable.box38, R.layout.grid_4_14, 414, 1));
                grids.add(new Grid(R.drawable.box39, R.layout.grid_4_5, 45, 1));
                grids.add(new Grid(R.drawable.box40, R.layout.grid_4_3, 43, 1));
                grids.add(new Grid(R.drawable.box41, R.layout.grid_4_4, 44, 1));
                grids.add(new Grid(R.drawable.box42, R.layout.grid_4_6, 46, 1));
                grids.add(new Grid(R.drawable.box43, R.layout.grid_4_7, 47, 1));
                grids.add(new Grid(R.drawable.box44, R.layout.grid_4_8, 48, 1));
                grids.add(new Grid(R.drawable.box45, R.layout.grid_4_9, 49, 1));
                grids.add(new Grid(R.drawable.box46, R.layout.grid_4_10, 410, 1));
                grids.add(new Grid(R.drawable.box47, R.layout.grid_4_11, 411, 1));
                grids.add(new Grid(R.drawable.box48, R.layout.grid_4_12, 412, 1));
                grids.add(new Grid(R.drawable.box49, R.layout.grid_4_13, 413, 1));
                // grid_4_16 to grid_4_23 reuse id 413 from grid_4_13. That makes nine layouts
                // resolve to the same margin list, and only the last of them carries 2.
                grids.add(new Grid(R.drawable.box50, R.layout.grid_4_16, 413, 1));
                grids.add(new Grid(R.drawable.box51, R.layout.grid_4_17, 413, 1));
                grids.add(new Grid(R.drawable.box52, R.layout.grid_4_18, 413, 1));
                grids.add(new Grid(R.drawable.box53, R.layout.grid_4_19, 413, 1));
                grids.add(new Grid(R.drawable.box54, R.layout.grid_4_20, 413, 1));
                grids.add(new Grid(R.drawable.box55, R.layout.grid_4_21, 413, 1));
                grids.add(new Grid(R.drawable.box56, R.layout.grid_4_22, 413, 1));
                grids.add(new Grid(R.drawable.box57, R.layout.grid_4_23, 413, 2));
                break;
            // Ids run 51 to 59 and 511 to 523, each beginning with 5, so fetchMargins returns five
            // margins for every entry.
            case 5:
                grids.add(new Grid(R.drawable.box58, R.layout.grid_5_1, 51, 1));
                grids.add(new Grid(R.drawable.box59, R.layout.grid_5_2, 52, 1));
                // grid_5_24 is placed third, borrows id 523 and carries 2. Id 523 is also used by
                // grid_5_23 and grid_5_25 to grid_5_29, seven layouts in total.
                grids.add(new Grid(R.drawable.box60, R.layout.grid_5_24, 523, 2));
                grids.add(new Grid(R.drawable.box61, R.layout.grid_5_7, 57, 1));
                grids.add(new Grid(R.drawable.box62, R.layout.grid_5_6, 56, 1));
                grids.add(new Grid(R.drawable.box63, R.layout.grid_5_8, 58, 1));
                grids.add(new Grid(R.drawable.box64, R.layout.grid_5_9, 59, 1));
                grids.add(new Grid(R.drawable.box65, R.layout.grid_5_4, 54, 1));
                grids.add(new Grid(R.drawable.box66, R.layout.grid_5_5, 55, 1));
                grids.add(new Grid(R.drawable.box67, R.layout.grid_5_11, 511, 1));
                grids.add(new Grid(R.drawable.box68, R.layout.grid_5_3, 53, 1));
                grids.add(new Grid(R.drawable.box69, R.layout.grid_5_12, 512, 1));
                grids.add(new Grid(R.drawable.box70, R.layout.grid_5_13, 513, 1));
                grids.add(new Grid(R.drawable.box71, R.layout.grid_5_15, 515, 1));
                grids.add(new Grid(R.drawable.box72, R.layout.grid_5_14, 514, 1));
                grids.add(new Grid(R.drawable.box73, R.layout.grid_5_16, 516, 1));
                grids.add(new Grid(R.drawable.box74, R.layout.grid_5_17, 517, 1));
                grids.add(new Grid(R.drawable.box75, R.layout.grid_5_18, 518, 1));
                grids.add(new Grid(R.drawable.box76, R.layout.grid_5_19, 519, 1));
                grids.add(new Grid(R.drawable.box77, R.layout.grid_5_21, 521, 1));
                grids.add(new Grid(R.drawable.box78, R.layout.grid_5_20, 520, 1));
                grids.add(new Grid(R.drawable.box79, R.layout.grid_5_22, 522, 1));
                grids.add(new Grid(R.drawable.box80, R.layout.grid_5_23, 523, 1));
                grids.add(new Grid(R.drawable.box81, R.layout.grid_5_25, 523, 1));
                grids.add(new Grid(R.drawable.box82, R.layout.grid_5_26, 523, 1));
                grids.add(new Grid(R.drawable.box83, R.layout.grid_5_27, 523, 1));
                grids.add(new Grid(R.drawable.box84, R.layout.grid_5_28, 523, 1));
                grids.add(new Grid(R.drawable.box85, R.layout.grid_5_29, 523, 2));
                break;
            // Each six-photo layout has its own id, 61 to 69 and 610 to 620, and every entry
            // carries 1.
            case 6:
                grids.add(new Grid(R.drawable.box86, R.layout.grid_6_1, 61, 1));
                grids.add(new Grid(R.drawable.box87, R.layout.grid_6_2, 62, 1));
                grids.add(new Grid(R.drawable.box88, R.layout.grid_6_4, 64, 1));
                grids.add(new Grid(R.drawable.box89, R.layout.grid_6_3, 63, 1));
                grids.add(new Grid(R.drawable.box90, R.layout.grid_6_5, 65, 1));
                grids.add(new Grid(R.drawable.box91, R.layout.grid_6_6, 66, 1));
                grids.add(new Grid(R.drawable.box92, R.layout.grid_6_7, 67, 1));
                grids.add(new Grid(R.drawable.box93, R.layout.grid_6_8, 68, 1));
                grids.add(new Grid(R.drawable.box94, R.layout.grid_6_9, 69, 1));
                grids.add(new Grid(R.drawable.box95, R.layout.grid_6_10, 610, 1));
                grids.add(new Grid(R.drawable.box96, R.layout.grid_6_11, 611, 1));
                grids.add(new Grid(R.drawable.box97, R.layout.grid_6_12, 612, 1));
                grids.add(new Grid(R.drawable.box98, R.layout.grid_6_13, 613, 1));
                grids.add(new Grid(R.drawable.box99, R.layout.grid_6_14, 614, 1));
                grids.add(new Grid(R.drawable.box100, R.layout.grid_6_15, 615, 1));
                grids.add(new Grid(R.drawable.box101, R.layout.grid_6_16, 616, 1));
                grids.add(new Grid(R.drawable.box102, R.layout.grid_6_17, 617, 1));
                grids.add(new Grid(R.drawable.box103, R.layout.grid_6_18, 618, 1));
                grids.add(new Grid(R.drawable.box104, R.layout.grid_6_19, 619, 1));
                grids.add(new Grid(R.drawable.box105, R.layout.grid_6_20, 620, 1));
                break;
            // The seven-photo layouts also each have a distinct id, 71 to 79 and 710 to 718. All
            // carry 1.
            case 7:
                grids.add(new Grid(R.drawable.box106, R.layout.grid_7_1, 71, 1));
                grids.add(new Grid(R.drawable.box107, R.layout.grid_7_2, 72, 1));
                grids.add(new Grid(R.drawable.box108, R.layout.grid_7_4, 74, 1));
                grids.add(new Grid(R.drawable.box109, R.layout.grid_7_3, 73, 1));
                grids.add(new Grid(R.drawable.box110, R.layout.grid_7_5, 75, 1));
                grids.add(new Grid(R.drawable.box111, R.layout.grid_7_6, 76, 1));
                grids.add(new Grid(R.drawable.box112, R.layout.grid_7_7, 77, 1));
                grids.add(new Grid(R.drawable.box113, R.layout.grid_7_8, 78, 1));
                grids.add(new Grid(R.drawable.box114, R.layout.grid_7_9, 79, 1));
                grids.add(new Grid(R.drawable.box115, R.layout.grid_7_10, 710, 1));
                grids.add(new Grid(R.drawable.box116, R.layout.grid_7_11, 711, 1));
                grids.add(new Grid(R.drawable.box117, R.layout.grid_7_12, 712, 1));
                grids.add(new Grid(R.drawable.box118, R.layout.grid_7_13, 713, 1));
                grids.add(new Grid(R.drawable.box119, R.layout.grid_7_14, 714, 1));
                grids.add(new Grid(R.drawable.box120, R.layout.grid_7_15, 715, 1));
                grids.add(new Grid(R.drawable.box121, R.layout.grid_7_16, 716, 1));
                grids.add(new Grid(R.drawable.box122, R.layout.grid_7_17, 717, 1));
                grids.add(new Grid(R.drawable.box123, R.layout.grid_7_18, 718, 1));
                break;
            // The eight-photo layouts have distinct ids 81 to 89 and 810 to 813, all with 1.
            case 8:
                grids.add(new Grid(R.drawable.box124, R.layout.grid_8_1, 81, 1));
                grids.add(new Grid(R.drawable.box125, R.layout.grid_8_2, 82, 1));
                grids.add(new Grid(R.drawable.box126, R.layout.grid_8_3, 83, 1));
                grids.add(new Grid(R.drawable.box127, R.layout.grid_8_4, 84, 1));
                grids.add(new Grid(R.drawable.box128, R.layout.grid_8_5, 85, 1));
                grids.add(new Grid(R.drawable.box129, R.layout.grid_8_6, 86, 1));
                grids.add(new Grid(R.drawable.box130, R.layout.grid_8_7, 87, 1));
                grids.add(new Grid(R.drawable.box131, R.layout.grid_8_8, 88, 1));
                grids.add(new Grid(R.drawable.box132, R.layout.grid_8_9, 89, 1));
                grids.add(new Grid(R.drawable.box133, R.layout.grid_8_10, 810, 1));
                grids.add(new Grid(R.drawable.box134, R.layout.grid_8_11, 811, 1));
                grids.add(new Grid(R.drawable.box135, R.layout.grid_8_12, 812, 1));
                grids.add(new Grid(R.drawable.box136, R.layout.grid_8_13, 813, 1));
                break;
            // grid_9_5 is listed third. grid_9_9 reuses id 98 from grid_9_8 and is the only
            // nine-photo entry with 2.
            case 9:
                grids.add(new Grid(R.drawable.box137, R.layout.grid_9_1, 91, 1));
                grids.add(new Grid(R.drawable.box138, R.layout.grid_9_2, 92, 1));
                grids.add(new Grid(R.drawable.box139, R.layout.grid_9_5, 95, 1));
                grids.add(new Grid(R.drawable.box140, R.layout.grid_9_3, 93, 1));
                grids.add(new Grid(R.drawable.box141, R.layout.grid_9_4, 94, 1));
                grids.add(new Grid(R.drawable.box142, R.layout.grid_9_6, 96, 1));
                grids.add(new Grid(R.drawable.box143, R.layout.grid_9_7, 97, 1));
                grids.add(new Grid(R.drawable.box144, R.layout.grid_9_8, 98, 1));
                grids.add(new Grid(R.drawable.box145, R.layout.grid_9_9, 98, 2));
                break;

        }
        // Every id produced here has a matching case in fetchMargins, and that case returns
        // exactly photoCount margins.
        return grids;
    }

    /**
     * Maps a layout id from fetchGridData to one Margin per photo cell. The number of entries
     * equals the id's first digit, as in 413, which gives 4. Every Margin is built with the same
     * value on all four sides, so list size is the only thing that varies between layouts. An
     * unknown id returns an empty list.
     */
    public static ArrayList<Margin> fetchMargins(int layout_id) {
        // This single value feeds every argument of every Margin below. Changing it changes all
        // layouts at once. Because all four arguments are equal, their order has no effect today.
        // Giving sides different values requires checking the order of Margin's constructor
        // parameters first.
        int margin = 6;

        // Each call creates new Margin objects, so no two lists share an entry.
        ArrayList<Margin> margins = new ArrayList<>();

        // Ids with no case, for example 0, 10 or 99, leave the list empty, and the method throws
        // nothing.
        switch (layout_id) {
            // One cell, one Margin.
            case 11:
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            // Id 12 is shared by ten single-photo layouts in fetchGridData, and each of them gets
            // this one-entry list.
            case 12:
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 21:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 22:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 23:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 24:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            // Three-photo ids from 31 onwards add three identical Margins each.
            case 31:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 32:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 33:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 34:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            // Id 35 serves nine three-photo layouts, so all of them get the same three margins.
            case 35:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 36:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            // Ids 41 to 49 each produce four Margins.
            case 41:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 42:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 43:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 44:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 45:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 46:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 47:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 48:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 49:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            // Ids from 51 onwards produce five Margins, matching a five-photo grid.
            case 51:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 52:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 53:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 54:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 55:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;

            case 56:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 57:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 58:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 59:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            // Ids 61 to 69 produce six Margins each.
            case 61:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 62:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 63:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 64:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 65:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 66:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 67:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 68:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 69:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            // Ids 71 to 79 produce seven Margins each.
            case 71:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 72:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 73:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 74:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 75:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 76:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 77:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 78:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 79:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            // Ids 81 to 89 produce eight Margins each.
            case 81:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 82:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 83:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 84:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 85:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 86:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 87:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 88:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            case 89:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));

                break;
            // Ids 91 to 98 produce nine Margins each, the largest count this method returns.
            case 91:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 92:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 93:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 94:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 95:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 96:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 97:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            // Id 98 is used by both grid_9_8 and grid_9_9.
            case 98:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;

            // Three-digit ids belong to the same photo count as their first digit. 410 is the
            // tenth four-photo layout, not a variant of 41, and it returns four Margins.
            case 410:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 411:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 412:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            // Id 413 is shared by nine four-photo layouts from grid_4_13 to grid_4_23.
            case 413:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 414:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 415:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;


            case 510:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            // Ids 511 to 523 keep the count of five set by their leading 5.
            case 511:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 512:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 513:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 514:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 515:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 516:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 517:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 518:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 519:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 520:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 521:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 522:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            // Id 523 is shared by seven five-photo layouts, including grid_5_24, so all of them
            // get these five margins.
            case 523:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;


            // Ids 610 to 620 return six Margins, following the same leading-digit rule.
            case 610:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 611:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 612:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 613:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 614:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 615:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 616:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 617:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 618:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 619:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 620:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;

            // Ids 710 to 718 return seven Margins each.
            case 710:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 711:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 712:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 713:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 714:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 715:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 716:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 717:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 718:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;


            // Ids 810 to 813 return eight Margins each, and are the last cases in the switch.
            case 810:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 811:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 812:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
            case 813:
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                margins.add(new Margin(margin, margin, margin, margin));
                break;
        }
        // Any layout id that matched no case reaches this line with an empty list.
        return margins;

    }

    /**
     * Builds 17 Mirror entries named "M-0" to "M-16". The fourth argument always equals the
     * entry's position in the list. The second argument is 2 or 4, and the third is 0 or 1. Every
     * entry whose second argument is 4 has 1 as its third. A new list is built per call.
     */
    public static ArrayList<Mirror> fetchMirrorData() {
        ArrayList<Mirror> mirrorList = new ArrayList<>();

        // The first three entries share the values 2 and 0 and differ only in their index and
        // drawable.
        mirrorList.add(new Mirror("M-0", 2, 0, 0, R.drawable.m_0));
        mirrorList.add(new Mirror("M-1", 2, 0, 1, R.drawable.m_1));
        mirrorList.add(new Mirror("M-2", 2, 0, 2, R.drawable.m_2));
        mirrorList.add(new Mirror("M-3", 2, 1, 3, R.drawable.m_3));
        mirrorList.add(new Mirror("M-4", 2, 1, 4, R.drawable.m_4));
        // M-5 to M-8 are the first run with 4 as the second value.
        mirrorList.add(new Mirror("M-5", 4, 1, 5, R.drawable.m_5));
        mirrorList.add(new Mirror("M-6", 4, 1, 6, R.drawable.m_6));
        mirrorList.add(new Mirror("M-7", 4, 1, 7, R.drawable.m_7));
        mirrorList.add(new Mirror("M-8", 4, 1, 8, R.drawable.m_8));
        // M-9 to M-12 go back to 2, alternating the third value between 0 and 1.
        mirrorList.add(new Mirror("M-9", 2, 0, 9, R.drawable.m_9));
        mirrorList.add(new Mirror("M-10", 2, 1, 10, R.drawable.m_10));
        mirrorList.add(new Mirror("M-11", 2, 0, 11, R.drawable.m_11));
        mirrorList.add(new Mirror("M-12", 2, 1, 12, R.drawable.m_12));
        // M-13 to M-16 repeat the 4 and 1 pattern of M-5 to M-8. They close the list at index 16.
        mirrorList.add(new Mirror("M-13", 4, 1, 13, R.drawable.m_13));
        mirrorList.add(new Mirror("M-14", 4, 1, 14, R.drawable.m_14));
        mirrorList.add(new Mirror("M-15", 4, 1, 15, R.drawable.m_15));
        mirrorList.add(new Mirror("M-16", 4, 1, 16, R.drawable.m_16));
        return mirrorList;
    }

    /**
     * Builds 31 ThreeDEffect entries. The second argument equals the position, which is the name's
     * number minus 1. For example, "3D-21" carries 20. The third argument is 2, except for 3D-17
     * to 3D-20, which carry 4. Each entry names a shape drawable and a preview drawable.
     */
    public static ArrayList<ThreeDEffect> fetch3dData() {
        ArrayList<ThreeDEffect> threeDEffectList = new ArrayList<>();
        // Shape drawables are shared by consecutive pairs. 3D-1 and 3D-2 both use shape1, and so
        // on up to shape10 for 3D-19 and 3D-20.
        threeDEffectList.add(new ThreeDEffect("3D-1", 0, 2, R.drawable.shape1, R.drawable.three_d_1));
        threeDEffectList.add(new ThreeDEffect("3D-2", 1, 2, R.drawable.shape1, R.drawable.three_d_2));
        threeDEffectList.add(new ThreeDEffect("3D-3", 2, 2, R.drawable.shape2, R.drawable.three_d_3));
        threeDEffectList.add(new ThreeDEffect("3D-4", 3, 2, R.drawable.shape2, R.drawable.three_d_4));
        threeDEffectList.add(new ThreeDEffect("3D-5", 4, 2, R.drawable.shape3, R.drawable.three_d_5));
        threeDEffectList.add(new ThreeDEffect("3D-6", 5, 2, R.drawable.shape3, R.drawable.three_d_6));
        threeDEffectList.add(new ThreeDEffect("3D-7", 6, 2, R.drawable.shape4, R.drawable.three_d_7));
        threeDEffectList.add(new ThreeDEffect("3D-8", 7, 2, R.drawable.shape4, R.drawable.three_d_8));
        threeDEffectList.add(new ThreeDEffect("3D-9", 8, 2, R.drawable.shape5, R.drawable.three_d_9));
        threeDEffectList.add(new ThreeDEffect("3D-10", 9, 2, R.drawable.shape5, R.drawable.three_d_10));
        threeDEffectList.add(new ThreeDEffect("3D-11", 10, 2, R.drawable.shape6, R.drawable.three_d_11));
        threeDEffectList.add(new ThreeDEffect("3D-12", 11, 2, R.drawable.shape6, R.drawable.three_d_12));
        threeDEffectList.add(new ThreeDEffect("3D-13", 12, 2, R.drawable.shape7, R.drawable.three_d_13));
        threeDEffectList.add(new ThreeDEffect("3D-14", 13, 2, R.drawable.shape7, R.drawable.three_d_14));
        threeDEffectList.add(new ThreeDEffect("3D-15", 14, 2, R.drawable.shape8, R.drawable.three_d_15));
        threeDEffectList.add(new ThreeDEffect("3D-16", 15, 2, R.drawable.shape8, R.drawable.three_d_16));
        // 3D-17 to 3D-20 are the only entries whose third value is 4.
        threeDEffectList.add(new ThreeDEffect("3D-17", 16, 4, R.drawable.shape9, R.drawable.three_d_17));
        threeDEffectList.add(new ThreeDEffect("3D-18", 17, 4, R.drawable.shape9, R.drawable.three_d_18));
        threeDEffectList.add(new ThreeDEffect("3D-19", 18, 4, R.drawable.shape10, R.drawable.three_d_19));
        threeDEffectList.add(new ThreeDEffect("3D-20", 19, 4, R.drawable.shape10, R.drawable.three_d_20));

        // 3D-21 is the only entry on shape11, which puts the pairs after it off by one from the
        // name numbers.
        threeDEffectList.add(new ThreeDEffect("3D-21", 20, 2, R.drawable.shape11, R.drawable.three_d_21));
        // The pairing resumes from here. 3D-22 and 3D-23 use shape12, and the pattern ends with
        // shape16 for 3D-30 and 3D-31.
        threeDEffectList.add(new ThreeDEffect("3D-22", 21, 2, R.drawable.shape12, R.drawable.three_d_22));
        threeDEffectList.add(new ThreeDEffect("3D-23", 22, 2, R.drawable.shape12, R.drawable.three_d_23));
        threeDEffectList.add(new ThreeDEffect("3D-24", 23, 2, R.drawable.shape13, R.drawable.three_d_24));
        threeDEffectList.add(new ThreeDEffect("3D-25", 24, 2, R.drawable.shape13, R.drawable.three_d_25));
        threeDEffectList.add(new ThreeDEffect("3D-26", 25, 2, R.drawable.shape14, R.drawable.three_d_26));
        threeDEffectList.add(new ThreeDEffect("3D-27", 26, 2, R.drawable.shape14, R.drawable.three_d_27));
        threeDEffectList.add(new ThreeDEffect("3D-28", 27, 2, R.drawable.shape15, R.drawable.three_d_28));
        threeDEffectList.add(new ThreeDEffect("3D-29", 28, 2, R.drawable.shape15, R.drawable.three_d_29));
        threeDEffectList.add(new ThreeDEffect("3D-30", 29, 2, R.drawable.shape16, R.drawable.three_d_30));
        threeDEffectList.add(new ThreeDEffect("3D-31", 30, 2, R.drawable.shape16, R.drawable.three_d_31));

        // Index 30 is the last valid position.
        return threeDEffectList;
    }

    /**
     * Builds 15 Mask entries, each an icon drawable paired with a frame drawable. Entries 1 to 14
     * pair s_frameN_icon with s_frameN for the same N.
     */
    public static ArrayList<Mask> fetchMaskableFrames() {
        ArrayList<Mask> maskList = new ArrayList<>();
        // The first entry pairs off_btn with s_frame1, the same frame as the entry after it.
        // Entries 0 and 1 therefore cannot be told apart by their second value; only their
        // position or icon separates them.
        maskList.add(new Mask(R.drawable.off_btn, R.drawable.s_frame1));
        maskList.add(new Mask(R.drawable.s_frame1_icon, R.drawable.s_frame1));
        maskList.add(new Mask(R.drawable.s_frame2_icon, R.drawable.s_frame2));
        maskList.add(new Mask(R.drawable.s_frame3_icon, R.drawable.s_frame3));
        maskList.add(new Mask(R.drawable.s_frame4_icon, R.drawable.s_frame4));
        maskList.add(new Mask(R.drawable.s_frame5_icon, R.drawable.s_frame5));
        maskList.add(new Mask(R.drawable.s_frame6_icon, R.drawable.s_frame6));
        maskList.add(new Mask(R.drawable.s_frame7_icon, R.drawable.s_frame7));
        maskList.add(new Mask(R.drawable.s_frame8_icon, R.drawable.s_frame8));
        maskList.add(new Mask(R.drawable.s_frame9_icon, R.drawable.s_frame9));
        maskList.add(new Mask(R.drawable.s_frame10_icon, R.drawable.s_frame10));
        maskList.add(new Mask(R.drawable.s_frame11_icon, R.drawable.s_frame11));
        maskList.add(new Mask(R.drawable.s_frame12_icon, R.drawable.s_frame12));
        maskList.add(new Mask(R.drawable.s_frame13_icon, R.drawable.s_frame13));
        maskList.add(new Mask(R.drawable.s_frame14_icon, R.drawable.s_frame14));
        return maskList;
    }

    /**
     * Builds 14 Frame entries. The first uses f_icon_1 for both fields. Positions 1 to 13 pair
     * drawable f(p + 7) with border_(p + 7), so position 1 gives f8 and border_8, and position 13
     * gives f20 and border_20.
     */
    public static ArrayList<Frame> fetchFrame() {
        ArrayList<Frame> frameList = new ArrayList<>();
        frameList.add(new Frame(R.drawable.f_icon_1, R.drawable.f_icon_1));
        frameList.add(new Frame(R.drawable.f8, R.drawable.border_8));
        frameList.add(new Frame(R.drawable.f9, R.drawable.border_9));
        frameList.add(new Frame(R.drawable.f10, R.drawable.border_10));
        frameList.add(new Frame(R.drawable.f11, R.drawable.border_11));
        frameList.add(new Frame(R.drawable.f12, R.drawable.border_12));
        frameList.add(new Frame(R.drawable.f13, R.drawable.border_13));
        frameList.add(new Frame(R.drawable.f14, R.drawable.border_14));
        frameList.add(new Frame(R.drawable.f15, R.drawable.border_15));
        frameList.add(new Frame(R.drawable.f16, R.drawable.border_16));
        frameList.add(new Frame(R.drawable.f17, R.drawable.border_17));
        frameList.add(new Frame(R.drawable.f18, R.drawable.border_18));
        frameList.add(new Frame(R.drawable.f19, R.drawable.border_19));
        frameList.add(new Frame(R.drawable.f20, R.drawable.border_20));
        return frameList;
    }

    /**
     * Builds its own list with the same 14 entries as fetchFrame. The two lists share no objects.
     * Keeping the two sets of choices the same means editing both methods.
     */
    public static ArrayList<Frame> fetchMirrorFrame() {
        ArrayList<Frame> frameList = new ArrayList<>();
        frameList.add(new Frame(R.drawable.f_icon_1, R.drawable.f_icon_1));
        frameList.add(new Frame(R.drawable.f8, R.drawable.border_8));
        frameList.add(new Frame(R.drawable.f9, R.drawable.border_9));
        frameList.add(new Frame(R.drawable.f10, R.drawable.border_10));
        frameList.add(new Frame(R.drawable.f11, R.drawable.border_11));
        frameList.add(new Frame(R.drawable.f12, R.drawable.border_12));
        frameList.add(new Frame(R.drawable.f13, R.drawable.border_13));
        frameList.add(new Frame(R.drawable.f14, R.drawable.border_14));
        frameList.add(new Frame(R.drawable.f15, R.drawable.border_15));
        frameList.add(new Frame(R.drawable.f16, R.drawable.border_16));
        frameList.add(new Frame(R.drawable.f17, R.drawable.border_17));
        frameList.add(new Frame(R.drawable.f18, R.drawable.border_18));
        frameList.add(new Frame(R.drawable.f19, R.drawable.border_19));
        frameList.add(new Frame(R.drawable.f20, R.drawable.border_20));
        return frameList;
    }

    /**
     * Builds seven Ratio entries, each a button drawable with a "width:height" label. Every
     * non-square shape appears in both orientations, for example 3:2 and 2:3. The label is plain
     * text, and nothing here parses it.
     */
    public static ArrayList<Ratio> fetchRatio() {
        ArrayList<Ratio> ratioList = new ArrayList<>();
        // 1:1 comes first and has no pair. The other six entries come in landscape-then-portrait
        // pairs.
        ratioList.add(new Ratio(R.drawable.crop_1_1_btn, "1:1"));
        ratioList.add(new Ratio(R.drawable.crop_3_2_btn, "3:2"));
        ratioList.add(new Ratio(R.drawable.crop_2_3_btn, "2:3"));
        ratioList.add(new Ratio(R.drawable.crop_4_3_btn, "4:3"));
        ratioList.add(new Ratio(R.drawable.crop_3_4_btn, "3:4"));
        ratioList.add(new Ratio(R.drawable.crop_16_9_btn, "16:9"));
        ratioList.add(new Ratio(R.drawable.crop_9_16_btn, "9:16"));
        return ratioList;
    }

    /**
     * Collects every PNG-like asset from the folders named by stickerFolderName, as paths relative
     * to the assets root. The context is used only to reach the AssetManager. Results come in
     * folder order and then in the order list returns names. The list is empty if no folder yields
     * a match.
     */
    public static ArrayList<StickerData> fetchStickers(Context context) {
        ArrayList<StickerData> stickerList = new ArrayList<>();
        // stickerFolderName builds a new 12-entry list on every call. This loop calls it in the
        // condition and again in the body, 25 times per fetchStickers call. The folder names are
        // the same each time.
        for (int i = 0; i < stickerFolderName().size(); i++) {
            String path = stickerFolderName().get(i);
            // Any exception thrown while listing or scanning a folder ends work on that folder
            // only. Entries already added from it stay, the loop moves on to the next folder, and
            // fetchStickers itself does not throw from this block.
            try {
                // AssetManager.list returns the names of the entries directly inside that asset
                // folder, without the folder prefix.
                String[] stickers = context.getResources().getAssets().list(path);
                // A null listing is skipped, leaving that folder with no stickers.
                if (stickers != null) {
                    for (int j = 0; j < stickers.length; j++) {
                        // The test matches ".png" anywhere in the name, not only at its end. A
                        // name such as "a.png.txt" would also be kept.
                        if (stickers[j].contains(".png")) {
                            // The folder and file name are joined with File.separator, which on
                            // Android is "/", giving paths such as "emoji/" followed by the file
                            // name. Each entry is created with false as its second value.
                            stickerList.add(new StickerData(path + File.separator + stickers[j], false));
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        // The result is a new list. Its size depends on the bundled assets, not on this class.
        return stickerList;
    }

    /**
     * Returns the 12 asset folder names, relative to the assets root, that fetchStickers scans.
     * Their order sets the order of the sticker list, and a new list is built on each call.
     */
    public static ArrayList<String> stickerFolderName() {
        ArrayList<String> stickerFolder = new ArrayList<>();
        // Adding a name here adds that folder to fetchStickers with no other change. A name with
        // no matching folder contributes nothing.
        stickerFolder.add("emoji");
        stickerFolder.add("cartoon");
        stickerFolder.add("christmas");
        stickerFolder.add("cute");
        stickerFolder.add("fresh");
        stickerFolder.add("funny");
        stickerFolder.add("love");
        stickerFolder.add("makeup");
        stickerFolder.add("newyear");
        stickerFolder.add("snap");
        stickerFolder.add("summer");
        stickerFolder.add("writing");
        return stickerFolder;

    }

}
