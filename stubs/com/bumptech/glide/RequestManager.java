// Stand-in for Glide 4's RequestManager: starts typed requests and clears targets.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RequestManager {
    protected final Glide glide;
    protected final Context context;
    private RequestOptions defaultRequestOptions = new RequestOptions();
    private final List<RequestListener<Object>> defaultRequestListeners = new ArrayList<>();

    /**
     * lifecycle and treeNode are ignored, so nothing pauses, resumes or clears these requests,
     * unlike Glide.
     */
    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.glide = glide;
        this.context = context;
    }

    protected void setRequestOptions(RequestOptions toSet) {
        defaultRequestOptions = toSet.clone();
    }

    RequestOptions getDefaultRequestOptions() {
        return defaultRequestOptions;
    }

    public synchronized RequestManager applyDefaultRequestOptions(RequestOptions toApply) {
        defaultRequestOptions = defaultRequestOptions.clone().apply(toApply);
        return this;
    }

    public synchronized RequestManager setDefaultRequestOptions(RequestOptions toSet) {
        setRequestOptions(toSet);
        return this;
    }

    public RequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The listeners are stored, but RequestBuilder never adds them, whereas Glide calls them
        // for each request this manager starts.
        defaultRequestListeners.add(requestListener);
        return this;
    }

    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new RequestBuilder<>(glide, this, resourceClass, context);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return as(Bitmap.class);
    }

    public RequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    public RequestBuilder<File> asFile() {
        return as(File.class);
    }

    public RequestBuilder<GifDrawable> asGif() {
        return as(GifDrawable.class);
    }

    public RequestBuilder<File> downloadOnly() {
        return asFile().apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    public RequestBuilder<File> download(Object model) {
        return downloadOnly().load(model);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public RequestBuilder<Drawable> load(Bitmap bitmap) {
        return asDrawable().load(bitmap);
    }

    public RequestBuilder<Drawable> load(Drawable drawable) {
        return asDrawable().load(drawable);
    }

    public RequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return asDrawable().load(uri);
    }

    public RequestBuilder<Drawable> load(File file) {
        return asDrawable().load(file);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    public RequestBuilder<Drawable> load(URL url) {
        return asDrawable().load(url);
    }

    public RequestBuilder<Drawable> load(byte[] model) {
        return asDrawable().load(model);
    }

    public void clear(View view) {
        glide.cancel(view);
    }

    public void clear(Target<?> target) {
        glide.cancel(target);
    }
}
