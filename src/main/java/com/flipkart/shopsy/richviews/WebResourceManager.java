/*
 * Serves web assets to a WebView from a disk cache whose keys are resource keys taken from a
 * ResourceIndex. getCachedResource maps a request Uri to an index entry, opens its cache snapshot
 * and wraps it in a gunzipping WebResourceResponse. update builds a new index from config, evicts
 * cached keys the index no longer lists, swaps the index in, then queues downloads for listed
 * entries not yet cached, together with failures saved earlier. Downloads run asynchronously
 * through OkHttp: a successful body goes through storeResource into the cache and a failed key is
 * saved in AppPreferences for the next update. The cache is opened lazily under a class-wide lock,
 * and most other cache operations are synchronized on the instance.
 */
package com.flipkart.shopsy.richviews;

import cache.DiskCache;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import app.log.Logger2;
import app.media2.MediaFileRule;
import app.media2.MediaSource;
import network.RequestHeaders;
import app.webconfig.WebResourceConfig;

import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.sync.ResourceManager;
import com.flipkart.shopsy.sync.ResourceType;
import com.flipkart.shopsy.utils.GzipUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WebResourceManager extends ResourceManager<MediaSource> {

    /**
     * Stays null if opening failed; getDiskCache retries the open on every later call while it is
     * null.
     */
    private DiskCache diskCache;
    private ResourceIndex resourceIndex;
    private Context context;

    public WebResourceManager(Context context) {
        this.context = context;
    }

    private synchronized List<String> getCachedKeys() {
        return getDiskCache().keys();
    }

    private DiskCache getDiskCache() {
        // The class lock guards the lazy open even for callers that do not hold the instance lock,
        // such as hasResource running on a download path.
        synchronized (WebResourceManager.class) {
            if (diskCache == null) {
                try {
                    diskCache = DiskCache.open(getCacheFile(context, "jsResourceCache"), 1, 1, 4194304L);
                } catch (IOException e) {
                    Logger2.printStackTrace(e);
                }
            }
        }
        return diskCache;
    }

    private File getCacheFile(Context context, String uniqueName) {
        final String cachePath;
        // External cache is used when storage is mounted or not removable and the app has an
        // external cache dir, otherwise the internal cache dir. A null internal directory gives an
        // empty prefix, leaving just separator plus name.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir() != null ? context.getCacheDir().getPath() : "";
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * The returned source keeps the cache snapshot open, so the caller must close it; null means
     * the key is absent or the open failed.
     */
    private synchronized MediaSource openResource(String key) {
        try {
            DiskCache.Snapshot snapshot = getDiskCache().get(key);
            if (snapshot == null) {
                return null;
            }
            return new CacheEntryResource(snapshot);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }

    /**
     * Built from the app's stored config on first lookup when update has not yet supplied an
     * index.
     */
    private synchronized ResourceIndex getResourceIndex() {
        if (resourceIndex == null) {
            resourceIndex = new ResourceIndex(FlipkartApplication.getConfigManager().getJsResourceData());
        }
        return resourceIndex;
    }

    /**
     * Checks existence only, so the snapshot is closed in finally rather than handed on.
     */
    private Boolean hasResource(String key) {
        DiskCache.Snapshot snapshot = null;
        try {
            snapshot = getDiskCache().get(key);
            if (snapshot != null) {
                return true;
            }
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
        return false;
    }

    private void fetchUndownloadedResources(ResourceIndex index) {
        final Map<String, MediaFileRule> failedResources = new HashMap<>();
        // Entries that failed on an earlier run are retried along with the current index.
        Map<String, MediaFileRule> pendingResources = AppPreferences.instance().getUndownloadedJsResources();
        if (pendingResources == null) {
            pendingResources = new HashMap<>();
        }
        // Current index entries are merged in and replace saved failures that share a key.
        index.addToAppResourceMap(pendingResources);
        for (Map.Entry<String, MediaFileRule> entry : pendingResources.entrySet()) {

            final String key = entry.getKey();
            final MediaFileRule rule = entry.getValue();

            Logger2.debug("TRYING TO FETCH - " + rule.getFileUrl());

            final String fileUrl = rule.getFileUrl();
            // Entries with no URL or already cached are skipped and never enter failedResources,
            // so they drop out of the saved list.
            if (!TextUtils.isEmpty(fileUrl) && !hasResource(key)) {
                // enqueue returns at once; both callbacks run later on OkHttp's threads, after
                // this loop may have finished.
                final OkHttpClient okHttpClient = FlipkartApplication.getRequestQueueHelper().getOkHttpClient(context);
                HashMap<String, String> headers = new HashMap<>();
                RequestHeaders.buildRequestHeader(headers, fileUrl);
                Request.Builder requestBuilder = new Request.Builder()
                        .url(fileUrl)
                        .headers(RequestHeaders.getHeaderMap(headers));
                Request request = requestBuilder.build();

                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        try {
                            // Saved on each failure, since failures arrive after the loop below
                            // has saved the map.
                            synchronized (failedResources) {
                                failedResources.put(key, rule);
                                AppPreferences.instance().saveUndownloadedJsResources(failedResources);
                            }
                            Logger2.debug("FAILED TO FETCH - " + fileUrl);
                        } catch (Exception e2) {
                            Logger2.printStackTrace(e2);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response != null) {
                            ResponseBody responseBody = response.body();
                            // Only a 200 with a body is stored; other codes are logged and not
                            // recorded as failures, so they are retried only if a later update
                            // still lists them uncached.
                            if (response.code() != 200 || responseBody == null) {
                                Logger2.debug("Non 200 Received" + response.code());
                                if (responseBody != null) {
                                    responseBody.close();
                                }
                            } else {
                                // The whole body is read into memory first; the wrapping source is
                                // closed by writeResource once the copy finishes.
                                final InputStream stream = new ByteArrayInputStream(responseBody.bytes());
                                WebResourceManager.this.storeResource(key, new MediaSource() {
                                    @Override
                                    public void close() {
                                        try {
                                            stream.close();
                                        } catch (IOException e) {
                                            Logger2.printStackTrace(e);
                                        }
                                    }

                                    @Override
                                    public InputStream getStream() {
                                        return stream;
                                    }
                                });
                                Logger2.debug("SUCCESSFULLY FETCHED - " + fileUrl);
                            }
                        }
                    }
                });
            }
        }
        // Overwrites the saved list with whatever failures have arrived so far, which drops
        // earlier saved entries that are now cached or lack a URL.
        synchronized (failedResources) {
            AppPreferences.instance().saveUndownloadedJsResources(failedResources);
        }
    }

    /**
     * A failed removal is logged and the entry stays in the cache.
     */
    private synchronized void removeResource(String key) {
        try {
            getDiskCache().remove(key);
        } catch (Exception e) {
            Logger2.debug("Unable to remove JS Resource Cache Entry");
            Logger2.printStackTrace(e);
        }
    }

    private void writeResource(MediaSource source, DiskCache.Editor editor) throws IOException {
        OutputStream outputStream = null;
        try {
            // Writes value index 0, the slot CacheEntryResource reads back, through an 8192-byte
            // buffer.
            outputStream = new BufferedOutputStream(editor.newOutputStream(0), 8192);
            GzipUtils.StreamCopier.copy(source.getStream(), outputStream);
        } catch (Exception e) {
            // A failed copy is passed on, so the caller aborts the edit instead of committing
            // part of it; both streams are still closed below
            throw new IOException(e);
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
            source.close();
        }
    }

    /**
     * Returns null when the URI has no index entry, the entry has no resource key, or nothing is
     * cached under that key yet.
     */
    public WebResourceResponse getCachedResource(Uri uri) {
        MediaFileRule bundle = getResourceIndex().getBundle(uri);
        if (bundle == null || TextUtils.isEmpty(bundle.resourceKey)) {

            return null;
        }

        String key = bundle.resourceKey;

        MediaSource resource = openResource(key);
        if (resource != null) {
            WebResourceResponse response = null;
            try {
                // Stored bytes must be gzip data: the GZIPInputStream constructor reads the header
                // immediately, and a bad header lands in the catch and returns null; the charset
                // is always utf-8 and the MIME type comes from the index entry.
                response = new WebResourceResponse(bundle.getMimeType(), "utf-8", new GZIPInputStream(resource.getStream()));
                Logger2.debug("RETURNING RESOURCE FROM CACHE - " + key);
            } catch (IOException e) {
                Logger2.printStackTrace(e);
            }
            return response;
        }
        return null;
    }

    @Override
    public void getResource(int key, ResourceCallback<MediaSource> resourceCallback) {
        // An Android resource id is turned into its entry name and served by the string-key path,
        // so that name must equal a cache key.
        String resourceentryname = context.getResources().getResourceEntryName(key);
        getResource(resourceentryname, resourceCallback);
    }

    @Override
    public com.flipkart.mapi.model.sync.Locale getResourceManagerLocale() {
        return com.flipkart.mapi.model.sync.Locale.EN;
    }

    @Override
    public ResourceType getResourceManagerType() {
        return ResourceType.WEB;
    }

    /**
     * Replaces the resource index, evicts cached entries no longer listed and fetches missing resources.
     *
     * @param config the new web resource configuration
     */
    public synchronized void update(WebResourceConfig config) {
        // A null config is ignored and the current index is kept.
        if (config != null) {
            final ResourceIndex index = new ResourceIndex(config);
            final List<String> cachedKeys = getCachedKeys();
            if (cachedKeys != null) {
                // Keys still referenced by the new index are kept; for example, with A_html_3 and
                // A_html_4 cached and only A_html_4 indexed, A_html_3 is removed.
                cachedKeys.removeAll(index.getResourceKeySet());
                for (String key : cachedKeys) {
                    removeResource(key);
                }
            }
            // The index is swapped after eviction but before downloads are queued, so lookups for
            // newly listed keys return null until their downloads are stored.
            this.resourceIndex = index;
            fetchUndownloadedResources(index);
        }
    }

    @Override
    public synchronized void storeResource(HashMap<String, MediaSource> resourceHashMap) {
        for (HashMap.Entry<String, MediaSource> entry : resourceHashMap.entrySet()) {
            DiskCache.Editor editor = null;
            try {
                editor = getDiskCache().edit(entry.getKey());
                if (editor == null) {
                    break;
                }
                MediaSource mediaSource = entry.getValue();
                if (mediaSource != null) {
                    writeResource(mediaSource, editor);
                    // Commit follows a complete copy; an IOException from writeResource leads to
                    // the abort below instead.
                    editor.commit();
                }
            } catch (IOException e) {
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (IOException e2) {
                        Logger2.printStackTrace(e2);
                    }
                }
                Logger2.printStackTrace(e);
            }
        }
    }

    @Override
    public void getResource(String resourceKey, ResourceCallback<MediaSource> resourceCallback) {
        // The caller receives an open source and is responsible for closing it.
        MediaSource webResource = openResource(resourceKey);
        if (webResource != null) {
            resourceCallback.onResourceRetrieved(webResource);
        } else {
            resourceCallback.onResourceNotFound();
        }
    }

    @Override
    public synchronized void storeResource(String resourceKey, MediaSource source) {
        DiskCache.Editor editor = null;
        try {
            editor = getDiskCache().edit(resourceKey);
            if (editor == null) {
                return;
            }
            writeResource(source, editor);
            editor.commit();
        } catch (IOException e) {
            Logger2.printStackTrace(e);
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException | IllegalStateException e2) {
                    Logger2.printStackTrace(e2);
                }
            }
        }
    }

    /**
     * Keeps a cache snapshot open until close and streams value index 0, matching the slot
     * writeResource fills.
     */
    static class CacheEntryResource extends MediaSource {
        DiskCache.Snapshot snapshot;

        CacheEntryResource(DiskCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        public void close() {
            snapshot.close();
        }

        @Override
        public InputStream getStream() {
            return snapshot.getInputStream(0);
        }
    }
}
