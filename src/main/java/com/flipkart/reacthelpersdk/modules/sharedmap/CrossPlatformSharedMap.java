/*
 * Native module registered as "SharedMap" that reads and writes a process-wide map of nested maps,
 * addressed by dot-separated key paths such as "a.b.c". The map is fetched lazily from a
 * SharedMapProvider, or created empty, and kept in a static field. Every getter and setter
 * resolves paths through getValueFromMap, which reports success in a LookupResult. Setters split
 * off the last segment, look up its parent map and write into it. Results reach JavaScript through
 * promises, and ResponseHolder entries are read and written through their own methods instead of
 * being replaced.
 */
package com.flipkart.reacthelpersdk.modules.sharedmap;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;

import java.util.HashMap;
import java.util.Map;

import app.manager.DependencyLocator;
import callbacks.ResponseHolder;
import callbacks.SharedMapProvider;
import callbacks.ValueCallback2;

public class CrossPlatformSharedMap extends BaseNativeModule {
    /**
     * Returned by getValueFromMap in place of a value on a miss, and reused as the rejection
     * message.
     */
    private final String errorResponse = "InvalidKey/ValueNotFound";
    /**
     * Static, so whichever instance first calls getSharedMapValue fixes the map for all module
     * instances afterwards.
     */
    private static Map<String, Object> sharedMap;

    public CrossPlatformSharedMap(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "SharedMap");
    }

    /**
     * The provider is consulted only while the field is null. Once an empty HashMap has been
     * chosen because no provider was found, a provider that becomes available later is never used.
     */
    private Map<String, Object> getSharedMapValue() {
        if (sharedMap == null) {
            DependencyLocator<SharedMapProvider> locator = new DependencyLocator<>(getReactApplicationContext(), SharedMapProvider.class);
            SharedMapProvider sharedMapProvider = locator.find();
            if (sharedMapProvider != null) {
                sharedMap = sharedMapProvider.getSharedMapObject();
            } else {

                sharedMap = new HashMap<>();
            }
        }
        return sharedMap;
    }

    /**
     * Carries the found flag separately because a stored string equal to errorResponse would
     * otherwise look the same as a miss.
     */
    private class LookupResult {
        boolean found;
    }

    /**
     * Walks the path one segment at a time, descending only while the current value is a Map
     * containing the segment. For example, with {a={b=5}}, "a.b" ends at 5 with found true, while
     * "a.x" stops at the map under a with found false and returns errorResponse. An empty path, or
     * an empty segment as in "a..b", is reported as not found.
     */
    private Object getValueFromMap(String keyToSearch, LookupResult lookupResult) {
        Object current = getSharedMapValue();
        boolean found = false;
        if (!TextUtils.isEmpty(keyToSearch)) {
            // The regex character class matches a literal dot, whereas a bare "." would match
            // every character.
            String[] keys = keyToSearch.split("[.]");
            int iter = 0;
            for (String key : keys) {
                iter++;
                if (!TextUtils.isEmpty(key) && current instanceof Map && ((Map) current).containsKey(key)) {
                    Map map = (Map) current;
                    current = map.get(key);
                    if (iter == keys.length) {
                        found = true;
                    }
                } else {
                    // A non-map value reached at the last key counts as found.
                    if (iter == keys.length && !TextUtils.isEmpty(key) && !(current instanceof Map)) {
                        found = true;
                    }
                    break;
                }
            }
        }
        lookupResult.found = found;
        return found ? current : errorResponse;
    }

    private void rejectPromise(String tag, String message, Promise promise) {
        if (promise != null) {
            promise.reject(tag, message);
        }
    }

    private void resolvePromise(Object object, Promise promise) {
        if (promise != null) {
            promise.resolve(object);
        }
    }

    /**
     * Splits the path into a parent path and a final key, so "user.profile.name" looks up
     * "user.profile" and writes "name" into it. Single-segment keys are rejected, so top-level
     * entries of the shared map can never be written here.
     */
    private void setValue(String keyToSearch, Object value, Promise promise) {
        if (!TextUtils.isEmpty(keyToSearch)) {
            String[] keys = keyToSearch.split("[.]");
            if (keys.length >= 2) {
                String path = keys[0];
                for (int i = 1; i < keys.length - 1; i++) {
                    path += "." + keys[i];
                }
                String keyToAppend = keys[keys.length - 1];
                LookupResult lookupResult = new LookupResult();
                Object valueFromMap = getValueFromMap(path, lookupResult);
                if (!TextUtils.isEmpty(keyToAppend) && lookupResult.found) {
                    if (valueFromMap instanceof Map) {
                        Map map = (Map) valueFromMap;
                        // If key exists and value is of type ResponseHolder, set data inside object.
                        // Else,set object .
                        if (map.containsKey(keyToAppend)) {
                            Object valueObject = map.get(keyToAppend);
                            if (valueObject instanceof ResponseHolder) {
                                ResponseHolder responseHolder = (ResponseHolder) valueObject;
                                responseHolder.setData(value);
                            } else {
                                map.put(keyToAppend, value);
                            }
                        } else {
                            map.put(keyToAppend, value);
                        }
                        resolvePromise(true, promise);
                    }
                } else {
                    // Only a failed lookup reaches here, because split drops trailing empty
                    // strings and so keyToAppend cannot be empty; the cast therefore sees the
                    // errorResponse string.
                    rejectPromise("Error!", (String) valueFromMap, promise);
                }
            } else {
                rejectPromise("Error!", errorResponse, promise);
            }
        } else {
            rejectPromise("Error!", errorResponse, promise);
        }
    }

    /**
     * Resolves with a map keyed by the full dotted paths, even when every lookup misses. Misses
     * are left out, and so are values other than String, Integer, Boolean or Double, such as
     * nested maps or ResponseHolder entries.
     */
    public void getMultipleValuesAsync(ReadableArray keysToSEach, Promise promise) {
        WritableMap responseMap = Arguments.createMap();
        for (int i = 0; i < keysToSEach.size(); i++) {
            LookupResult lookupResult = new LookupResult();
            String keyToCheckInSharedMap = keysToSEach.getString(i);
            Object valueFromMap = getValueFromMap(keyToCheckInSharedMap, lookupResult);
            if (lookupResult.found) {
                if (valueFromMap instanceof String) {
                    responseMap.putString(keyToCheckInSharedMap, (String) valueFromMap);
                } else if (valueFromMap instanceof Integer) {
                    responseMap.putInt(keyToCheckInSharedMap, (Integer) valueFromMap);
                } else if (valueFromMap instanceof Boolean) {
                    responseMap.putBoolean(keyToCheckInSharedMap, (Boolean) valueFromMap);
                } else if (valueFromMap instanceof Double) {
                    responseMap.putDouble(keyToCheckInSharedMap, (Double) valueFromMap);
                }
            }
        }
        promise.resolve(responseMap);
    }

    /**
     * A ResponseHolder resolves later through its callback, other found values resolve at once,
     * and a miss rejects with errorResponse.
     */
    public void getValueAsync(String keyToCheckInSharedMap, final Promise promise) {
        LookupResult lookupResult = new LookupResult();
        Object valueFromMap = getValueFromMap(keyToCheckInSharedMap, lookupResult);
        if (lookupResult.found) {
            if (valueFromMap instanceof ResponseHolder) {
                ResponseHolder responseHolder = (ResponseHolder) valueFromMap;
                responseHolder.getDataAndSetResponse(new ValueCallback2() {
                    @Override
                    public void onValueCalculated(Object object) {
                        promise.resolve(object);
                    }
                });
            } else {
                promise.resolve(valueFromMap);
            }
        } else {
            promise.reject("Error!", (String) valueFromMap);
        }
    }

    public void setBooleanValueAsync(String keyToAppend, boolean value, Promise promise) {
        setValue(keyToAppend, value, promise);
    }

    public void setDoubleValueAsync(String keyToAppend, double value, Promise promise) {
        setValue(keyToAppend, value, promise);
    }

    public void setIntegerValueAsync(String keyToAppend, int value, Promise promise) {
        setValue(keyToAppend, value, promise);
    }

    /**
     * Each key is a dotted path handed to setValue with a null promise, so failed writes are
     * dropped silently. Entries of other types, such as maps, arrays and nulls, are skipped, and
     * the promise resolves true regardless.
     */
    public void setMultipleValuesAsync(ReadableMap mapToSet, Promise promise) {
        ReadableMapKeySetIterator iterator = mapToSet.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            Object object;
            ReadableType readableType = mapToSet.getType(key);
            switch (readableType) {
                case Boolean:
                    object = mapToSet.getBoolean(key);
                    setValue(key, object, null);
                    break;
                case Number:
                    // Can be int or double.
                    object = mapToSet.getDouble(key);
                    setValue(key, object, null);
                    break;
                case String:
                    object = mapToSet.getString(key);
                    setValue(key, object, null);
                    break;
            }
        }

        promise.resolve(true);
    }

    public void setStringValueAsync(String keyToAppend, String value, Promise promise) {
        setValue(keyToAppend, value, promise);
    }
}
