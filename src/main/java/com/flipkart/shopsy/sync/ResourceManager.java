/*
 * Base contract for a source of one resource type in one locale. Lookups by Android resource id or
 * by name deliver results through ResourceCallback, and stores take single or bulk entries.
 * Subclasses share the protected LRU cache field.
 */
package com.flipkart.shopsy.sync;

import androidx.collection.LruCache;

import com.flipkart.mapi.model.sync.Locale;

import java.util.HashMap;

public abstract class ResourceManager<T> {

    public interface ResourceCallback<T> {
        void onResourceRetrieved(T result);
        void onResourceNotFound();
    }

    protected LruCache<String, T> cache;

    public abstract ResourceType getResourceManagerType();
    public abstract Locale getResourceManagerLocale();
    public abstract void getResource(int resourceId, ResourceCallback<T> callback);
    public abstract void getResource(String resourceName, ResourceCallback<T> callback);
    public abstract void storeResource(HashMap<String, T> data);
    public abstract void storeResource(String resourceName, T data);
}
