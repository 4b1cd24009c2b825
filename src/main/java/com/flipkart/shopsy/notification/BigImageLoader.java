/*
 * Carries one big-image load through the Satyabhama loader. ImagePNView posts it to the main
 * looper, and run starts the bitmap load with a GlideLoadListener for failures and a
 * GlideBitmapCallback for the loaded bitmap.
 */
package com.flipkart.shopsy.notification;

import androidx.core.app.NotificationCompat;

import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;

import app.notification2.CachedImage;
import app.notification2.NotificationWrapper;

class BigImageLoader implements Runnable {
    /**
     * Both callbacks read these fields directly to track the result, fill cachedImage and finish
     * the notification through imagePNView and builder.
     */
    final ImagePNView imagePNView;
    final FkRukminiRequest request;
    final NotificationWrapper notificationWrapper;
    final CachedImage cachedImage;
    final NotificationCompat.Builder builder;

    BigImageLoader(ImagePNView imagePNView, FkRukminiRequest request, NotificationWrapper notificationWrapper,
                   CachedImage cachedImage, NotificationCompat.Builder builder) {
        this.imagePNView = imagePNView;
        this.request = request;
        this.notificationWrapper = notificationWrapper;
        this.cachedImage = cachedImage;
        this.builder = builder;
    }

    @Override
    public void run() {
        SatyabhamaProvider.getSatyabhama(imagePNView.context)
                .with(imagePNView.context)
                .loadBitmap(request)
                .listener(new GlideLoadListener(this))
                .into(new GlideBitmapCallback(this));
    }
}
