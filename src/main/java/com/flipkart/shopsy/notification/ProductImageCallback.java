/*
 * Finishes a rating notification once its product image has loaded. It reads the builder, expanded
 * layout and push data held by the task that started the load, builds the notification and puts
 * the bitmap into the layout. It then wires each star button to a broadcast carrying its rating,
 * posts the notification under the product's rate tag and tracks DISPLAYED. A null bitmap does
 * nothing, so no notification appears.
 */
package com.flipkart.shopsy.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import app.log.Logger2;
import app.serialization.provider.JsonUtils2;
import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.satyabhama.utils.BitmapCallback;
import com.flipkart.shopsy.R;

class ProductImageCallback implements BitmapCallback {

    /**
     * Shared with the loading task; its builder and views are changed here, so the same
     * RemoteViews object becomes the posted notification's expanded view.
     */
    final ProductImageTask task;

    ProductImageCallback(ProductImageTask task) {
        this.task = task;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            Logger2.debug("RateNotificationHandler", "RatePN download product image successful");
            Notification newNotification = task.builder.build();
            task.views.setImageViewBitmap(R.id.pdl_product_image, bitmap);
            newNotification.bigContentView = task.views;

            String payload = JsonUtils2.getSerializer(task.context).serialize(task.notificationWrapper.getAction());

            PendingIntent contentPendingIntent = PushNotificationHolder.instance.buildPendingIntentForAction(payload, task.notificationWrapper.getOmniture(), RateNotificationHandler.getRateNotificationTag(task.productId), task.notificationWrapper.getMessageId(), task.notificationWrapper.getContextId(), task.notificationWrapper.isDoDismissOnClick(), task.notificationWrapper.getAbIds());
            // Button at index i sends rating i + 1, so the first star rates 1 and the fifth rates
            // 5.
            for (int index = 0; index < RateNotificationHandler.ratingButtonIds.length; ++index) {
                int viewId = RateNotificationHandler.ratingButtonIds[index];
                task.views.setOnClickPendingIntent(viewId, RateNotificationHandler.buildRatingIntent(task.context, task.productId, index + 1, newNotification, contentPendingIntent, task.showReviewButton, task.notificationWrapper.getContextId(), task.notificationWrapper.getMessageId()));
            }

            NotificationManager manager = (NotificationManager) task.context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (manager != null) {
                String notificationTag = RateNotificationHandler.getRateNotificationTag(task.productId);
                // The id is the tag's hash, matching the tag and id the rating receiver reposts
                // with, so its redraw replaces this notification instead of adding a second one.
                manager.notify(notificationTag, notificationTag.hashCode(), newNotification);
                // DISPLAYED is tracked only when a manager was found and the post was made.
                PushNotificationHolder.instance.trackEvent(task.notificationWrapper.getContextId(), task.notificationWrapper.getMessageId(), "DISPLAYED");
            }
        }
    }
}
