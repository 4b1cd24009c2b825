/*
 * Wraps Glide image loading: ImageLoader picks a Glide request manager for an activity, fragment
 * or context, takes a ConfigProvider from the application context and returns a new
 * ImageRequestBuilderImpl. The builder records a source request and accumulates options on one
 * RequestOptions object. A terminal into or preload call then applies the cache strategy,
 * thumbnail and placeholder and hands the request to Glide. Static state is shared by every loader
 * and builder: the view tag id, which is set once, an optional bitmap buffer pool, and a count of
 * pending loads that drives the progress callbacks. Calls must run in order: the source first
 * (file, load, loadBitmap or loadGif), then options, then the terminal call.
 */
package app.image.request;

import com.bumptech.glide.request.target.CustomTarget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.flipkart.satyabhama.bufferpool.BitmapBufferPool;
import com.flipkart.satyabhama.models.BaseRequest;
import com.flipkart.satyabhama.models.FileRequest;
import com.flipkart.satyabhama.models.RukminiRequest;
import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.satyabhama.targets.SizedTextViewTarget;
import com.flipkart.satyabhama.targets.ViewBackgroundTarget;
import com.flipkart.satyabhama.transformations.BlurTransformation;
import com.flipkart.satyabhama.transformations.FitScalingTransformation;
import com.flipkart.satyabhama.transformations.RoundedTransformation;
import com.flipkart.satyabhama.transformations.ScaleTypeTransformation;
import com.flipkart.satyabhama.transformations.UpSamplingTransformation;
import com.flipkart.satyabhama.utils.BitmapLoadListener;
import com.flipkart.satyabhama.utils.BitmapTargetFactory;
import com.flipkart.satyabhama.utils.ColorPlaceholderDrawable;
import com.flipkart.satyabhama.utils.ConfigProvider;
import com.flipkart.satyabhama.utils.ImageLoadEvent;
import com.flipkart.satyabhama.utils.RoundedPlaceholderDrawable;
import com.flipkart.satyabhama.utils.WebPUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.imageload.EventHandler;
import app.imageload.ImageLoadCallback;
import app.imageload.LoadListener;

public class ImageLoader {

    /**
     * Evaluated once when the class loads and shared by all instances.
     */
    public final static boolean webPSupported = WebPUtils.isWebPSupported();
    /**
     * Shared by every loader; initBufferPool creates it lazily, only when up-sampling or the
     * loader's f7 flag is on.
     */
    public static BitmapBufferPool bufferPool;
    /**
     * Guards the one-time ViewTarget tag id setup, under the class lock.
     */
    private static boolean tagIdSet = false;
    /**
     * Counts loads started through load() that have not finished yet; every builder shares it, and
     * notifyLoadDone turns it into progress callbacks.
     */
    private static AtomicInteger loadCounter;
    /**
     * Bucket sizes and the threshold that getBucketSize uses to round requested dimensions.
     */
    private static int largeBucketSize = 50;
    private static int smallBucketSize = 10;
    private static int bucketThreshold = 100;
    /**
     * Only decides whether initBufferPool creates the pool; builders get their own flag through
     * ImageRequestBuilder.setF7Flag.
     */
    private boolean f7Enabled = false;

    // The 'with' method is overloaded for Activity, Fragment etc.,
    // Based on the input type, the corresponding method is chosen.
    public ImageLoader() {
        setupTagId();
    }

    /**
     * Returns the application's ConfigProvider; the fallback below is reached only when
     * getApplicationContext returns null.
     */
    private ConfigProvider resolveConfigProvider(Context context) {
        // The cast requires the application class to implement ImageConfigHolder; any other
        // application type throws ClassCastException here.
        ImageConfigHolder dummyHolder = (ImageConfigHolder) context.getApplicationContext();
        if (dummyHolder != null) return dummyHolder.getConfigProvider();
        // Fallback config: thumbnails on at a 0.2 multiplier, quality 90, scaling threshold 2.0,
        // size bucketing left on, and HTTP/2, WebP, preview thumbnails, event logging and
        // up-sampling all off; logged events are dropped.
        return new ConfigProvider() {
            @Override
            public boolean enableThumbnailPreview() {
                return false;
            }

            @Override
            public float getThumbnailMultiplier() {
                return 0.2F;
            }

            @Override
            public boolean isThumbnailEnabled() {
                return true;
            }

            @Override
            public int getQuality() {
                return 90;
            }

            @Override
            public boolean isRukminiH2Enabled() {
                return false;
            }

            @Override
            public boolean isRukminiH2EnabledFor2GNetwork() {
                return false;
            }

            @Override
            public boolean isWebPEnabled() {
                return false;
            }

            @Override
            public String getNetworkType() {
                return "";
            }

            @Override
            public boolean isImageLoadEventLoggingEnabled() {
                return false;
            }

            @Override
            public boolean disableSizeBucketing() {
                return false;
            }

            @Override
            public float getScalingTriggerThreshold() {
                return 2.0f;
            }

            @Override
            public boolean isUpSamplingEnabled() {
                return false;
            }

            @Override
            public void logEvent(String exception, HashMap<String, String> metadata) {

            }
        };
    }

    private void setupTagId() {
        // Locks on the class because both fields touched here are static.
        synchronized (ImageLoader.class) {
            if (tagIdSet == false) {
                // view tag id under which view targets keep their requests
                ViewTarget.setTagId(268435457);
                tagIdSet = true;
            }
            // Runs on every construction, not just the first, so each new loader restarts the
            // shared counter at zero.
            loadCounter = new AtomicInteger(0);
        }
    }

    /**
     * Creates the shared buffer pool the first time a context arrives while up-sampling (from
     * config) or this loader's f7 flag is on; a pool that already exists is kept.
     */
    private void initBufferPool(Context context) {
        if (context != null) {
            if (resolveConfigProvider(context).isUpSamplingEnabled() || isF7Enabled()) {
                if (bufferPool == null) {
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    // Pool bytes = screen width × height × 4, halved; for example, a 1080×1920
                    // screen gives 1080·1920·4/2 = 4,147,200.
                    int poolSize = ((displayMetrics.widthPixels * displayMetrics.heightPixels * 4) / 2);
                    bufferPool = new BitmapBufferPool(poolSize);
                }
            }
        } else {
            if (!resolveConfigProvider(context).isUpSamplingEnabled() && !isF7Enabled()) {
                bufferPool = null;
            }
        }
    }

    private boolean isF7Enabled() {
        return this.f7Enabled;
    }

    /**
     * True only when both dimensions are WRAP_CONTENT; null params count as false.
     */
    private static boolean isWrapContentLayout(ViewGroup.LayoutParams layoutParams) {
        return layoutParams != null && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Cancels any Glide request attached to the view and releases its resources.
     */
    public void destroy(View view) {
        Glide.with(view)
                .clear(view);
    }

    /**
     * Forwards a trim level to Glide, which shrinks its memory caches to match.
     */
    public void releaseMemory(Context context, int threshold) {
        Glide.get(context)
                .trimMemory(threshold);
    }

    /**
     * Sets the shared counter back to zero; later completions then skip the progress callbacks
     * until load() raises the count again.
     */
    public void resetCounter() {
        loadCounter.set(0);
    }

    /**
     * Affects only buffer pool creation in later with calls; builders that were already returned
     * are unchanged.
     */
    public void setF7Flag(boolean f7Enabled) {
        this.f7Enabled = f7Enabled;
    }

    /**
     * Each with overload resolves a context for the buffer pool and the config, then returns a
     * fresh builder bound to Glide's request manager for that host, so loads follow the host's
     * lifecycle.
     */
    public ImageRequestBuilder with(Fragment fragment) {
        Context context = fragment.getContext();
        initBufferPool(context);
        return new ImageRequestBuilderImpl(Glide.with(fragment),
                resolveConfigProvider(context));
    }

    /**
     * Clears Glide's memory cache outright; Glide requires this call on the main thread.
     */
    public void releaseMemory(Context context) {
        Glide.get(context)
                .clearMemory();
    }

    public ImageRequestBuilder with(android.app.Fragment fragment) {
        // The platform fragment's activity serves as its context.
        Context context = fragment.getActivity();
        initBufferPool(context);
        return new ImageRequestBuilderImpl(Glide.with(fragment),
                resolveConfigProvider(context));
    }

    public ImageRequestBuilder with(Activity activity) {
        initBufferPool(activity);
        return new ImageRequestBuilderImpl(Glide.with(activity),
                resolveConfigProvider(activity));
    }

    public ImageRequestBuilder with(Context context) {
        initBufferPool(context);
        return new ImageRequestBuilderImpl(Glide.with(context),
                resolveConfigProvider(context));
    }

    /**
     * One builder serves one request: the chained calls set state that is read when a terminal
     * into or preload call runs, and nothing resets the builder afterwards.
     */
    public static class ImageRequestBuilderImpl implements ImageRequestBuilder {

        final RequestManager requestManager;
        final ConfigProvider configProvider;
        /**
         * Adds skipMemoryCache on top of whichever disk strategy applyCacheStrategy picks.
         */
        boolean skipMemoryCache = false;
        /**
         * Switches disk caching from the fetched data to the transformed result.
         */
        boolean useResultFromDownload = false;
        /**
         * Set by file, load, loadBitmap or loadGif; every option method that calls apply on it
         * needs one of those called first.
         */
        RequestBuilder mainRequest;
        /**
         * Built in applyThumbnail from a clone of mainRequest; stays null when thumbnails are off
         * or the source is a file.
         */
        RequestBuilder thumbnailRequest;
        BaseRequest request;
        ImageLoadCallback progressListener;
        EventHandler loadLogListener;
        RequestListener requestListener;
        /**
         * Turns off both memory caching and disk caching.
         */
        boolean skipCache;
        /**
         * Zero until override, overrideAsIs or withRoundedCorners sets them; hasSize treats zero
         * as no explicit size.
         */
        int height, width, cornerRadius;
        private boolean fadeInDisabled;
        private ScaleTypeTransformation transformation = null;
        /**
         * One options object that each setter mutates and then re-applies to mainRequest, so every
         * apply carries all options set so far.
         */
        private RequestOptions requestOptions = new RequestOptions();
        private int placeholderBackgroundColor = Color.WHITE;
        private boolean disableDefaultPlaceholder = false;
        private boolean dontLoadThumbnail = false;
        private boolean forceEnableThumbnail = false;
        private boolean disableThumbnailPreview = false;
        /**
         * -1 means unset, which makes resolveThumbnailMultiplier fall back to the config value.
         */
        private float thumbnailMultiplier = -1;
        private int thumbnailWidthOverride = -1;
        private int thumbnailHeightOverride = -1;
        /**
         * Set when a source is chosen; the load event reports the time elapsed from here to
         * resource-ready.
         */
        private long startTime;
        /**
         * Written through setUpScalingTime and reported in the load event.
         */
        private long upScalingTime = 0;
        /**
         * Per-builder switch read by prepareRequest, so it must be set before load, loadBitmap or
         * loadGif to take effect.
         */
        private boolean f7Flag = false;

        ImageRequestBuilderImpl(RequestManager requestManager, ConfigProvider configProvider) {
            this.requestManager = requestManager;
            this.configProvider = configProvider;
        }

        /**
         * Each terminal method calls this before the request starts. skipCache disables both
         * caches; otherwise disk caching keeps either the fetched data (DATA) or, after
         * useResultFromDownload, the decoded and transformed result (RESOURCE).
         */
        private void applyCacheStrategy() {
            if (skipCache) {
                mainRequest.apply(requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE));
            } else if (!useResultFromDownload) {
                mainRequest.apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA));
            } else {
                mainRequest.apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE));
            }

            if (skipMemoryCache) {
                mainRequest.apply(requestOptions.skipMemoryCache(true));
            }

            // Fade-in is the default transition; in into, applyThumbnail runs after this and
            // replaces it with a cross-fade when a thumbnail is attached.
            if (!fadeInDisabled) {
                mainRequest.transition(GenericTransitionOptions.with(android.R.anim.fade_in));
            }
        }

        static Drawable getDrawableCompat(Resources resources, int resourceId) {
            // API 22 and up use the theme-aware overload, with no theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                return resources.getDrawable(resourceId, null);
            } else {
                return resources.getDrawable(resourceId);
            }
        }

        private long getBitmapByteCount(Bitmap bitmap) {
            // From API 19 the allocation size is reported, which can exceed the pixel byte count
            // when a bitmap was reused for a smaller image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return bitmap.getAllocationByteCount();
            } else {
                return bitmap.getByteCount();
            }
        }

        /**
         * Takes the text after the last dot in the part before any query string: "a/img.jpg?w=10"
         * gives "jpg"; with no dot, the whole path comes back.
         */
        private String getFileExtension(String rawUrl) {
            String urlParams = rawUrl.split("\\?")[0];
            String[] pathSegment = urlParams.split("\\.");
            return pathSegment[pathSegment.length - 1];
        }

        private ImageLoadEvent createImageLogEvent(RukminiRequest request,
                                                   BitmapDrawable bitmapDrawable, DataSource dataSource) {
            // Reuses the request's generated URL when one is set; otherwise builds it from the
            // current size and the config quality, as getImageUrl does.
            int imageQuality = configProvider.getQuality();
            String generatedUrl = request.getGeneratedUrl() != null ? request.getGeneratedUrl() :
                    request.generateIfRequired(height, width, imageQuality);


            String protocolUsed;
            // The reported protocol follows the config flags checked in isHttp2Enabled.
            if (isHttp2Enabled()) {
                protocolUsed = "HTTP/2.0";
            } else {
                protocolUsed = "HTTP/1.1";
            }

            return new ImageLoadEvent(getElapsedTime(),
                    generatedUrl, imageQuality, request.isEnableF7(), width, height,
                    request.getScaleType() + "", "Glide", "4.11",
                    getBitmapByteCount(bitmapDrawable.getBitmap()), getFileExtension(request.getRawUrl()),
                    dataSource.toString(), upScalingTime, protocolUsed);
        }

        private long getElapsedTime() {
            return System.currentTimeMillis() - startTime;
        }

        /**
         * Without a positive width override, this scales the main height by the resolved
         * multiplier; it returns -1 when the multiplier lies outside (0, 1].
         */
        private int getThumbnailWidth() {
            float sizeMultiplierInitial = resolveThumbnailMultiplier();
            if (thumbnailWidthOverride > 0) return thumbnailHeightOverride;
            else if (sizeMultiplierInitial > 0 && sizeMultiplierInitial <= 1.0) {
                return Math.round(this.height * sizeMultiplierInitial);
            } else return -1;
        }

        /**
         * The builder value wins when it lies in (0, 1]; otherwise the config value is returned
         * unchecked, and the two size getters turn an out-of-range value into -1.
         */
        private float resolveThumbnailMultiplier() {
            float sizeMultiplierInitial;
            if (this.thumbnailMultiplier > 0 && this.thumbnailMultiplier <= 1.0) {
                sizeMultiplierInitial = this.thumbnailMultiplier;
            } else {
                sizeMultiplierInitial = configProvider.getThumbnailMultiplier();
            }
            return sizeMultiplierInitial;
        }

        /**
         * Example: a width of 300 with the fallback multiplier 0.2 gives Math.round(60.0) = 60.
         */
        private int getThumbnailHeight() {
            float sizeMultiplierInitial = resolveThumbnailMultiplier();
            if (thumbnailWidthOverride > 0) return thumbnailWidthOverride;
            else if (sizeMultiplierInitial > 0 && sizeMultiplierInitial <= 1.0) {
                return Math.round(this.width * sizeMultiplierInitial);
            } else return -1;
        }

        private void markStartTime() {
            startTime = System.currentTimeMillis();
        }

        /**
         * Builds the thumbnail as a clone of mainRequest, so it inherits every option applied so
         * far, then loads a fresh request for the same raw URL at high priority. Preview mode is
         * on only when config enables it and the builder did not call disableThumbnailPreview.
         */
        @SuppressLint("CheckResult")
        private void loadThumbnail(RukminiRequest request) {
            final RukminiRequest thumbnailRukminiRequest = new RukminiRequest(request.getRawUrl());

            thumbnailRukminiRequest
                    .setEnablePreviewThumbnail(configProvider.enableThumbnailPreview()
                            && !disableThumbnailPreview);
            thumbnailRequest = mainRequest.clone();
            thumbnailRequest.priority(Priority.HIGH);
            thumbnailRequest.load(thumbnailRukminiRequest);
        }

        /**
         * Path for WRAP_CONTENT views without an explicit size: clears the old image and request,
         * then loads through a bitmap target and sets the bitmap directly, with no placeholder.
         */
        private SatyaViewTarget intoViewDirect(final ImageView view) {
            view.setImageBitmap(null);
            requestManager.clear(view);
            return this.into(new BitmapLoadListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    view.setImageBitmap(bitmap);
                }
            });
        }

        private boolean hasSize() {
            return height > 0 && width > 0;
        }

        /**
         * On a "2G" network, HTTP/2 needs both the general flag and the 2G flag; elsewhere the
         * general flag alone decides.
         */
        private boolean isHttp2Enabled() {
            if (configProvider.getNetworkType().equals("2G")) {
                return configProvider.isRukminiH2Enabled() &&
                        configProvider.isRukminiH2EnabledFor2GNetwork();
            } else {
                return configProvider.isRukminiH2Enabled();
            }
        }

        /**
         * Every load variant calls this after mainRequest exists. It picks the scale
         * transformation kept in the transformation field, which later blur and corner calls
         * combine with.
         */
        private ImageRequestBuilder applyTransformation(RukminiRequest riv) {
            // A request with no raw URL shows its null-resource drawable as the placeholder.
            if (riv != null && riv.getRawUrl() == null) {
                mainRequest.apply(requestOptions.placeholder(riv.getNullResourceId()));
            }
            if (riv.isEnableF7()) {
                // Receives this builder, whose setUpScalingTime feeds upScalingTime into the load
                // event.
                transformation = new UpSamplingTransformation(configProvider, riv.getRawUrl(), this);
            } else {
                transformation = new FitScalingTransformation(configProvider);
            }
            mainRequest
                    .apply(requestOptions.transform(transformation));
            return this;
        }

        // rounds the dimension up to the next multiple of its bucket size
        private int getBucketSize(int dimenParam) {
            // Sizes above 100 use 50-pixel buckets, the rest use 10-pixel buckets: 101 rounds to
            // 150, 73 to 80, and 100 stays 100.
            double bucketSize = dimenParam > bucketThreshold ? largeBucketSize : smallBucketSize;
            return (int) (Math.ceil(dimenParam / bucketSize) * bucketSize);
        }

        /**
         * An error resource id of zero leaves Glide's error drawable unchanged.
         */
        private void applyErrorPlaceholder() {
            int drawableResId = request.getErrorResourceId();
            if (drawableResId != 0) {
                mainRequest.apply(requestOptions.error(drawableResId));
            }
        }

        /**
         * Used after disableDefaultImagePlaceholder: a solid colour rectangle with the builder's
         * corner radius, sized to the request when a size is known.
         */
        private void applyRoundedPlaceholder() {
            ColorPlaceholderDrawable
                    colorPlaceHolderDrawable = new ColorPlaceholderDrawable(placeholderBackgroundColor);
            if (hasSize()) {
                colorPlaceHolderDrawable.setIntrinsicWidth(width);
                colorPlaceHolderDrawable.setIntrinsicHeight(height);
            }
            colorPlaceHolderDrawable.setCornerRadius(cornerRadius);
            mainRequest.apply(requestOptions.placeholder(colorPlaceHolderDrawable));
            applyErrorPlaceholder();
        }

        private void applyPlaceholder(Resources res) {
            if (disableDefaultPlaceholder) {
                applyRoundedPlaceholder();
            } else {
                applyResourcePlaceholder(res, request.getDefaultResourceId());
            }
        }

        /**
         * Bitmap drawables are wrapped in a rounded placeholder with the background colour, sized
         * when hasSize holds; other drawable types are used as they are. A zero id skips the
         * placeholder but still applies the error drawable.
         */
        private void applyResourcePlaceholder(Resources resources, int resourceId) {
            if (resourceId != 0) {
                Drawable drawable = getDrawableCompat(resources, resourceId);
                Drawable placeholderDrawable = drawable;
                if (placeholderDrawable instanceof BitmapDrawable) {
                    Drawable bitmapDrawable;
                    if (hasSize()) {
                        bitmapDrawable =
                                new RoundedPlaceholderDrawable(resources, (BitmapDrawable) drawable,
                                        height, width, cornerRadius, placeholderBackgroundColor);
                    } else {
                        bitmapDrawable =
                                new RoundedPlaceholderDrawable(resources, (BitmapDrawable) drawable,
                                        cornerRadius, placeholderBackgroundColor);
                    }
                    placeholderDrawable = bitmapDrawable;
                }
                mainRequest.apply(requestOptions.placeholder(placeholderDrawable));
            }
            applyErrorPlaceholder();
        }

        /**
         * F7 is switched on when config enables up-sampling or the builder flag is set; the HTTP/2
         * decision is stamped on the request here, at load time.
         */
        private void prepareRequest(RukminiRequest request) {
            request.setEnableF7(configProvider.isUpSamplingEnabled() || f7Flag);
            request.setH2Enabled(isHttp2Enabled());
            this.request = request;
        }

        /**
         * Truth table: forceEnableThumbnail together with dontLoadThumbnail defers to config;
         * forceEnableThumbnail alone always loads; otherwise config must enable thumbnails and
         * dontLoadThumbnail must not have been called.
         */
        private boolean shouldLoadThumbnail() {
            if (forceEnableThumbnail) {
                if (dontLoadThumbnail) {
                    return configProvider.isThumbnailEnabled();
                } else {
                    // call not present, ie, caller not willing to disable thumbnail...
                    return true;
                }
            } else if (configProvider.isThumbnailEnabled()) {
                if (dontLoadThumbnail) {
                    return false;
                } else {
                    // call not present, ie, caller willing to load thumbnail...
                    return true;
                }
            } else return false;
        }

        @SuppressLint("CheckResult")
        private void applyThumbnail() {
            // The null check stops a second into call on the same builder from building another
            // thumbnail; file requests never get one.
            if (shouldLoadThumbnail() && request instanceof RukminiRequest
                    && thumbnailRequest == null) {
                loadThumbnail((RukminiRequest) request);
            }

            int thumbnailHeight = getThumbnailHeight();
            int thumbnailWidth =  getThumbnailWidth();

            // Without an explicit size, no thumbnail is attached even if one was built.
            if (thumbnailRequest != null && width > 0 && height > 0) {
                thumbnailRequest.apply(new RequestOptions().override(thumbnailHeight, thumbnailWidth));
                // The cross-fade from thumbnail to full image replaces the fade-in set in
                // applyCacheStrategy.
                mainRequest.transition(BitmapTransitionOptions.withCrossFade());
                mainRequest.thumbnail(thumbnailRequest);
            }
        }

        /**
         * Reached only through the wrapped listener from listener(), on each completion. When the
         * counter is already zero, as after resetCounter, nothing happens. Example: with 3
         * pending, one finish drops the count to 2 and fires onProgressUpdate(2, …); the finish
         * that reaches 0 fires onAllImageLoadFinished instead.
         */
        private void notifyLoadDone(boolean fromMemoryCache, boolean success) {
            if (loadCounter.get() != 0) {
                final int loadsPending = loadCounter.decrementAndGet();
                // The decrement happens even with no progress listener, so the shared count stays
                // in step for other builders.
                if (progressListener == null) return;
                if (loadsPending == 0) {
                    progressListener.onAllImageLoadFinished();
                } else {
                    progressListener.onProgressUpdate(loadsPending, fromMemoryCache, success);
                }
            }
        }

        @Override
        public ImageRequestBuilder disableDefaultImagePlaceholder() {
            disableDefaultPlaceholder = true;
            return this;
        }

        @Override
        public ImageRequestBuilder disableThumbnailPreview() {
            disableThumbnailPreview = true;
            return this;
        }

        @Override
        public ImageRequestBuilder disallowHardwareConfig() {
            // Must follow a load call, like every method here that applies options to mainRequest.
            mainRequest.apply(requestOptions.disallowHardwareConfig());
            return this;
        }

        @Override
        public ImageRequestBuilder dontAnimate() {
            mainRequest.apply(requestOptions.dontAnimate());
            // Only affects a thumbnail that already exists; a thumbnail built later in
            // applyThumbnail inherits dontAnimate anyway, because it clones mainRequest.
            if (thumbnailRequest != null) thumbnailRequest.apply(requestOptions.dontAnimate());
            return this;
        }

        @Override
        public ImageRequestBuilder dontFadeInImages() {
            fadeInDisabled = true;
            return this;
        }

        @Override
        public ImageRequestBuilder dontLoadThumbnail() {
            dontLoadThumbnail = true;
            return this;
        }

        @Override
        public ImageRequestBuilder file(FileRequest fileRequest) {
            markStartTime();
            this.request = fileRequest;
            this.mainRequest = requestManager.load(fileRequest.getFile());
            return this;
        }

        @Override
        public ImageRequestBuilder forceEnableThumbnail() {
            forceEnableThumbnail = true;
            return this;
        }

        @Override
        public String getImageUrl() {
            if (this.request instanceof RukminiRequest) {
                int quality = configProvider.getQuality();
                RukminiRequest request = (RukminiRequest) this.request;
                return request.getGeneratedUrl() != null ? request.getGeneratedUrl()
                        : request.generateIfRequired(height, width, quality);
            } else return "";
        }

        @Override
        public ImageRequestBuilder imageLoadLogEventListener(EventHandler eventHandler) {
            this.loadLogListener = eventHandler;
            return this;
        }

        @Override
        public SatyaViewTarget into(BitmapLoadListener listener) {
            applyCacheStrategy();
            applyThumbnail();
            // The target is sized from the builder's width and height; placeholders are not
            // applied on this path.
            CustomTarget<Object> glideListener = BitmapTargetFactory.createSimpleBitmapTarget(width, height, listener);
            return new SatyaViewTarget(mainRequest.listener(requestListener).into(glideListener));
        }

        @Override
        public SatyaViewTarget intoBackground(View view) {
            applyCacheStrategy();
            applyPlaceholder(view.getResources());
            return new SatyaViewTarget(mainRequest.listener(requestListener)
                    .into(new ViewBackgroundTarget(view, height, width)));
        }

        @Override
        public <R> ImageRequestBuilder listener(final LoadListener<BaseRequest, R> listener) {
            // Glide's listener is wrapped so that the shared progress count and the optional load
            // event update before the caller's LoadListener decides. Its boolean result goes back
            // to Glide, where true stops Glide from updating the target itself.
            requestListener = new RequestListener<R>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<R> target,
                                            boolean isFirstResource) {
                    notifyLoadDone(false, false);
                    return listener.onLoadFailure(e, (BaseRequest) model);
                }

                @Override
                public boolean onResourceReady(R resource, Object model, Target<R> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    notifyLoadDone(dataSource == DataSource.MEMORY_CACHE, true);
                    // Events fire only for bitmap-drawable results of load-style requests, when
                    // logging is on and an event handler was registered.
                    if (configProvider.isImageLoadEventLoggingEnabled()) {
                        if (resource instanceof BitmapDrawable && request instanceof RukminiRequest) {
                            if (loadLogListener != null) {
                                loadLogListener.fireEvent(createImageLogEvent((RukminiRequest) request,
                                        (BitmapDrawable) resource, dataSource));
                            }
                        }
                    }
                    return listener.onLoadSuccess(resource, (BaseRequest) model,
                            dataSource == DataSource.MEMORY_CACHE);
                }
            };
            return this;
        }

        @Override
        public ImageRequestBuilder load(RukminiRequest riv) {
            markStartTime();
            // The first load while the counter is zero signals the start of a batch; only this
            // method raises the counter, so progress tracking covers load() but not loadBitmap,
            // loadGif or file.
            if (loadCounter.incrementAndGet() == 1) {
                if (progressListener != null)
                    progressListener.onImageLoadStarted();

            }
            // The flags are set on the request before Glide receives it as the model.
            prepareRequest(riv);
            mainRequest = requestManager.load(riv);
            applyTransformation(riv);
            return this;
        }

        @Override
        public ImageRequestBuilder loadBitmap(RukminiRequest riv) {
            markStartTime();
            prepareRequest(riv);
            // Same as load, but decodes to Bitmap and leaves the pending-load counter untouched.
            mainRequest = requestManager.asBitmap().load(riv);
            return applyTransformation(riv);
        }

        @Override
        public ImageRequestBuilder loadGif(RukminiRequest riv) {
            markStartTime();
            prepareRequest(riv);
            // Decodes as an animated GIF; this path does not raise the counter either.
            mainRequest = requestManager.asGif().load(riv);
            return applyTransformation(riv);
        }

        @Override
        public ImageRequestBuilder overallLoadStatusListener(
                ImageLoadCallback listener) {
            this.progressListener = listener;
            return this;
        }

        @Override
        public ImageRequestBuilder override(int width, int height) {
            if (width > 0 && height > 0) {
                this.width = configProvider != null && configProvider.disableSizeBucketing() ? width : getBucketSize(width);
                this.height = configProvider != null && configProvider.disableSizeBucketing() ? height : getBucketSize(height);
                requestOptions.override(this.width, this.height);
                mainRequest.apply(requestOptions);
            }
            return this;
        }

        @Override
        public ImageRequestBuilder overrideAsIs(int width, int height) {
            if (width > 0 && height > 0) {
                this.width = width;
                this.height = height;
                requestOptions.override(width, height);
                mainRequest.apply(requestOptions);
            }
            return this;
        }

        @Override
        public ImageRequestBuilder overrideThumbnail(int width, int height) {
            this.thumbnailWidthOverride = width;
            this.thumbnailHeightOverride = height;
            return this;
        }

        @Override
        public void preload() {
            applyCacheStrategy();
            mainRequest.preload(height, width);
        }

        @Override
        public SatyaViewTarget into(final ImageView view) {
            boolean wrapContent = isWrapContentLayout(view.getLayoutParams());
            boolean hasSize = hasSize();
            // Without an explicit size, a wrap-content view takes the direct bitmap path, which
            // sets the image at its loaded size.
            if (wrapContent && !hasSize) {
                // If there is no Explicit Sizes in requestBuilder and if the process is going to wrap the Image
                return intoViewDirect(view);
            } else {
                applyCacheStrategy();
                applyThumbnail();
                // Placeholders are applied after the thumbnail was cloned, so the thumbnail
                // request does not carry them.
                applyPlaceholder(view.getResources());
                return new SatyaViewTarget(mainRequest.listener(requestListener).into(view));
            }
        }

        @Override
        public ImageRequestBuilder scaleType(String scaleType) {
            request.setScaleType(scaleType);
            if (transformation != null) transformation.setScaleType(scaleType);
            return this;
        }

        @Override
        public ImageRequestBuilder setF7Flag(boolean f7Flag) {
            this.f7Flag = f7Flag;
            return this;
        }

        @Override
        public ImageRequestBuilder setThumbnailSizeMultiplier(float sizeMultiplier) {
            // Accepts only (0, 1]: 0.5 passes, while 0 or 1.5 throws.
            if (!(0 < sizeMultiplier && sizeMultiplier <= 1.0)) {
                throw new IllegalArgumentException("The range of the sizeMultiplier should be in between (0,1].");
            }
            this.thumbnailMultiplier = sizeMultiplier;
            return this;
        }

        /**
         * Public but not part of ImageRequestBuilder; the value is copied into the load event.
         */
        public void setUpScalingTime(long time) {
            upScalingTime = time;
        }

        @Override
        public ImageRequestBuilder skipCache(boolean enabled) {
            skipCache = enabled;
            return this;
        }

        @Override
        public ImageRequestBuilder skipMemoryCache(boolean enabled) {
            skipMemoryCache = enabled;
            return this;
        }

        @Override
        public ImageRequestBuilder useResultFromDownload() {
            useResultFromDownload = true;
            return this;
        }

        @Override
        public ImageRequestBuilder withBlur(int sigma, int samplingMultiplier) {
            BlurTransformation blurTransformation = new BlurTransformation(sigma, samplingMultiplier);
            if (transformation != null)
                mainRequest.apply(requestOptions.transforms(transformation, blurTransformation));
            else mainRequest.apply(requestOptions.transform(blurTransformation));
            return this;
        }

        @Override
        public ImageRequestBuilder withPlaceholderBackgroundColor(int placeholderBackgroundColor) {
            this.placeholderBackgroundColor = placeholderBackgroundColor;
            return this;
        }

        @Override
        public ImageRequestBuilder withRoundedCorners(Context context, int cornerRadius) {
            // A non-positive radius is ignored; a positive one is also stored for the rounded
            // placeholder.
            if (cornerRadius > 0) {
                this.cornerRadius = cornerRadius;
                RoundedCorners roundedTransform =
                        new RoundedCorners(cornerRadius);
                if (transformation != null)
                    mainRequest.apply(requestOptions.transforms(transformation, roundedTransform));
                else mainRequest.apply(requestOptions.transform(roundedTransform));
            }
            return this;
        }

        @Override
        public SatyaViewTarget into(final TextView textView, int fontSizeAdjustmentPx) {
            applyCacheStrategy();
            applyPlaceholder(textView.getResources());
            return new SatyaViewTarget(mainRequest.listener(requestListener)
                    .into(new SizedTextViewTarget(textView, fontSizeAdjustmentPx, height, width)));
        }

        @Override
        public ImageRequestBuilder withRoundedCorners(Context context, int topLeft, int topRight, int bottomRight, int bottomLeft) {
            RoundedTransformation roundedTransform =
                    new RoundedTransformation(topLeft, topRight, bottomRight, bottomLeft);
            if (transformation != null)
                mainRequest.apply(requestOptions.transforms(transformation, roundedTransform));
            else mainRequest.apply(requestOptions.transform(roundedTransform));
            return this;
        }
    }
}
