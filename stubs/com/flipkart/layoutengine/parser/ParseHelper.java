// Stand-in for the maker's layout engine (com.flipkart.layoutengine): parses attribute values (booleans, numbers, colours, dimensions, ellipsize, gravity,
// visibility).
package com.flipkart.layoutengine.parser;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public class ParseHelper {
    public static boolean parseBoolean(String value) {
        return "true".equalsIgnoreCase(value != null ? value.trim() : null);
    }

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A colour such as "#ff0000" or "red"; transparent when it cannot be read. */
    public static int parseColor(String value) {
        try {
            return Color.parseColor(value.trim());
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }

    /** "12dp", "14sp", "3px", a plain number (pixels) or "@dimen/name", in pixels; 0 when unreadable. */
    public static float parseDimension(String value, Context context) {
        if (value == null) return 0;
        String v = value.trim();
        if (v.startsWith("@dimen/")) {
            int id = context.getResources().getIdentifier(v.substring(7), "dimen", context.getPackageName());
            return id != 0 ? context.getResources().getDimension(id) : 0;
        }
        int unit = TypedValue.COMPLEX_UNIT_PX;
        if (v.endsWith("dp") || v.endsWith("dip")) unit = TypedValue.COMPLEX_UNIT_DIP;
        else if (v.endsWith("sp")) unit = TypedValue.COMPLEX_UNIT_SP;
        String number = v.replaceAll("[a-z]+$", "");
        try {
            return TypedValue.applyDimension(unit, Float.parseFloat(number), context.getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static TextUtils.TruncateAt parseEllipsize(String value) {
        if (value == null) return null;
        switch (value.trim()) {
            case "start":
                return TextUtils.TruncateAt.START;
            case "middle":
                return TextUtils.TruncateAt.MIDDLE;
            case "marquee":
                return TextUtils.TruncateAt.MARQUEE;
            case "end":
                return TextUtils.TruncateAt.END;
            default:
                return null;
        }
    }

    /** Gravity names joined by "|", such as "center_vertical|end". */
    public static int parseGravity(String value) {
        int gravity = Gravity.NO_GRAVITY;
        if (value == null) return gravity;
        for (String part : value.split("\\|")) {
            switch (part.trim()) {
                case "center": gravity |= Gravity.CENTER; break;
                case "center_vertical": gravity |= Gravity.CENTER_VERTICAL; break;
                case "center_horizontal": gravity |= Gravity.CENTER_HORIZONTAL; break;
                case "left": gravity |= Gravity.LEFT; break;
                case "right": gravity |= Gravity.RIGHT; break;
                case "top": gravity |= Gravity.TOP; break;
                case "bottom": gravity |= Gravity.BOTTOM; break;
                case "start": gravity |= Gravity.START; break;
                case "end": gravity |= Gravity.END; break;
                default: break;
            }
        }
        return gravity;
    }

    public static int parseVisibility(String value) {
        if ("gone".equals(value)) return View.GONE;
        if ("invisible".equals(value)) return View.INVISIBLE;
        return View.VISIBLE;
    }
}
