/*
 * Converts JS maps, and arrays of maps, into Android Bundles and passes them with an event name to
 * OmnitureTracker.sendFirebaseEvent for the current activity. Both send methods do nothing when
 * the activity is missing or not alive. Any exception from conversion or sending is caught and
 * logged, so it never reaches the JS caller as an error.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;

import app.log.Logger2;

import app.analytics2.OmnitureTracker;

import java.util.ArrayList;

public class FirebaseModule extends BaseNativeModule {

    public FirebaseModule(ReactApplicationContext context, Context baseContext) {
        super(context, baseContext, "FirebaseModule");
    }

    public void sendFirebaseEvent(String eventName, ReadableMap params) {
        Activity activity = this.getActivity();
        if (activity != null && isAlive(activity)) {
            try {
                // A null params map, or an empty one (for which getBundle returns null), sends the
                // event with a null bundle.
                OmnitureTracker.sendFirebaseEvent(activity, eventName, params != null ? getBundle(params) : null);
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }

        }
    }

    public void sendFirebaseEventCollection(String eventName, ReadableArray items) {
        Activity activity = this.getActivity();
        if (activity != null && isAlive(activity)) {
            try {
                OmnitureTracker.sendFirebaseEvent(activity, eventName, items != null ? getBundle(items) : null);
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }

        }
    }

    /**
     * Numbers always become doubles, so 3 arrives as 3.0. Nested maps recurse into child bundles,
     * while arrays and null values fall to the default branch and are omitted.
     */
    private static Bundle getBundle(ReadableMap map) {
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        Bundle bundle;
        if (iterator.hasNextKey()) {
            bundle = new Bundle();

            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                switch (map.getType(key)) {
                    case Boolean:
                        bundle.putBoolean(key, map.getBoolean(key));
                        break;
                    case Number:
                        bundle.putDouble(key, map.getDouble(key));
                        break;
                    case String:
                        bundle.putString(key, map.getString(key));
                        break;
                    case Map:
                        ReadableMap nestedMap = map.getMap(key);
                        if (nestedMap != null) {
                            bundle.putBundle(key, getBundle(nestedMap));
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            bundle = null;
        }

        return bundle;
    }

    // Wraps the map entries of the array as an "items" bundle list.
    private static Bundle getBundle(ReadableArray array) {
        // Only map elements are converted and other element types are dropped. If no maps remain,
        // the result is null rather than an empty bundle; for example, [{"id":"x"}, 5] gives an
        // items list of one bundle.
        int size = array.size();
        if (size > 0) {
            ArrayList<Bundle> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                switch (array.getType(i)) {
                    case Map:
                        ReadableMap map = array.getMap(i);
                        if (map != null) {
                            list.add(getBundle(map));
                        }
                        break;
                    default:
                        break;
                }
            }

            if (list.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("items", list);
                return bundle;
            }
        }

        return null;
    }
}
