/*
 * Adapts Uri models to the GlideUrl-to-InputStream loader that the MultiModelLoaderFactory
 * supplies. buildLoadData converts the Uri to its string form and forwards size and options
 * unchanged, while handles limits this loader to the http and https schemes.
 */
package app.glide.model;

import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.model.ModelLoaderFactory;

import com.bumptech.glide.load.Options;

/**
 * Loads {@link java.io.InputStream}s for http or https {@link Uri}s by delegating to a
 * {@link GlideUrl} loader.
 */
public class UriLoader implements ModelLoader<Uri, InputStream> {
    /**
     * Matching is case-sensitive, so a scheme such as "HTTP" is not handled; a Uri with no scheme
     * yields null, which the set does not contain.
     */
    private static final Set<String> supportedSchemes = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));

    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public UriLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri model,
            int width, int height, Options options) {
        return urlLoader.buildLoadData(new GlideUrl(model.toString()),
                width, height, options);
    }

    @Override
    public boolean handles(Uri model) {
        return supportedSchemes.contains(model.getScheme());
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is whichever GlideUrl loader the factory resolves; this class only
            // converts the model.
            return new UriLoader(multiFactory
                    .build(GlideUrl.class, InputStream.class));
        }
    }
}
