package com.flipkart.shopsy.utils;

import android.content.Context;
import android.text.TextUtils;

import app.ui.CalloutData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wrapper.ValueWrapper;

public class StringUtils {
    /**
     * The literal text "null", in any letter case, also counts as empty.
     */
    public static boolean isNullOrEmpty(String value) {
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value);
    }

    public static boolean isNullOrEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean isEmpty(Collection<?> values) {
        return isNullOrEmpty(values);
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    /** The value under key as text, or null when the map or the value is absent. */
    public static String fetchString(Map<String, ?> map, String key) {
        Object value = map != null ? map.get(key) : null;
        return value != null ? value.toString() : null;
    }

    /** True only when the value under key is true or the text "true". */
    public static boolean fetchBoolean(Map<String, ?> map, String key) {
        return Boolean.parseBoolean(fetchString(map, key));
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** Strips every leading and trailing occurrence of chars. */
    public static String trim(String value, String chars) {
        if (value == null || TextUtils.isEmpty(chars)) return value;
        while (value.startsWith(chars)) value = value.substring(chars.length());
        while (value.endsWith(chars)) value = value.substring(0, value.length() - chars.length());
        return value;
    }

    /** Number of words separated by white space. */
    public static int countNumberOfToken(String value) {
        return isNullOrEmpty(value) ? 0 : value.trim().split("\\s+").length;
    }

    public static String join(Iterable<?> values, String delimiter) {
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            if (builder.length() > 0) builder.append(delimiter);
            builder.append(value);
        }
        return builder.toString();
    }

    /** Joins the non-empty texts of the callouts with spaces; null entries are skipped. */
    public static String getSubtitleText(List<ValueWrapper<CalloutData>> callouts) {
        List<String> texts = new ArrayList<>(callouts.size());
        for (ValueWrapper<CalloutData> callout : callouts) {
            if (callout != null && callout.value != null && !TextUtils.isEmpty(callout.value.text)) {
                texts.add(callout.value.text);
            }
        }
        return join(texts, " ");
    }

    /** Splits "a=1&b=2" into {a=1, b=2}; a part without the separator maps to "". */
    public static Map<String, String> splitIntoMap(String value, String pairDelimiter, String keyValueSeparator) {
        Map<String, String> map = new HashMap<>();
        if (isNullOrEmpty(value)) return map;
        for (String pair : value.split(java.util.regex.Pattern.quote(pairDelimiter))) {
            int i = pair.indexOf(keyValueSeparator);
            if (i < 0) map.put(pair, "");
            else map.put(pair.substring(0, i), pair.substring(i + keyValueSeparator.length()));
        }
        return map;
    }

    /**
     * Compares two separated lists as sets of tokens, so order and repeats do not matter; two nulls
     * are equal, a null and a non-null are not.
     */
    public static boolean equals(String first, String second, String separator) {
        if (first == null || second == null) {
            return first == second;
        }
        return new java.util.HashSet<>(java.util.Arrays.asList(first.split(java.util.regex.Pattern.quote(separator))))
                .equals(new java.util.HashSet<>(java.util.Arrays.asList(second.split(java.util.regex.Pattern.quote(separator)))));
    }

    public static String getCurrentPinCode() {
        return com.flipkart.shopsy.config.AppPreferences.instance().getUserPinCode();
    }

    public static boolean isHttps(String url) {
        return url != null && url.toLowerCase(java.util.Locale.ROOT).startsWith("https://");
    }

    /** The first {@code threshold} offers joined by the delimiter, then the trailing message when more are left. */
    public static String generateOfferText(com.google.gson.JsonArray offers, int threshold, String delimiter, String trailingMessage) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < offers.size() && i < threshold; i++) {
            if (builder.length() > 0) builder.append(delimiter);
            builder.append(offers.get(i).getAsString());
        }
        if (offers.size() > threshold && trailingMessage != null) builder.append(trailingMessage);
        return builder.toString();
    }
}
