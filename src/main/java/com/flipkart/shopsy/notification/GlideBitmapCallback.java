/*
 * Handles a successful Glide load for a BigImageLoader. It reports IMAGE_LOAD_SUCCESS with a
 * payload built from the request, stores the bitmap in the cached image and passes that image to
 * ImagePNView.processImageResult.
 */
package com.flipkart.shopsy.notification;

import android.graphics.Bitmap;

import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.satyabhama.utils.BitmapLoadCallback;

class GlideBitmapCallback implements BitmapLoadCallback {
    final BigImageLoader bigImageLoader;

    GlideBitmapCallback(BigImageLoader bigImageLoader) {
        this.bigImageLoader = bigImageLoader;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        String payload = bigImageLoader.imagePNView.buildTrackingPayload(Library.GLIDE,
                bigImageLoader.notificationWrapper, bigImageLoader.request.toString());
        PushNotificationHolder.instance.trackEvent(bigImageLoader.notificationWrapper.getContextId(),
                bigImageLoader.notificationWrapper.getMessageId(), "IMAGE_LOAD_SUCCESS", payload);
        // The bitmap must be set before processImageResult runs, because that call receives the
        // same cachedImage.
        bigImageLoader.cachedImage.setBitmap(bitmap);
        bigImageLoader.imagePNView.processImageResult(bigImageLoader.cachedImage,
                bigImageLoader.builder, bigImageLoader.notificationWrapper);
    }
}
