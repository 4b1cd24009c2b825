/*
 * Adapts java.net.URL models by wrapping each one in a GlideUrl and delegating to the GlideUrl
 * loader obtained from the MultiModelLoaderFactory, accepting every URL without checking its
 * protocol.
 */
package app.glide.model;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.model.ModelLoaderFactory;

import com.bumptech.glide.load.Options;

/**
 * Loads {@link java.io.InputStream}s for {@link URL}s by delegating to a {@link GlideUrl} loader.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> modelLoader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> modelLoader) {
        this.modelLoader = modelLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(
            URL url, int width, int height, Options options) {
        // Size and options pass through untouched; this loader adds nothing of its own to the
        // request.
        return modelLoader.buildLoadData(new GlideUrl(url),
                width, height, options);
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean handles(URL model) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is looked up once, when the factory builds this loader.
            return new UrlLoader(multiFactory
                    .build(GlideUrl.class, InputStream.class));
        }
    }
}
