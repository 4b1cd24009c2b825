// Stand-in for the maker's image library (satyabhama): shows the loaded image at the start of a text view, as tall as its text plus an adjustment.
package com.flipkart.satyabhama.targets;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class SizedTextViewTarget extends ViewTarget<TextView, Object> {
    private final int fontSizeAdjustmentPx;
    private final int height;
    private final int width;

    public SizedTextViewTarget(TextView view, int fontSizeAdjustmentPx, int height, int width) {
        super(view);
        this.fontSizeAdjustmentPx = fontSizeAdjustmentPx;
        this.height = height;
        this.width = width;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        if (width > 0 && height > 0) cb.onSizeReady(width, height);
        else super.getSize(cb);
    }

    private void show(Drawable drawable) {
        if (drawable != null) {
            int h = Math.max(1, Math.round(getView().getTextSize()) + fontSizeAdjustmentPx);
            int iw = drawable.getIntrinsicWidth(), ih = drawable.getIntrinsicHeight();
            int w = iw > 0 && ih > 0 ? Math.round((float) iw * h / ih) : h;
            drawable.setBounds(0, 0, w, h);
        }
        Drawable[] current = getView().getCompoundDrawables();
        getView().setCompoundDrawables(drawable, current[1], current[2], current[3]);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        show(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (errorDrawable != null) show(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        show(placeholder);
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        if (resource instanceof Bitmap) {
            show(new BitmapDrawable(getView().getResources(), (Bitmap) resource));
        } else if (resource instanceof Drawable) {
            show((Drawable) resource);
        }
    }
}
