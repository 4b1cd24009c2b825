/*
 * Load callback for the image loader that does nothing on success and sends an app-wide broadcast
 * on failure. The failure intent carries the request's raw URL under "url" only when the failed
 * model is a RukminiRequest; other models give an intent with the action alone.
 */
package com.flipkart.shopsy.satyabhama.listeners;

import android.content.Context;
import android.content.Intent;

import app.imageload.LoadListener;

import com.flipkart.satyabhama.models.RukminiRequest;

/**
 * Holds the Context passed in, which is used to send the broadcast.
 */
public class ImageLoadListener implements LoadListener {

    private Context context;

    public ImageLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onLoadSuccess(Object model, Object target, boolean isFromMemoryCache) {
        return false;
    }

    @Override
    public boolean onLoadFailure(Exception e, Object model) {
        Intent intent = new Intent();
        if (model instanceof RukminiRequest) {
            intent.putExtra("url", ((RukminiRequest) model).getRawUrl());
        }
        intent.setAction("com.flipkart.android.rukminierror");
        context.sendBroadcast(intent);
        return false;
    }
}
