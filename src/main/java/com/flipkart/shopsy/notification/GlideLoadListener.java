/*
 * Handles a failed Glide load for a BigImageLoader by logging and tracking the error and then
 * falling back to the placeholder image. Successful loads are left to GlideBitmapCallback.
 */
package com.flipkart.shopsy.notification;

import android.graphics.Bitmap;

import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.satyabhama.models.BaseRequest;

import app.crash.CrashLogger;
import app.imageload.LoadListener;
import app.log.Logger2;

class GlideLoadListener implements LoadListener<BaseRequest, Bitmap> {

    final BigImageLoader bigImageLoader;

    GlideLoadListener(BigImageLoader bigImageLoader) {
        this.bigImageLoader = bigImageLoader;
    }

    @Override
    public boolean onLoadFailure(Exception e, BaseRequest myRequest) {
        // With a null exception nothing is logged or tracked, but the fallback below still runs.
        // The IMAGE_LOAD_ERROR event is sent only when a payload could be serialised.
        if (e != null) {
            Logger2.error("IMAGE_LOAD_ERROR", e.getMessage());
            Logger2.printStackTrace(e);
            CrashLogger.logException(e);
            String payload = bigImageLoader.imagePNView.buildErrorTrackingPayload(Library.GLIDE,
                    bigImageLoader.notificationWrapper, bigImageLoader.request.toString(), e);
            if (payload != null) {
                PushNotificationHolder.instance.trackEvent(bigImageLoader.notificationWrapper.getContextId(),
                        bigImageLoader.notificationWrapper.getMessageId(), "IMAGE_LOAD_ERROR", payload);
            }
        }

        //Fall back to the placeholder image
        bigImageLoader.imagePNView.applyFallbackImage(bigImageLoader.cachedImage, bigImageLoader.builder,
                bigImageLoader.notificationWrapper);
        return false;
    }

    @Override
    public boolean onLoadSuccess(Bitmap e, BaseRequest myRequest, boolean isFromMemoryCache) {
        // Does nothing here, because the bitmap reaches the notification through
        // GlideBitmapCallback instead.
        return false;
    }
}
