package typeface;

import android.graphics.Typeface;
import android.text.Layout;

/**
 * Maps the font family, font style and alignment names of a text style to the values Android
 * spans and views take. Unknown or null names give the platform defaults.
 */
public class TypefaceMapper {

    /** "serif" and "monospace" keep their family; anything else is "sans-serif". */
    public static String mapTypeface(String fontFamily) {
        if ("serif".equalsIgnoreCase(fontFamily) || "monospace".equalsIgnoreCase(fontFamily)) {
            return fontFamily.toLowerCase();
        }
        return "sans-serif";
    }

    /** "bold", "italic" and "bold_italic" (any case, "-" or "_") to Typeface styles, else NORMAL. */
    public static int mapTypefaceStyle(String fontStyle) {
        if (fontStyle == null) {
            return Typeface.NORMAL;
        }
        switch (fontStyle.toLowerCase().replace('-', '_')) {
            case "bold":
                return Typeface.BOLD;
            case "italic":
                return Typeface.ITALIC;
            case "bold_italic":
                return Typeface.BOLD_ITALIC;
            default:
                return Typeface.NORMAL;
        }
    }

    /** "center" centres, "right"/"end" align opposite, anything else ("left", "auto") normal. */
    public static Layout.Alignment mapStandardTextAlignment(String alignment) {
        if ("center".equalsIgnoreCase(alignment)) {
            return Layout.Alignment.ALIGN_CENTER;
        }
        if ("right".equalsIgnoreCase(alignment) || "end".equalsIgnoreCase(alignment)) {
            return Layout.Alignment.ALIGN_OPPOSITE;
        }
        return Layout.Alignment.ALIGN_NORMAL;
    }
}
