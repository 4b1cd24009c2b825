/*
 * Glide model loader that turns a GlideUrl into load data backed by an HttpUrlFetcher, which
 * produces the InputStream. Before building, buildLoadData swaps the model for an equal URL
 * already held in a shared ModelCache, or stores the model there. The Factory creates one
 * 500-entry cache and hands it to every loader it builds, so equal URLs resolve to one instance.
 * The fetch timeout comes from the request options.
 */
package app.glide.model;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoaderFactory;

public class HttpUrlStreamLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Timeout handed to the URL fetcher.
     */
    public static final Option<Integer> timeoutOption =
            Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * May be null, in which case the model is used as given.
     */
    private final ModelCache<GlideUrl, GlideUrl> urlLoader;

    public HttpUrlStreamLoader(ModelCache<GlideUrl, GlideUrl> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(
            GlideUrl model, int width, int height, Options options) {
        // Reuse the cached instance for an equal URL, or cache this one.
        GlideUrl url = model;
        if (urlLoader != null) {
            // Width and height are fixed at 0 so one entry serves every requested size.
            GlideUrl cachedUrl = urlLoader.get(model, 0, 0);
            if (cachedUrl == null) {
                urlLoader.put(model, 0, 0, model);
            } else {
                url = cachedUrl;
            }
        }
        // Falls back to the option's 2500 default when the request sets none.
        int timeout = options.get(timeoutOption);
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(GlideUrl model) {
        return true;
    }

    /** Factory for {@link HttpUrlStreamLoader}s. */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlStreamLoader(modelCache);
        }
    }
}
