// Stand-in for the maker's image library (satyabhama): shows the placeholder and then the loaded image as a view's background.
package com.flipkart.satyabhama.targets;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class ViewBackgroundTarget extends ViewTarget<View, Object> {
    private final int height;
    private final int width;

    public ViewBackgroundTarget(View view, int height, int width) {
        super(view);
        this.height = height;
        this.width = width;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        if (width > 0 && height > 0) cb.onSizeReady(width, height);
        else super.getSize(cb);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        getView().setBackground(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (errorDrawable != null) getView().setBackground(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        getView().setBackground(placeholder);
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        if (resource instanceof Bitmap) {
            getView().setBackground(new BitmapDrawable(getView().getResources(), (Bitmap) resource));
        } else if (resource instanceof Drawable) {
            getView().setBackground((Drawable) resource);
        }
    }
}
