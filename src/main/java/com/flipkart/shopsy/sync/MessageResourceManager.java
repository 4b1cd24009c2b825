/*
 * English message strings keyed by resource entry name, stored in a private SharedPreferences file
 * named after the locale and fronted by an LRU cache sized in UTF-8 bytes. Writes update both the
 * preferences and the cache. Reads go through the cache, whose create hook loads a missing key
 * from the prefs field. Both are created lazily. create reads the field directly and does not call
 * getPrefs, so each lookup calls getPrefs before reading the cache.
 */
package com.flipkart.shopsy.sync;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.LruCache;

import com.flipkart.mapi.model.sync.Locale;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class MessageResourceManager extends ResourceManager<String> {

    protected Context context;
    protected SharedPreferences prefs;
    protected String prefsFileName;
    protected int cacheSize;

    public MessageResourceManager(Context context) {
        // This calls the overridable getResourceManagerLocale during construction; here the file
        // name is "message_file_EN".
        this.prefsFileName = "message_file_" + getResourceManagerLocale().name();
        // Because sizeOf counts bytes, 64 * 1024 caps cached message text at 65536 UTF-8 bytes.
        // Keys are not counted.
        this.cacheSize = 64 * 1024;
        this.context = context;
    }

    private synchronized LruCache<String, String> getCache() {
        if (cache == null) {
            cache = new LruCache<String, String>(cacheSize) {

                @Override
                protected String create(String key) {
                    // Returns null while prefs is still unloaded; LruCache treats that as a miss
                    // and stores nothing.
                    SharedPreferences localPrefs = prefs;
                    return localPrefs != null ? localPrefs.getString(key, null) : null;
                }

                @Override
                protected int sizeOf(String key, String value) {
                    // For example, "héllo" counts 6 bytes, because "é" takes two.
                    return value.getBytes(Charset.forName("UTF-8")).length;
                }
            };
        }
        return cache;
    }

    private synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    @Override
    public synchronized void getResource(int messageRes, ResourceCallback<String> callback) {
        // Converting the id to its entry name makes id lookups share keys with name lookups and
        // with storeResource.
        String message = context.getResources().getResourceEntryName(messageRes);

        LruCache<String, String> localCache = getCache();
        getPrefs();
        String result = localCache.get(message);
        // Prefs are loaded before the cache is read, so a miss means prefs did not hold the value
        // then. If they hold it now, it is loaded into the cache, so a later call succeeds.
        if (result == null) {
            callback.onResourceNotFound();
            SharedPreferences localPrefs = getPrefs();
            if (localPrefs.contains(message)) {
                localCache.put(message, localPrefs.getString(message, null));
            }
            return;
        }
        callback.onResourceRetrieved(result);
    }

    @Override
    public Locale getResourceManagerLocale() {
        return Locale.EN;
    }

    @Override
    public ResourceType getResourceManagerType() {
        return ResourceType.MESSAGE;
    }

    @Override
    public synchronized void storeResource(HashMap<String, String> data) {
        // apply writes to disk asynchronously, but the cache is updated at once, so reads see new
        // values straight away.
        SharedPreferences.Editor localEditor = getPrefs().edit();
        LruCache<String, String> localCache = getCache();

        for (Map.Entry<String, String> entry :
                data.entrySet()) {
            localEditor.putString(entry.getKey(), entry.getValue());
            localCache.put(entry.getKey(), entry.getValue());
        }

        localEditor.apply();
    }

    @Override
    public synchronized void storeResource(String key, String val) {
        SharedPreferences.Editor localEditor = getPrefs().edit();
        localEditor.putString(key, val);
        getCache().put(key, val);
        localEditor.apply();
    }

    @Override
    public void getResource(String key, ResourceCallback<String> callback) {
        LruCache<String, String> localCache = getCache();
        getPrefs();
        String result = localCache.get(key);
        if (result == null) {
            callback.onResourceNotFound();
            SharedPreferences localPrefs = getPrefs();
            if(localPrefs.contains(key)) {
                localCache.put(key, localPrefs.getString(key, null));
            }
            return;
        }
        callback.onResourceRetrieved(result);
    }
}
