package app.util;

/**
 * Reads the string values of a push payload as numbers and flags; a missing or malformed value
 * gives the default (0 where none is given).
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    public static boolean parseToBool(String value, boolean defaultValue) {
        if (value == null) return defaultValue;
        String v = value.trim();
        if (v.equalsIgnoreCase("true") || v.equals("1")) return true;
        if (v.equalsIgnoreCase("false") || v.equals("0")) return false;
        return defaultValue;
    }

    public static int parseToInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseToLong(String value) {
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** A colour such as "#FF0000" or "ff0000". */
    public static int parseToHexInt(String value) {
        try {
            return value == null ? 0 : (int) Long.parseLong(value.trim().replace("#", ""), 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
