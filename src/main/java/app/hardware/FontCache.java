/*
 * Loads each asset typeface once per path and reuses it from a static map.
 */
package app.hardware;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontCache {

    private static Map<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface getFont(Context c, String assetPath) {
        Typeface cachedFont = typefaceCache.get(assetPath);
        if (cachedFont != null) {
            return cachedFont;
        } else {
            // The Context matters only on a miss; later calls for the same path return this
            // typeface.
            Typeface font = Typeface.createFromAsset(c.getAssets(), assetPath);
            typefaceCache.put(assetPath, font);
            return font;
        }
    }
}
