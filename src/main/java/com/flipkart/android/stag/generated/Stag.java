/*
 * Lets a single Gson factory cover the app's generated adapters. For each requested type it takes
 * the package part of the class name, looks up or creates that package's StagFactory, and passes
 * the request on. Lookups are cached per package in each Factory instance. create is synchronized,
 * so the check-then-insert on the shared HashMap runs under one lock, and that lock is also held
 * while the chosen package factory runs.
 */
package com.flipkart.android.stag.generated;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class Stag {

    /**
     * Routes each Gson type of the app's own packages to that package's StagFactory, made on first
     * use; types of other packages get null.
     */
    public static class Factory implements TypeAdapterFactory {
        /**
         * Keys are package names. Values are package factories, or null for packages without one,
         * and each is made at most once per Factory instance.
         */
        private final HashMap<String, TypeAdapterFactory> factories = new HashMap<>();

        /**
         * Matches whole package names only. com.flipkart.shopsy.utils and
         * com.flipkart.shopsy.utils.payments each get their own factory, while a class in an
         * unlisted package, such as com.flipkart.android.configmodel, resolves to null.
         */
        private static TypeAdapterFactory createFactory(String packageName) {
            switch (packageName) {
                case "com.flipkart.shopsy.analytics":
                    return new com.flipkart.shopsy.analytics.StagFactory();
                case "com.flipkart.shopsy.browse.data":
                    return new com.flipkart.shopsy.browse.data.StagFactory();
                case "com.flipkart.shopsy.browse.model":
                    return new com.flipkart.shopsy.browse.model.StagFactory();
                case "com.flipkart.shopsy.datagovernance":
                    return new com.flipkart.shopsy.datagovernance.StagFactory();
                case "com.flipkart.shopsy.datagovernance.utils":
                    return new com.flipkart.shopsy.datagovernance.utils.StagFactory();
                case "com.flipkart.shopsy.feeds.models":
                    return new com.flipkart.shopsy.feeds.models.StagFactory();
                case "com.flipkart.shopsy.newmultiwidget":
                    return new com.flipkart.shopsy.newmultiwidget.StagFactory();
                case "com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel":
                    return new com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.StagFactory();
                case "com.flipkart.shopsy.newmultiwidget.data.provider.processors.model":
                    return new com.flipkart.shopsy.newmultiwidget.data.provider.processors.model.StagFactory();
                case "com.flipkart.shopsy.permissions":
                    return new com.flipkart.shopsy.permissions.StagFactory();
                case "com.flipkart.shopsy.reactnative.nativemodules.models":
                    return new com.flipkart.shopsy.reactnative.nativemodules.models.StagFactory();
                case "com.flipkart.shopsy.reactnative.nativemodules.models.location":
                    return new com.flipkart.shopsy.reactnative.nativemodules.models.location.StagFactory();
                case "com.flipkart.shopsy.redux.navigation.args":
                    return new com.flipkart.shopsy.redux.navigation.args.StagFactory();
                case "com.flipkart.shopsy.redux.state":
                    return new com.flipkart.shopsy.redux.state.StagFactory();
                case "com.flipkart.shopsy.response":
                    return new com.flipkart.shopsy.response.StagFactory();
                case "com.flipkart.shopsy.response.config":
                    return new com.flipkart.shopsy.response.config.StagFactory();
                case "com.flipkart.shopsy.richviews":
                    return new com.flipkart.shopsy.richviews.StagFactory();
                case "com.flipkart.shopsy.utils":
                    return new com.flipkart.shopsy.utils.StagFactory();
                case "com.flipkart.shopsy.utils.payments":
                    return new com.flipkart.shopsy.utils.payments.StagFactory();
                case "com.flipkart.shopsy.wike.model":
                    return new com.flipkart.shopsy.wike.model.StagFactory();
                default:
                    return null;
            }
        }

        @Override
        public synchronized <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            String name = type.getRawType().getName();
            // Everything before the last dot. For com.flipkart.shopsy.response.Outer$Inner that is
            // com.flipkart.shopsy.response, since the binary name separates nested classes with $.
            String packageName = name.lastIndexOf('.') < 0 ? "" : name.substring(0, name.lastIndexOf('.'));
            // Stored nulls count as known, so an unlisted package costs one switch the first time
            // and a map hit afterwards.
            if (!factories.containsKey(packageName)) {
                factories.put(packageName, createFactory(packageName));
            }
            TypeAdapterFactory factory = factories.get(packageName);
            // A package factory may itself return null for a class it has no adapter for; that
            // null passes straight back to Gson.
            return factory == null ? null : factory.create(gson, type);
        }
    }
}
