/*
 * Fluent contract for building one image request. A source is chosen with file, load, loadGif or
 * loadBitmap, options are chained, and a terminal call (an into variant, intoBackground or
 * preload) starts the load. In the shown implementation, options that touch the underlying request
 * must follow the source call, while listeners and flags must come before the terminal call.
 */
package app.image.request;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.satyabhama.models.BaseRequest;
import com.flipkart.satyabhama.models.FileRequest;
import com.flipkart.satyabhama.models.RukminiRequest;
import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.satyabhama.utils.BitmapLoadListener;

import app.imageload.EventHandler;
import app.imageload.ImageLoadCallback;
import app.imageload.LoadListener;

public interface ImageRequestBuilder {

    ImageRequestBuilder file(FileRequest riv);

    ImageRequestBuilder load(RukminiRequest riv);

    ImageRequestBuilder loadGif(RukminiRequest path);

    ImageRequestBuilder loadBitmap(RukminiRequest path);

    ImageRequestBuilder override(int width, int height);

    /**
     * Like override, but the sizes are used exactly and never rounded to buckets.
     */
    ImageRequestBuilder overrideAsIs(int width, int height);

    ImageRequestBuilder dontAnimate();

    ImageRequestBuilder setThumbnailSizeMultiplier(float sizeMultiplier);

    ImageRequestBuilder setF7Flag(boolean f7Flag);

    ImageRequestBuilder withBlur(int blurRadius, int scaleFactor);

    ImageRequestBuilder dontFadeInImages();

    ImageRequestBuilder dontLoadThumbnail();

    ImageRequestBuilder forceEnableThumbnail();

    ImageRequestBuilder overrideThumbnail(int width, int height);

    ImageRequestBuilder withRoundedCorners(Context context, int radius);

    ImageRequestBuilder withRoundedCorners(Context context, int radiusTopLeft, int radiusTopRight, int radiusBottomRight, int radiusBottomLeft);

    ImageRequestBuilder disableThumbnailPreview();

    ImageRequestBuilder disableDefaultImagePlaceholder();

    ImageRequestBuilder withPlaceholderBackgroundColor(int color);

    ImageRequestBuilder scaleType(String scaleType);

    ImageRequestBuilder skipCache(boolean skip);

    ImageRequestBuilder skipMemoryCache(boolean skipMemory);

    ImageRequestBuilder disallowHardwareConfig();

    ImageRequestBuilder useResultFromDownload();

    /**
     * Warms the caches without a target; no placeholder, thumbnail or listener is attached.
     */
    void preload();

    SatyaViewTarget into(TextView into, int fontSizeAdjustmentPx);

    SatyaViewTarget into(ImageView into);

    SatyaViewTarget into(BitmapLoadListener listener);

    ImageRequestBuilder imageLoadLogEventListener(EventHandler eventHandler);

    <R> ImageRequestBuilder listener(LoadListener<BaseRequest, R> requestListener);

    SatyaViewTarget intoBackground(View into);

    ImageRequestBuilder overallLoadStatusListener(
            ImageLoadCallback listener);

    /**
     * Returns the generated URL for load-style requests and an empty string for file requests.
     */
    String getImageUrl();

}
