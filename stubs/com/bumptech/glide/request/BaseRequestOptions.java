// Stand-in for Glide 4's BaseRequestOptions: the options of a load (size, placeholders, transformations, caching).
package com.bumptech.glide.request;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public Drawable placeholderDrawable;
    public int placeholderId;
    public Drawable errorDrawable;
    public int errorId;
    public Drawable fallbackDrawable;
    public int fallbackId;
    public boolean skipMemoryCache;
    public boolean onlyRetrieveFromCache;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    public Priority priority = Priority.NORMAL;
    public Options options = new Options();
    public List<Transformation<Bitmap>> transformations = new ArrayList<>();
    public String scaleType;
    public int timeoutMs;
    public float sizeMultiplier = 1f;

    private T self() {
        return (T) this;
    }

    public T apply(BaseRequestOptions<?> o) {
        if (o.overrideWidth != -1) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        if (o.placeholderDrawable != null || o.placeholderId != 0) {
            placeholderDrawable = o.placeholderDrawable;
            placeholderId = o.placeholderId;
        }
        if (o.errorDrawable != null || o.errorId != 0) {
            errorDrawable = o.errorDrawable;
            errorId = o.errorId;
        }
        if (o.fallbackDrawable != null || o.fallbackId != 0) {
            fallbackDrawable = o.fallbackDrawable;
            fallbackId = o.fallbackId;
        }
        skipMemoryCache |= o.skipMemoryCache;
        onlyRetrieveFromCache |= o.onlyRetrieveFromCache;
        if (o.diskCacheStrategy != DiskCacheStrategy.AUTOMATIC) diskCacheStrategy = o.diskCacheStrategy;
        if (o.priority != Priority.NORMAL) priority = o.priority;
        options.putAll(o.options);
        transformations.addAll(o.transformations);
        if (o.scaleType != null) scaleType = o.scaleType;
        if (o.timeoutMs != 0) timeoutMs = o.timeoutMs;
        if (o.sizeMultiplier != 1f) sizeMultiplier = o.sizeMultiplier;
        return self();
    }

    public T override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return self();
    }

    public T override(int size) {
        return override(size, size);
    }

    public T placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        return self();
    }

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        return self();
    }

    public T error(Drawable drawable) {
        errorDrawable = drawable;
        errorId = 0;
        return self();
    }

    public T error(int resourceId) {
        errorId = resourceId;
        errorDrawable = null;
        return self();
    }

    public T fallback(Drawable drawable) {
        fallbackDrawable = drawable;
        fallbackId = 0;
        return self();
    }

    public T fallback(int resourceId) {
        fallbackId = resourceId;
        fallbackDrawable = null;
        return self();
    }

    public T skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return self();
    }

    public T onlyRetrieveFromCache(boolean flag) {
        onlyRetrieveFromCache = flag;
        return self();
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return self();
    }

    public T priority(Priority priority) {
        this.priority = priority;
        return self();
    }

    public <Y> T set(Option<Y> option, Y value) {
        options.set(option, value);
        return self();
    }

    public T signature(Key signature) {
        return self();
    }

    public T sizeMultiplier(float sizeMultiplier) {
        this.sizeMultiplier = sizeMultiplier;
        return self();
    }

    public T useUnlimitedSourceGeneratorsPool(boolean flag) {
        return self();
    }

    public T useAnimationPool(boolean flag) {
        return self();
    }

    public T timeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return self();
    }

    public T decode(Class<?> resourceClass) {
        return self();
    }

    public T dontTransform() {
        transformations.clear();
        return self();
    }

    public T dontAnimate() {
        return self();
    }

    public T disallowHardwareConfig() {
        return self();
    }

    public T downsample(DownsampleStrategy strategy) {
        return self();
    }

    public T encodeFormat(Bitmap.CompressFormat format) {
        return self();
    }

    public T encodeQuality(int quality) {
        return self();
    }

    public T frame(long frameTimeMicros) {
        return self();
    }

    public T format(DecodeFormat format) {
        return self();
    }

    public T theme(Resources.Theme theme) {
        return self();
    }

    public T transform(Transformation<Bitmap> transformation) {
        transformations.add(transformation);
        return self();
    }

    public T transform(Transformation<Bitmap>... transformations) {
        this.transformations.addAll(Arrays.asList(transformations));
        return self();
    }

    public T transforms(Transformation<Bitmap>... transformations) {
        return transform(transformations);
    }

    public T optionalTransform(Transformation<Bitmap> transformation) {
        return transform(transformation);
    }

    public <Y> T transform(Class<Y> resourceClass, Transformation<Y> transformation) {
        if (resourceClass == Bitmap.class) transformations.add((Transformation<Bitmap>) transformation);
        return self();
    }

    public <Y> T optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
        return transform(resourceClass, transformation);
    }

    public T centerCrop() {
        scaleType = "centerCrop";
        return self();
    }

    public T optionalCenterCrop() {
        return centerCrop();
    }

    public T fitCenter() {
        scaleType = "fitCenter";
        return self();
    }

    public T optionalFitCenter() {
        return fitCenter();
    }

    public T centerInside() {
        scaleType = "centerInside";
        return self();
    }

    public T optionalCenterInside() {
        return centerInside();
    }

    public T circleCrop() {
        scaleType = "circleCrop";
        return self();
    }

    public T optionalCircleCrop() {
        return circleCrop();
    }

    @Override
    public T clone() {
        try {
            BaseRequestOptions<?> copy = (BaseRequestOptions<?>) super.clone();
            copy.options = new Options();
            copy.options.putAll(options);
            copy.transformations = new ArrayList<>(transformations);
            return (T) copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
