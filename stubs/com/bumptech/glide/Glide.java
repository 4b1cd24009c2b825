// Stand-in for Glide 4: loads an image from a URL, file, content URI, resource, bytes or a registered model on a
// background thread, decodes and sizes it, and hands it to the target on the main thread.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {
    private static volatile Glide glide;
    private final Context context;
    private final Registry registry = new Registry();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "glide-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(32 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    glide = new Glide(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                    glide.registerManifestModules();
                }
            }
        }
        return glide;
    }

    /**
     * Lets each module the manifest names (meta-data with the value "GlideModule") register its
     * components.
     */
    private void registerManifestModules() {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null) return;
            for (String name : metaData.keySet()) {
                if (!"GlideModule".equals(metaData.get(name))) continue;
                Object module = Class.forName(name).getDeclaredConstructor().newInstance();
                // Only registerComponents is called here; Glide also calls each module's
                // applyOptions with a GlideBuilder.
                module.getClass().getMethod("registerComponents", Context.class, Glide.class, Registry.class)
                        .invoke(module, context, this, registry);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Could not register the Glide modules", e);
        }
    }

    public static RequestManager with(Context context) {
        // No lifecycle is passed, so requests are never paused or cleared along with an activity
        // or fragment, unlike Glide, which ties each request manager to the lifecycle of what it
        // was given.
        return new RequestManager(get(context), null, null, context);
    }

    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }

    public static RequestManager with(Fragment fragment) {
        return with(fragment.requireContext());
    }

    @SuppressWarnings("deprecation")
    public static RequestManager with(android.app.Fragment fragment) {
        return with(fragment.getActivity());
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }

    public Registry getRegistry() {
        return registry;
    }

    public Context getContext() {
        return context;
    }

    public void clearMemory() {
        memoryCache.evictAll();
    }

    public void trimMemory(int level) {
        // The level is ignored and the cache is always cut to half its size, whereas Glide clears
        // it fully at background levels and trims only at some levels.
        memoryCache.trimToSize(memoryCache.maxSize() / 2);
    }

    void cancel(Target<?> target) {
        Request request = target.getRequest();
        if (request != null) request.clear();
        target.setRequest(null);
        target.onLoadCleared(null);
    }

    void cancel(View view) {
        cancel(new ViewTarget<View, Object>(view) {
            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition<? super Object> t) {
            }
        });
    }

    private static final class LoadRequest implements Request {
        volatile boolean cleared;
        volatile boolean complete;

        @Override
        public void clear() {
            cleared = true;
        }

        @Override
        public boolean isComplete() {
            return complete;
        }
    }

    private Drawable drawable(Drawable drawable, int id) {
        return drawable != null ? drawable : id != 0 ? context.getDrawable(id) : null;
    }

    <T> void start(final RequestBuilder<T> builder, final Target<T> target) {
        Request previous = target.getRequest();
        if (previous != null) previous.clear();
        final LoadRequest request = new LoadRequest();
        target.setRequest(request);
        target.onLoadStarted(drawable(builder.placeholderDrawable, builder.placeholderId));
        if (builder.model == null) {
            fail(builder, target, request, new GlideException("Received null model"), true);
            return;
        }
        target.getSize((width, height) -> {
            final int w = builder.overrideWidth > 0 ? builder.overrideWidth : width;
            final int h = builder.overrideHeight > 0 ? builder.overrideHeight : height;
            executor.execute(() -> load(builder, target, request, w, h));
        });
    }

    private <T> void load(RequestBuilder<T> builder, Target<T> target, LoadRequest request, int width, int height) {
        if (request.cleared) return;
        // The key counts the transformations without naming them, so two different lists of equal
        // length share an entry, whereas Glide keys on the transformations and options themselves.
        String key = builder.model + "@" + width + "x" + height + "/" + builder.transformations.size();
        try {
            Bitmap bitmap = builder.skipMemoryCache ? null : memoryCache.get(key);
            DataSource source = DataSource.MEMORY_CACHE;
            byte[] bytes = null;
            if (bitmap == null) {
                // Only the memory cache is checked, since there is no disk cache, unlike Glide,
                // which also serves cache-only loads from disk.
                if (builder.onlyRetrieveFromCache) throw new GlideException("Not in cache: " + builder.model);
                Object model = builder.model;
                source = model instanceof GlideUrl || isRemote(model) ? DataSource.REMOTE : DataSource.LOCAL;
                if (model instanceof Bitmap) {
                    bitmap = (Bitmap) model;
                } else if (model instanceof Drawable) {
                    bitmap = toBitmap((Drawable) model);
                } else if (model instanceof Integer) {
                    bitmap = toBitmap(context.getDrawable((Integer) model));
                } else {
                    bytes = readAll(open(model, builder.options, width, height));
                    bitmap = decode(bytes, width, height);
                }
                if (bitmap == null) throw new GlideException("Could not decode " + model);
                for (Transformation<Bitmap> t : builder.transformations) bitmap = t.transform(context, bitmap, width, height);
                if (!builder.skipMemoryCache) memoryCache.put(key, bitmap);
            }
            final T resource = transcode(builder.transcodeClass, bitmap, bytes, builder.model);
            final DataSource dataSource = source;
            mainHandler.post(() -> deliver(builder, target, request, resource, dataSource));
        } catch (Exception e) {
            final GlideException error = e instanceof GlideException ? (GlideException) e
                    : new GlideException("Failed to load " + builder.model, e);
            mainHandler.post(() -> fail(builder, target, request, error, false));
        }
    }

    private static boolean isRemote(Object model) {
        String s = model instanceof Uri || model instanceof String || model instanceof URL ? model.toString() : "";
        return s.startsWith("http://") || s.startsWith("https://");
    }

    @SuppressWarnings("unchecked")
    private InputStream open(Object model, Options options, int width, int height) throws Exception {
        ModelLoaderFactory<Object, InputStream> factory = registry.getFactory((Class<Object>) model.getClass(), InputStream.class);
        if (factory != null) {
            ModelLoader<Object, InputStream> loader = factory.build(new MultiModelLoaderFactory(registry));
            if (loader.handles(model)) return fetch(loader.buildLoadData(model, width, height, options).fetcher);
        }
        if (model instanceof GlideUrl) return fetch(new HttpUrlFetcher((GlideUrl) model, 2500));
        if (model instanceof URL) return openUrl((URL) model);
        if (model instanceof File) return new FileInputStream((File) model);
        if (model instanceof byte[]) return new ByteArrayInputStream((byte[]) model);
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(model.toString());
        String scheme = uri.getScheme();
        if (scheme == null) return new FileInputStream(model.toString());
        if (scheme.equals("http") || scheme.equals("https")) return openUrl(new URL(uri.toString()));
        if (scheme.equals("file")) return new FileInputStream(uri.getPath());
        return context.getContentResolver().openInputStream(uri);
    }

    private static InputStream openUrl(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(2500);
        connection.setReadTimeout(2500);
        if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode() + ": " + url);
        return connection.getInputStream();
    }

    private static InputStream fetch(DataFetcher<InputStream> fetcher) throws Exception {
        final InputStream[] data = new InputStream[1];
        final Exception[] error = new Exception[1];
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream d) {
                data[0] = d;
            }

            @Override
            public void onLoadFailed(Exception e) {
                error[0] = e;
            }
        });
        // loadData must call back before it returns; a fetcher that answers later gives "No data"
        // here, whereas Glide waits for an asynchronous callback.
        if (error[0] != null) throw error[0];
        if (data[0] == null) throw new GlideException("No data");
        return data[0];
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static Bitmap decode(byte[] bytes, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (width > 0 && height > 0) {
            // Only power-of-two subsampling is done. A 4000x3000 image for 500x500 stops at a
            // sample size of 4, because 8 would make the height 375. That gives 1000x750, where
            // Glide also scales by non-power-of-two factors.
            while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @SuppressWarnings("unchecked")
    private <T> T transcode(Class<T> transcodeClass, Bitmap bitmap, byte[] bytes, Object model) throws IOException {
        if (transcodeClass == Bitmap.class) return (T) bitmap;
        // The GifDrawable is built from one decoded bitmap, whereas Glide decodes the GIF's frames
        // and fails on data that is not a GIF.
        if (transcodeClass == GifDrawable.class) return (T) new GifDrawable(context.getResources(), bitmap);
        if (transcodeClass == File.class) {
            // A new temp file is written for each load, whereas Glide hands back the file from its
            // disk cache.
            File file = File.createTempFile("glide", ".img", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (bytes != null) out.write(bytes);
                else bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return (T) file;
        }
        return (T) new BitmapDrawable(context.getResources(), bitmap);
    }

    private <T> void deliver(RequestBuilder<T> builder, Target<T> target, LoadRequest request, T resource, DataSource source) {
        if (request.cleared) return;
        request.complete = true;
        for (RequestListener<T> listener : builder.listeners) {
            if (listener.onResourceReady(resource, builder.model, target, source, true)) return;
        }
        // The target gets a null transition, whereas Glide always passes a Transition, a no-op one
        // when none applies.
        target.onResourceReady(resource, null);
    }

    private <T> void fail(RequestBuilder<T> builder, Target<T> target, LoadRequest request, GlideException e, boolean nullModel) {
        if (request.cleared) return;
        request.complete = true;
        for (RequestListener<T> listener : builder.listeners) {
            if (listener.onLoadFailed(e, builder.model, target, true)) return;
        }
        if (builder.errorBuilder != null) {
            start(builder.errorBuilder, target);
            return;
        }
        Drawable fallback = nullModel ? drawable(builder.fallbackDrawable, builder.fallbackId) : null;
        target.onLoadFailed(fallback != null ? fallback : drawable(builder.errorDrawable, builder.errorId));
    }
}
