package app.notification3;

import android.text.TextUtils;

public class StringUtils {
    /**
     * The literal text "null", in any letter case, also counts as empty.
     */
    public static boolean isNullOrEmpty(String value) {
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value);
    }
}
