/*
 * Exposes an Android ImageView to React Native as "ReactImageView". Plain ImageView props go
 * straight to the view, while the "src" map drives loading through the Satyabhama request builder.
 * setSrc reads every src key through ReadableMapDefaults. Only when the view's base context is a
 * live Activity does it call loadImage, which picks a local file request for file: URIs or a
 * remote request otherwise, then adds placeholder, size, corner, scale, blur and thumbnail options
 * before loading into the view. With load events enabled, a listener emits onImageLoad, which is
 * registered in the exported direct event map.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.SystemClock;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.flipkart.satyabhama.models.BaseRequest;
import com.flipkart.satyabhama.models.FileRequest;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.NavigationUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.image.request.ImageRequestBuilder;

import app.manager.EventBuilder;
import app.manager.ReadableMapDefaults;

import app.imageload.LoadListener;

/**
 * Satyabhama React Native View Manager for Image Loading
 */
public class SatyabhamaReactImageManager extends SimpleViewManager<ImageView> {

    private static final String REACT_CLASS = "ReactImageView";
    private static final String SOURCE = "source";
    private static final String HEIGHT = "height";
    private static final String WIDTH = "width";
    private static final String ROUNDED_CORNER = "roundedCorner";
    private static final String TOP_LEFT_ROUNDED_CORNER = "topLeftRoundedCorner";
    private static final String TOP_RIGHT_ROUNDED_CORNER = "topRightRoundedCorner";
    private static final String BOTTOM_LEFT_ROUNDED_CORNER = "bottomLeftRoundedCorner";
    private static final String BOTTOM_RIGHT_ROUNDED_CORNER = "bottomRightRoundedCorner";
    private static final String SCALE_FACTOR = "rukminiScaleFactor"; // supports only 'fx', 'fy', 'fc'
    private static final String PLACEHOLDER_BACKGROUND_COLOR = "placeholderBackgroundColor";
    private static final String BLUR_RADIUS = "blurRadius";
    private static final String DISABLE_DEFAULT_PLACEHOLDER_IMAGE = "disableDefaultPlaceholderImage";
    private static final String SKIP_CACHE = "skipCache";
    private static final String IS_LOCAL_FILE_PATH_SUPPORTED = "isLocalFilePathSupported";

    private static final String THUMBNAIL_SIZE_MULTIPLIER = "thumbnailSizeMultiplier";
    private static final String DONT_LOAD_THUMBNAIL = "dontLoadThumbnail";

    // Image load event keys
    private static final String ENABLE_LOAD_EVENTS = "enableLoadEvents";
    private static final String IMAGE_LOADED_EVENT = "onImageLoad";
    private static final String IMAGE_LOAD_STATUS = "loadStatus";
    private static final String LOAD_FAILURE_MESSAGE = "loadFailureMessage";
    private static final String IMAGE_URL = "imageURL";

    /**
     * Declaration of custom events supported by our ImageView
     * 1) onImageLoad: fired when an image load finishes, with the
     * image load status or load failure reason
     */
    private static final Map<String, Object> customDirectEvents = getEventMap();

    /**
     * Returns true if the passed scale factor is one of the supported values:
     * fx, fy or fc.
     */
    private static boolean isSupportedScaleFactor(String scaleFactor) {
        // Calling equals on the literals makes a null argument return false instead of throwing.
        return "fc".equals(scaleFactor) || "fx".equals(scaleFactor) || "fy".equals(scaleFactor);
    }

    /**
     * Simple Builder pattern for Image Load Event parameters
     */
    private void fireLoadSuccessEvent(ImageView view, String imageURL) {
        // The event is addressed by the view's React tag and stamped with the current time in
        // nanoseconds. It then reaches JS through the UIManagerModule event dispatcher as
        // onImageLoad with loadStatus true.
        EventBuilder event = EventBuilder.buildEvent(view.getId(), SystemClock.nanoTime())
                .setEventName(IMAGE_LOADED_EVENT).setBoolean(IMAGE_LOAD_STATUS, true).setString(IMAGE_URL, imageURL);
        // The cast relies on the view having been created with a ThemedReactContext, which
        // createViewInstance provides.
        ReactContext reactContext = (ReactContext) view.getContext();
        UIManagerModule uiManagerModule = reactContext.getNativeModule(UIManagerModule.class);
        uiManagerModule.getEventDispatcher().dispatchEvent(event);
    }

    private void fireLoadFailureEvent(ImageView view, String loadFailureMessage, String imageURL) {
        // Same routing as the success event, but loadStatus is false and the failure message is
        // added alongside the URL.
        EventBuilder event = EventBuilder.buildEvent(view.getId(), SystemClock.nanoTime())
                .setEventName(IMAGE_LOADED_EVENT).setBoolean(IMAGE_LOAD_STATUS, false)
                .setString(LOAD_FAILURE_MESSAGE, loadFailureMessage).setString(IMAGE_URL, imageURL);
        ReactContext reactContext = (ReactContext) view.getContext();
        UIManagerModule uiManagerModule = reactContext.getNativeModule(UIManagerModule.class);
        uiManagerModule.getEventDispatcher().dispatchEvent(event);
    }

    /**
     * Produces { onImageLoad: { registrationName: onImageLoad } }, which makes the native event
     * reach the JS prop of the same name.
     */
    private static Map<String, Object> getEventMap() {
        Map<String, Object> eventMap = new HashMap<>();

        // capture load event
        Map<String, String> componentRegistrationLoadEvent = new HashMap<>();
        componentRegistrationLoadEvent.put("registrationName", IMAGE_LOADED_EVENT);
        eventMap.put(IMAGE_LOADED_EVENT, componentRegistrationLoadEvent);
        return eventMap;
    }

    /**
     * Builds a Satyabhama request for the image url (or local file) and loads it into the view
     */
    private void loadImage(final ImageView imageView,
                           final Context context,
                           final String imageURL,
                           final int height,
                           final int width,
                           final int borderRadius,
                           final int topLeftBorderRadius,
                           final int topRightBorderRadius,
                           final int bottomLeftBorderRadius,
                           final int bottomRightBorderRadius,
                           final boolean enableEvents,
                           final String scaleFactor,
                           final int placeholderBackgroundColor,
                           final int blurRadius,
                           final boolean disableDefaultPlaceholderImage,
                           final boolean skipCache,
                           final double thumbnailSizeMultiplier,
                           final boolean dontLoadThumbance
                           ) {
        // A null or empty URL returns before any request is built, so the view is not touched and
        // keeps whatever it showed before.
        if (TextUtils.isEmpty(imageURL)) {
            return;
        }

        Uri uri = Uri.parse(imageURL);


        ImageRequestBuilder requestBuilder = SatyabhamaProvider.getSatyabhama(context).with(context);
        requestBuilder.skipCache(skipCache);
        if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            requestBuilder.file(new FileRequest(new File(uri.getPath())));
        } else {
            // If the URL cannot be turned into a request, the method returns without loading, and
            // no load event fires.
            FkRukminiRequest imageRequest = ImageUtils.getImageUrl(context, imageURL, null, null);
            if (imageRequest == null) {
                return; // cannot load invalid file
            }
            requestBuilder.load(imageRequest);
        }

        requestBuilder.withPlaceholderBackgroundColor(placeholderBackgroundColor);
        if (disableDefaultPlaceholderImage) {
            requestBuilder.disableDefaultImagePlaceholder();
        }

        // The width and height props are passed to the builder unchanged, width first.
        requestBuilder.disallowHardwareConfig().overrideAsIs(width, height);

        // A positive uniform radius wins over per-corner values. For example, roundedCorner 8 with
        // topLeftRoundedCorner 4 rounds all four corners by 8. Per-corner radii apply only when
        // the uniform value is 0 or less and at least one corner is positive.
        if (borderRadius > 0) {
            requestBuilder.withRoundedCorners(context, borderRadius);
        } else if (topLeftBorderRadius > 0 || topRightBorderRadius > 0 || bottomLeftBorderRadius > 0 || bottomRightBorderRadius > 0) {
            requestBuilder.withRoundedCorners(context, topLeftBorderRadius, topRightBorderRadius, bottomLeftBorderRadius, bottomRightBorderRadius);
        }

        // Values other than fx, fy or fc, for example "fz", are silently ignored, and no scale
        // type is set.
        if (!TextUtils.isEmpty(scaleFactor) && isSupportedScaleFactor(scaleFactor)) {
            requestBuilder.scaleType(scaleFactor);
        }

        // adding LoadEvents
        if (enableEvents) {
            requestBuilder.listener(new LoadListener<BaseRequest, Object>() {
                @Override
                public boolean onLoadFailure(Exception e, BaseRequest baseRequest) {
                    // A null exception yields an empty message, so the failure event always
                    // carries a string.
                    String loadFailureMessage = e != null ? e.getMessage() : "";
                    fireLoadFailureEvent(imageView, loadFailureMessage, imageURL);
                    return false;
                }

                @Override
                public boolean onLoadSuccess(Object object, BaseRequest baseRequest, boolean b) {
                    fireLoadSuccessEvent(imageView, imageURL);
                    return false;
                }
            });
        }
        // Any non-zero radius, including a negative one, turns blur on.
        if (blurRadius != 0) {
            requestBuilder.withBlur(blurRadius, 1);
        }

        // The multiplier is applied only in the range (0, 1] after narrowing to float. For
        // example, 0.25 is used, while 0, a missing value or 1.5 is ignored.
        if (0 < thumbnailSizeMultiplier && thumbnailSizeMultiplier <= 1 ) {
            requestBuilder.setThumbnailSizeMultiplier((float) thumbnailSizeMultiplier);
        }
        if (dontLoadThumbance) {
            requestBuilder.dontLoadThumbnail();
        }

        // The load is started last, so every option set above applies to this request.
        requestBuilder.into(imageView);
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ImageView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new ImageView(reactContext);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // The same static map is returned on every call.
        return customDirectEvents;
    }

    @Nullable
    @Override
    /**
     * It is possible to send certain values to JS virtual dom from native
     * This allows setting those values
     * <code>
     * arbitraryNumber: 10,
     * arbitraryStringValue: 'abc',
     * arbitraryStringValue: true,
     * </code>
     * map.put("arbitraryNumber", 10);
     * map.put("arbitraryVariable", "abc");
     * map.put("arbitraryBooleanVariable", true);
     */
    public Map<String, Object> getExportedViewConstants() {
        // This tells JS that file: URIs in src are accepted, which matches the local-file branch
        // in loadImage.
        Map<String, Object> map = new HashMap<>(1);
        map.put(IS_LOCAL_FILE_PATH_SUPPORTED, true);
        return map;
    }

    @ReactProp(name = "adjustViewBounds")
    public void setAdjustViewBounds(ImageView view, boolean adjustViewBounds) {
        view.setAdjustViewBounds(adjustViewBounds);
    }

    @ReactProp(name = "baselineAlignBottom")
    public void setBaselineAlignBottom(ImageView view, boolean baselineAlignBottom) {
        view.setBaselineAlignBottom(baselineAlignBottom);
    }

    @ReactProp(name = "cropToPadding")
    public void setCropToPadding(ImageView view, boolean cropToPadding) {
        view.setCropToPadding(cropToPadding);
    }

    @ReactProp(name = "imageTintColor")
    public void setImageTintColor(ImageView view, String imageTintColor) {
        if (!TextUtils.isEmpty(imageTintColor)) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse. A null
            // or empty value leaves any existing color filter in place.
            view.setColorFilter(Color.parseColor(imageTintColor));
        }
    }

    @ReactProp(name = "maxHeight")
    public void setMaxHeight(ImageView view, int maxHeight) {
        view.setMaxHeight(maxHeight);
    }

    @ReactProp(name = "maxWidth")
    public void setMaxWidth(ImageView view, int maxWidth) {
        view.setMaxWidth(maxWidth);
    }

    @ReactProp(name = "resizeMode")
    public void setResizeMode(ImageView view, String resizeMode) {
        if (!TextUtils.isEmpty(resizeMode)) {
            // An unrecognised non-empty mode makes ScaleTypeMapper throw, while an empty value
            // keeps the current scale type.
            view.setScaleType(ScaleTypeMapper.toScaleType(resizeMode));
        }
    }

    @ReactProp(name = "src")
    public void setSrc(final ImageView view, @Nullable ReadableMap imageInfo) {
        if (null != imageInfo) {
            // Each key is read through ReadableMapDefaults, so a missing key yields that helper's
            // default instead of failing.
            String source = ReadableMapDefaults.getStringOrDefault(imageInfo, SOURCE);
            int height = ReadableMapDefaults.getIntOrDefault(imageInfo, HEIGHT);
            int width = ReadableMapDefaults.getIntOrDefault(imageInfo, WIDTH);
            int roundedCorner = ReadableMapDefaults.getIntOrDefault(imageInfo, ROUNDED_CORNER);
            int topLeftRoundedCorner = ReadableMapDefaults.getIntOrDefault(imageInfo, TOP_LEFT_ROUNDED_CORNER);
            int topRightRoundedCorner = ReadableMapDefaults.getIntOrDefault(imageInfo, TOP_RIGHT_ROUNDED_CORNER);
            int bottomLeftRoundedCorner = ReadableMapDefaults.getIntOrDefault(imageInfo, BOTTOM_LEFT_ROUNDED_CORNER);
            int bottomRightRoundedCorner = ReadableMapDefaults.getIntOrDefault(imageInfo, BOTTOM_RIGHT_ROUNDED_CORNER);
            String scaleFactor = ReadableMapDefaults.getStringOrDefault(imageInfo, SCALE_FACTOR);
            int placeholderBackgroundColor = ReadableMapDefaults.getIntOrDefault(imageInfo, PLACEHOLDER_BACKGROUND_COLOR);

            boolean enableLoadEvents = ReadableMapDefaults.getBooleanOrDefault(imageInfo, ENABLE_LOAD_EVENTS);
            int blurRadius = ReadableMapDefaults.getIntOrDefault(imageInfo, BLUR_RADIUS);
            boolean disableDefaultPlaceholderImage = ReadableMapDefaults.getBooleanOrDefault(imageInfo, DISABLE_DEFAULT_PLACEHOLDER_IMAGE);
            boolean skipCache =  ReadableMapDefaults.getBooleanOrDefault(imageInfo, SKIP_CACHE);

            double thumbnailSizeMultiplier =  ReadableMapDefaults.getDoubleOrDefault(imageInfo, THUMBNAIL_SIZE_MULTIPLIER);
            boolean dontLoadThumbnail =  ReadableMapDefaults.getBooleanOrDefault(imageInfo, DONT_LOAD_THUMBNAIL);


            Context context = view.getContext();
            if (context != null) {
                // The cast assumes the view's context is a ThemedReactContext. If the base context
                // is not a live Activity, the new src is dropped and nothing is loaded.
                Context baseContext = ((ThemedReactContext) context).getBaseContext();
                if (baseContext instanceof Activity && NavigationUtils.isActivityAlive((Activity) baseContext))
                    loadImage(view, context, source, height, width, roundedCorner, topLeftRoundedCorner, topRightRoundedCorner,
                            bottomLeftRoundedCorner, bottomRightRoundedCorner, enableLoadEvents, scaleFactor, placeholderBackgroundColor,
                            blurRadius, disableDefaultPlaceholderImage, skipCache, thumbnailSizeMultiplier,dontLoadThumbnail);
            }
        }
    }
}
