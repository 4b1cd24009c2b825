// Stand-in for Glide 4's ViewTarget: a target bound to a view; the view's tag keeps its request.
package com.bumptech.glide.request.target;

import android.view.View;

import com.bumptech.glide.request.Request;

public abstract class ViewTarget<T extends View, Z> extends BaseTarget<Z> {
    private static int tagId = 0;
    protected final T view;

    public ViewTarget(T view) {
        this.view = view;
    }

    public static void setTagId(int id) {
        tagId = id;
    }

    public T getView() {
        return view;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        int w = view.getWidth() > 0 ? view.getWidth() : SIZE_ORIGINAL;
        int h = view.getHeight() > 0 ? view.getHeight() : SIZE_ORIGINAL;
        cb.onSizeReady(w, h);
    }

    @Override
    public void setRequest(Request request) {
        if (tagId != 0) view.setTag(tagId, request);
        else view.setTag(request);
    }

    @Override
    public Request getRequest() {
        Object tag = tagId != 0 ? view.getTag(tagId) : view.getTag();
        return tag instanceof Request ? (Request) tag : null;
    }
}
