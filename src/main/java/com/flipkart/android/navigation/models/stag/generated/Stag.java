/*
 * Gives Gson one entry factory that splits each requested class name into its package and hands
 * the request to that package's StagFactory.
 */
package com.flipkart.android.navigation.models.stag.generated;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class Stag {

    /**
     * Routes each Gson type of the navigation model packages to that package's StagFactory, made
     * on first use; types of other packages get null.
     */
    public static class Factory implements TypeAdapterFactory {
        /**
         * Per-package cache. A package with no factory is stored as null, so it is not resolved
         * again.
         */
        private final HashMap<String, TypeAdapterFactory> factories = new HashMap<>();

        private static TypeAdapterFactory createFactory(String packageName) {
            switch (packageName) {
                case "com.flipkart.navigation.models.uri":
                    return new com.flipkart.navigation.models.uri.StagFactory();
                case "com.flipkart.navigation.models.uri.route":
                    return new com.flipkart.navigation.models.uri.route.StagFactory();
                default:
                    return null;
            }
        }

        @Override
        public synchronized <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            String name = type.getRawType().getName();
            // For a nested class such as a.b.Outer$Inner this yields a.b, since nested names use
            // $. A name with no dot maps to the empty string.
            String packageName = name.lastIndexOf('.') < 0 ? "" : name.substring(0, name.lastIndexOf('.'));
            // containsKey is used, not get, so stored nulls count as already resolved.
            if (!factories.containsKey(packageName)) {
                factories.put(packageName, createFactory(packageName));
            }
            TypeAdapterFactory factory = factories.get(packageName);
            return factory == null ? null : factory.create(gson, type);
        }
    }
}
