package com.flipkart.shopsy.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Reads a list of strings (such as product or listing ids) kept under one key of a params map.
 */
public final class StringListUtils {

    private StringListUtils() {
    }

    /**
     * The items of the list under key as strings, in order; empty when the map, the key or a list is
     * missing. A null item stays null so that positions still match a parallel list.
     */
    public static ArrayList<String> getStringsList(Map<String, Object> map, String key) {
        ArrayList<String> strings = new ArrayList<>();
        Object value = map != null ? map.get(key) : null;
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                strings.add(item != null ? item.toString() : null);
            }
        }
        return strings;
    }
}
