// Stand-in for Glide 4's RequestBuilder: one load of a model into a target, through the Glide stand-in's engine.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    protected static final RequestOptions DOWNLOAD_ONLY_OPTIONS =
            new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(true);

    final Glide glide;
    final RequestManager requestManager;
    final Class<TranscodeType> transcodeClass;
    final Context context;
    Object model;
    List<RequestListener<TranscodeType>> listeners = new ArrayList<>();
    RequestBuilder<TranscodeType> thumbnailBuilder;
    RequestBuilder<TranscodeType> errorBuilder;

    protected RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        apply(requestManager.getDefaultRequestOptions());
    }

    protected RequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        this(other.glide, other.requestManager, transcodeClass, other.context);
        model = other.model;
        apply(other);
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        listeners.clear();
        return addListener(listener);
    }

    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        if (listener != null) listeners.add(listener);
        return this;
    }

    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The options are ignored, so no transition is played, unlike Glide.
        return this;
    }

    public RequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        // Only stored, since Glide.start never loads it, whereas Glide shows the thumbnail until
        // the full image arrives.
        thumbnailBuilder = thumbnailRequest;
        return this;
    }

    @SafeVarargs
    public final RequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... thumbnails) {
        return thumbnail(thumbnails == null || thumbnails.length == 0 ? null : thumbnails[0]);
    }

    /** The stand-in loads the full image only, so a size-multiplied thumbnail adds nothing. */
    public RequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return this;
    }

    public RequestBuilder<TranscodeType> error(RequestBuilder<TranscodeType> errorRequest) {
        errorBuilder = errorRequest;
        return this;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return load((Object) bitmap);
    }

    public RequestBuilder<TranscodeType> load(Drawable drawable) {
        return load((Object) drawable);
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return load((Object) string);
    }

    public RequestBuilder<TranscodeType> load(Uri uri) {
        return load((Object) uri);
    }

    public RequestBuilder<TranscodeType> load(File file) {
        return load((Object) file);
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return load((Object) resourceId);
    }

    public RequestBuilder<TranscodeType> load(URL url) {
        return load((Object) url);
    }

    public RequestBuilder<TranscodeType> load(byte[] model) {
        return load((Object) model);
    }

    protected RequestBuilder<File> getDownloadOnlyRequest() {
        return new RequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    public <Y extends Target<TranscodeType>> Y into(Y target) {
        glide.start(this, target);
        return target;
    }

    /** Loads into the memory cache only. */
    public Target<TranscodeType> preload(int width, int height) {
        return into(new CustomTarget<TranscodeType>(width, height) {
            @Override
            public void onResourceReady(TranscodeType resource, Transition<? super TranscodeType> transition) {
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    public ViewTarget<ImageView, TranscodeType> into(final ImageView view) {
        // This sets the view's scale type from the requested crop, whereas Glide leaves the view
        // alone and picks a default transformation from the view's own scale type.
        if (scaleType != null) {
            switch (scaleType) {
                case "centerCrop":
                case "circleCrop":
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "centerInside":
                    view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                default:
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
        return into(new ViewTarget<ImageView, TranscodeType>(view) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (placeholder != null) view.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (errorDrawable != null) view.setImageDrawable(errorDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(TranscodeType resource, Transition<? super TranscodeType> transition) {
                if (resource instanceof Bitmap) view.setImageBitmap((Bitmap) resource);
                else if (resource instanceof Drawable) view.setImageDrawable((Drawable) resource);
            }
        });
    }

    @Override
    public RequestBuilder<TranscodeType> clone() {
        RequestBuilder<TranscodeType> copy = super.clone();
        copy.listeners = new ArrayList<>(listeners);
        return copy;
    }
}
