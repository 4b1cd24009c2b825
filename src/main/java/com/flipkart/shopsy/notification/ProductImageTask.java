/*
 * Carries everything needed to finish a rating notification. When run, it starts a bitmap load of
 * the product image through the image loader and hands the result to a ProductImageCallback. That
 * callback reads this task's fields and changes its builder and views. The listener only logs
 * failures, and both of its methods return false.
 */
package com.flipkart.shopsy.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.imageload.LoadListener;
import app.log.Logger2;
import app.notification2.NotificationWrapper;
import com.flipkart.satyabhama.models.BaseRequest;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;

class ProductImageTask implements Runnable {

    /**
     * Package-visible and final so the callback can read them once the load completes, long after
     * the handler that created the task has returned.
     */
    final Context context;
    final String imageUrl;
    final NotificationCompat.Builder builder;
    final RemoteViews views;
    final NotificationWrapper notificationWrapper;
    final String productId;
    final boolean showReviewButton;

    ProductImageTask(Context context, String imageUrl, NotificationCompat.Builder builder, RemoteViews views, NotificationWrapper notificationExtras, String productId, boolean showReviewButton) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.builder = builder;
        this.views = views;
        this.notificationWrapper = notificationExtras;
        this.productId = productId;
        this.showReviewButton = showReviewButton;
    }

    @Override
    public void run() {
        // The load starts on whichever thread runs this; the rate handler posts it to the main
        // looper.
        SatyabhamaProvider.getSatyabhama(context).with(context)
                .loadBitmap(new FkRukminiRequest(imageUrl))
                .listener(new LoadListener<BaseRequest, Bitmap>() {

                    @Override
                    public boolean onLoadSuccess(Bitmap resource, BaseRequest model, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailure(Exception e, BaseRequest model) {
                        // A null exception still logs the failure message, just without a
                        // throwable.
                        if (e != null) {
                            Logger2.error("RateNotificationHandler", "RatePN download product image task failed.", e.getCause());
                        } else {
                            Logger2.error("RateNotificationHandler", "RatePN download product image task failed.");
                        }
                        return false;
                    }

                })
                .into(new ProductImageCallback(this));
    }
}
