package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.flipkart.satyabhama.models.RukminiRequest;

import java.io.InputStream;

import app.glide.model.HttpUrlStreamLoader;
import app.glide.model.RukminiRequestLoader;

/**
 * The app's Glide module (named in the manifest): image requests are loaded through their
 * generated URLs, and URLs through the app's stream loader.
 */
public class ImageGlideModule extends BaseAppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new HttpUrlStreamLoader.Factory());
        registry.prepend(RukminiRequest.class, InputStream.class, new RukminiRequestLoader.Factory());
    }
}
