/*
 * Copies one action parameter into an Android Bundle under a different key, and only when the key
 * is present with a value of the expected type.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;

import java.util.Map;

class BundleExtras {
    static void copyBoolean(Bundle bundle, Map<String, Object> map, String key, String bundleKey) {
        // A key mapped to null or to a value of another type is left out, so readers of the bundle
        // get their default.
        if (map.containsKey(key)) {
            Object value = map.get(key);
            if (value instanceof Boolean)
                bundle.putBoolean(bundleKey, (Boolean) value);
        }
    }

    static void copyString(Bundle bundle, Map<String, Object> map, String key, String bundleKey) {
        if (map.containsKey(key)) {
            Object value = map.get(key);
            if (value instanceof String)
                bundle.putString(bundleKey, (String) value);
        }
    }
}
