package crazy.snap.parser;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Process-wide cache of typefaces keyed by asset path. The plain HashMap is not synchronized, so
 * calls are expected from the UI thread.
 */
public class FontCache {

	private static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	/***
	 * @param typefaceName
	 *            : font asset path, also the cache key
	 * @param context
	 *            : used to access the assets
	 */

	public static Typeface getTypeface(String typefaceName, Context context) {
		Typeface typeface = typefaceCache.get(typefaceName);

		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(context.getAssets(),
						typefaceName);
				typefaceCache.put(typefaceName, typeface);
			} catch (Exception e) {
				return null;
			}
		}
		return typeface;
	}
}
