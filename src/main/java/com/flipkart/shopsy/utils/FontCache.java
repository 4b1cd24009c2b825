/*
 * Turns font files in the app's private files directory into Typeface objects, caches them in a
 * static map keyed by file name, and registers each one with React Native's font manager under the
 * same name. getFromFile is the read path: it checks the map first, and otherwise loads the file
 * and caches it. addDownloadedFile moves a new file into place and caches it. The font-specific
 * getters pick a file name from string resources.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.facebook.react.views.text.ReactFontManager;
import com.flipkart.shopsy.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.crash.CrashLogger;

public class FontCache {
    /**
     * Holds only fonts that loaded successfully, so a missing file is retried on every lookup.
     */
    private static Map<String, Typeface> typefaces = new HashMap<>();

    private FontCache() {
    }

    /**
     * Returns null when the file is absent or Typeface creation throws; the failure is logged with
     * the path and not rethrown.
     */
    private static Typeface createFromFile(Context context, String fontFileName) {
        Typeface typeface = null;
        synchronized (FontCache.class) {
            File f = new File(context.getFilesDir(), fontFileName);
            if (f.isFile() && f.exists()) {
                try {
                    typeface = Typeface.createFromFile(f);
                } catch (Exception e) {
                    CrashLogger.logException(new Throwable("Not able to create typeface : " + f.getPath()));
                }
            }
        }
        return typeface;
    }

    public static void addDownloadedFile(final Context context, final String fontFileName, final File f) {
        Typeface typeface = null;
        synchronized (FontCache.class) {
            File destFile = new File(context.getFilesDir(), fontFileName);
            // An existing destination is never replaced, and in that case nothing is cached, just
            // as after a failed rename.
            if (!destFile.isFile() || !destFile.exists()) {
                if (f.renameTo(destFile)) {
                    typeface = createFromFile(context, fontFileName);
                }
            }

        }
        if (typeface != null) {
            cacheTypeface(fontFileName, typeface);
        }
    }

    private static void cacheTypeface(final String fontFileName, Typeface typeface) {
        typefaces.put(fontFileName, typeface);
        pushToReactFontManager(fontFileName, typeface);
    }

    private static void pushToReactFontManager(final String fontFileName, Typeface typeface) {
        CrashLogger.pushAndUpdate("Putting Typeface in fontName in ReactFontManager : " + fontFileName);
        try {
            // Style 0 is Typeface.NORMAL. A NullPointerException here is only logged, so the
            // Java-side cache entry still stands.
            ReactFontManager.getInstance().setTypeface(fontFileName, 0, typeface);
        } catch (NullPointerException e) {
            CrashLogger.logException(e);
        }
    }

    public static Typeface getFromFile(Context context, String fontFileName) {
        Typeface typeface = typefaces.get(fontFileName);
        if (typeface == null) {
            typeface = createFromFile(context, fontFileName);
            if (typeface != null) {
                cacheTypeface(fontFileName, typeface);
            }
        }

        return typeface;
    }

    public static Typeface getInterTypeface(Context context, boolean isBold) {
        Typeface typeface = null;

        String interShopsyFontFileName = context.getResources().getString(R.string.font_inter_shopsy);
        String interShopsyBoldFontFileName = context.getResources().getString(
                R.string.font_inter_shopsy_bold);
        // Unless the bold resource is literally 'inter_semi_bold', the bold file is tried first.
        // With isBold true, that result is kept, or the bold file is tried once more if it was
        // null. With isBold false, the result is replaced by the regular file's typeface. The
        // result can be null.
        if (!"inter_semi_bold".equalsIgnoreCase(interShopsyBoldFontFileName)) {
            typeface = getFromFile(context, interShopsyBoldFontFileName);
        }

        if (isBold && typeface == null) {
            typeface = getFromFile(context, interShopsyBoldFontFileName);
        } else if (!isBold) {
            typeface = getFromFile(context, interShopsyFontFileName);
        }
        return typeface;
    }

    public static Typeface getMediumTypeface(Context context) {
        return getMediumTypeface(context, Typeface.NORMAL);
    }

    /**
     * Aliases the names sans-serif-bold and sans-serif-regular to the system sans-serif family in
     * bold and normal weight, so React text using those names needs no font file.
     */
    public static void updateReactTypefaceCache() {
        ReactFontManager.getInstance()
                .setTypeface("sans-serif-bold", Typeface.NORMAL, Typeface.create("sans-serif", Typeface.BOLD));
        ReactFontManager.getInstance().setTypeface("sans-serif-regular", Typeface.NORMAL,
                Typeface.create("sans-serif", Typeface.NORMAL));
    }

    public static Typeface getMediumTypeface(Context context, int style) {
        Typeface typeface = null;

        String fontFileName = context.getResources().getString(R.string.font_roboto_medium);

        // A resource equal to 'sans-serif-medium' skips file loading. That case and a failed load
        // both use the system family, and style is applied only there.
        if (!("sans-serif-medium").equalsIgnoreCase(fontFileName)) {
            typeface = getFromFile(context, fontFileName);
        }

        if (typeface == null) {
            typeface = Typeface.create("sans-serif-medium", style);
        }

        return typeface;
    }
}
