// Stand-in for React Native 0.60's ReactFontManager: a registry of typefaces by family and style.
package com.facebook.react.views.text;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * A family never set here goes straight to Typeface.create, while React Native first looks for its
 * font files in the app's assets.
 */
public class ReactFontManager {
    private static ReactFontManager instance;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static synchronized ReactFontManager getInstance() {
        if (instance == null) instance = new ReactFontManager();
        return instance;
    }

    public synchronized void setTypeface(String fontFamilyName, int style, Typeface typeface) {
        if (typeface != null) typefaces.put(fontFamilyName + "/" + style, typeface);
    }

    public synchronized Typeface getTypeface(String fontFamilyName, int style) {
        Typeface typeface = typefaces.get(fontFamilyName + "/" + style);
        return typeface != null ? typeface : Typeface.create(fontFamilyName, style);
    }
}
