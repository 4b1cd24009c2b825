package app.glide.model;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.flipkart.satyabhama.models.RukminiRequest;

import java.io.InputStream;

/**
 * Loads an image request through its URL with the {@code {@width}}, {@code {@height}} and
 * {@code {@quality}} placeholders filled in: the URL the image loader generated for the view, or
 * else one generated here for the size Glide asks.
 */
public class RukminiRequestLoader implements ModelLoader<RukminiRequest, InputStream> {
    /**
     * Quality used when the request sets none and no URL was generated before.
     */
    private static final int DEFAULT_QUALITY = 90;

    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public RukminiRequestLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(RukminiRequest model, int width, int height, Options options) {
        String url = model.getGeneratedUrl();
        if (url == null) {
            url = model.generateIfRequired(height, width, DEFAULT_QUALITY);
        }
        return urlLoader.buildLoadData(new GlideUrl(url), width, height, options);
    }

    @Override
    public boolean handles(RukminiRequest model) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<RukminiRequest, InputStream> {
        @Override
        public ModelLoader<RukminiRequest, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new RukminiRequestLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
