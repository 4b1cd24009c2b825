/*
 * Shows and handles the star-rating push notification. showRateNotification reads the product id,
 * two text lines, image url and review-button flag from the payload, then prepares a builder and
 * expanded layout. It posts a ProductImageTask to the main thread, and that task posts the
 * notification once the image loads. Tapping a star brings a broadcast back to this receiver. It
 * sends the rating, redraws the notification with filled stars and voided star intents, then adds
 * a review button or removes the notification and fires the review intent. The tag
 * RATE.<productId> and its hash tie the first post and every repost to one notification.
 */
package com.flipkart.shopsy.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.log.Logger2;
import app.network3.ResultCallback2;
import app.notification2.NotificationWrapper;
import app.notification3.NotificationUtils;
import app.serialization.provider.JsonUtils2;
import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.pushnotification.receivers.NotificationDeleteIntentReceiver;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;
import engagement.RatingRequest;
import review.RatingResponse;
import com.google.gson.JsonParseException;

import java.util.HashMap;

public class RateNotificationHandler extends BroadcastReceiver {

    /**
     * Extra keys shared by buildRatingIntent and onReceive; both sides must use the same strings,
     * as they do for the literal contextId and messageId extras.
     */
    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    private static final String KEY_RATE = "KEY_RATE";
    private static final String KEY_NOTIFICATION = "KEY_NOTIFICATION";
    private static final String KEY_OPEN_REVIEW_INTENT = "KEY_OPEN_REVIEW_INTENT";
    private static final String KEY_SHOW_REVIEW_BUTTON = "KEY_SHOW_REVIEW_BUTTON";

    /**
     * Position i stands for rating i + 1; both the first wiring and the redraw rely on this order.
     */
    static final Integer[] ratingButtonIds = new Integer[]{
            R.id.pdl_one,
            R.id.pdl_two,
            R.id.pdl_three,
            R.id.pdl_four,
            R.id.pdl_five
    };

    static void showRateNotification(Context context, NotificationWrapper notificationWrapper) {
        // Without payload text there are no product fields, and without an action there is nothing
        // to serialize for the content intent, so the notification is dropped.
        if (TextUtils.isEmpty(notificationWrapper.getPayloadString()) || notificationWrapper.getAction() == null) {
            Logger2.debug("Empty rate-review PN payload or action, ignoring...");
            return;
        }
        Logger2.debug("PN: building `rate notification`" + notificationWrapper);
        try {
            HashMap<String, String> payload = JsonUtils2.getConfigSerializer(context).deserializeHashMapStringString(notificationWrapper.getPayloadString());
            String productId = payload.get("product_id");
            String msgLine1 = payload.get("message_line1");
            String msgLine2 = payload.get("message_line2");
            String imageUrl = payload.get("image_url");
            // parseBoolean yields false for a missing value or anything other than "true" in any
            // case, so the review button appears only when the payload asks for it.
            boolean showReviewButton = Boolean.parseBoolean(payload.get("show_review_button"));

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            // The delete intent's expiry flag is true only when an expiry above zero is set and
            // dismiss-on-expire is on.
            builder.setSmallIcon(R.drawable.ic_stat)
                    .setContentTitle(notificationWrapper.getTitle())
                    .setContentText(notificationWrapper.getMessage())
                    .setDeleteIntent(buildDeleteIntent(context, notificationWrapper.getNotificationId(), notificationWrapper.getContextId(), notificationWrapper.getMessageId(), notificationWrapper.getExpiry() > 0 && notificationWrapper.isDoDismissOnExpire()));

            // Notification channels exist only from Android O, so older versions get no channel
            // id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                builder.setChannelId(notificationWrapper.getChannelId(manager));
            }

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.card_rating_prompt);
            views.setTextViewText(R.id.pdl_description, msgLine2);
            views.setTextViewText(R.id.pdl_rate_product_message, msgLine1);
            // Loading and posting happen later on the main thread, so this returns before anything
            // is shown, and nothing is shown if the image never loads.
            new Handler(Looper.getMainLooper()).post(new ProductImageTask(context, imageUrl, builder, views, notificationWrapper, productId, showReviewButton));
        } catch (JsonParseException e) {
            Logger2.error("RateNotificationHandler", "RatePN deserialize getPayload Failed", e);
        }
    }

    /**
     * The request code is the notification id's hash, giving each notification its own delete
     * intent; FLAG_ONE_SHOT lets it fire once, and FLAG_IMMUTABLE is added from Android M.
     */
    private static PendingIntent buildDeleteIntent(Context context, String notificationTag, String contextId, String messageId, boolean isExpiryIsSet) {
        Intent trackerIntent = new Intent(context, NotificationDeleteIntentReceiver.class);
        trackerIntent.setAction("notification_delete_action");
        trackerIntent.putExtra("extras_notification_id", notificationTag);
        trackerIntent.putExtra("extras_is_expiry_set", isExpiryIsSet);
        trackerIntent.putExtra("extras_context_id", contextId);
        trackerIntent.putExtra("extras_message_id", messageId);
        return PendingIntent.getBroadcast(context, (notificationTag).hashCode(), trackerIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * @param context      Context
     * @param productId    String productId
     * @param rate         Integer rating
     * @param notification Notification that is currently shown
     */
    static PendingIntent buildRatingIntent(Context context, String productId, Integer rate, Notification notification,
                                           PendingIntent openReviewIntent, boolean showReviewButton, String contextId, String messageId) {
        Intent intent = new Intent(context, RateNotificationHandler.class);
        intent.putExtra(KEY_PRODUCT_ID, productId);
        intent.putExtra(KEY_RATE, rate);
        intent.putExtra(KEY_NOTIFICATION, notification);
        intent.putExtra(KEY_SHOW_REVIEW_BUTTON, showReviewButton);
        intent.putExtra(KEY_OPEN_REVIEW_INTENT, openReviewIntent);
        intent.putExtra("contextId", contextId);
        intent.putExtra("messageId", messageId);
        // The request code hashes the product id followed by the rating, e.g. "P1" and 3 give
        // "P13".hashCode(), so every star of a product gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras whenever one is rebuilt.
        return PendingIntent.getBroadcast(context, Integer.valueOf((productId + rate.toString()).hashCode()), intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.debug("RateNotificationHandler", "Extras = " + intent.getExtras());
        String productId = intent.getStringExtra(KEY_PRODUCT_ID);
        // A missing rating reads as 0, which fills no stars in the redraw.
        Integer rate = intent.getIntExtra(KEY_RATE, 0);
        // A missing flag defaults to true, which skips the removal and review intent below.
        boolean showReview = intent.getBooleanExtra(KEY_SHOW_REVIEW_BUTTON, true);
        Notification notification = intent.getParcelableExtra(KEY_NOTIFICATION);
        String contextId = intent.getStringExtra("contextId");
        String messageId = intent.getStringExtra("messageId");

        PendingIntent reviewPendingIntent = intent.getParcelableExtra(KEY_OPEN_REVIEW_INTENT);
        // The kept notification is what gets redrawn; without it nothing is sent, redrawn or
        // tracked.
        if (notification == null) return;

        RatingRequest ratingRequest = new RatingRequest();
        ratingRequest.productId = productId;
        ratingRequest.source = "rpn";
        ratingRequest.rating = rate;

        // Sent asynchronously with source "rpn"; only success is logged, and the redraw below does
        // not wait for the reply.
        FlipkartApplication.getMAPIHttpService().sendRating(ratingRequest).enqueue(new ResultCallback2<RatingResponse, Object>() {
            @Override
            public void onSuccess(RatingResponse ratingResponse) {
                Logger2.debug("RateNotificationHandler", "Submitted user rating for product ");
            }
        });

        Logger2.debug("RateNotificationHandler", "Received rating = " + rate + ", for productId = " + productId);
        addRatingButtons(context, productId, rate, notification, reviewPendingIntent, showReview, contextId, messageId);

        // Simulate click.
        if (!showReview) {
            try {
                NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (mNotifyMgr != null) {
                    NotificationUtils.removeOldNotification(mNotifyMgr, getRateNotificationTag(productId));
                    reviewPendingIntent.send();
                }
            } catch (PendingIntent.CanceledException e) {
                Logger2.error("RateNotificationHandler", "Review pending intent canceled.", e);
            }
        }
        // Tracked after the review step, even when the review intent turned out to be canceled.
        PushNotificationHolder.instance.trackEvent(contextId, messageId, "RATING_STAR_CLICK");
    }

    /**
     * Recreate this to show rate in notification
     */
    private void addRatingButtons(Context context, String productId, Integer rate, Notification notification, PendingIntent reviewPendingIntent, boolean showReviewButton, String contextId, String messageId) {
        // Edits the RemoteViews held inside the received notification, then reposts that same
        // notification object.
        RemoteViews remoteViews = notification.bigContentView;
        for (int index = 0; index < ratingButtonIds.length; ++index) {

            int viewId = ratingButtonIds[index];
            // For rate 3, indices 0, 1 and 2 get the filled star; the rest keep the layout's
            // image.
            if (index < rate) {
                remoteViews.setImageViewResource(viewId, R.drawable.ic_rate_star);
            }
            // Rebuilding with the same product, rating and target yields the existing
            // PendingIntent, which cancel() then voids, so the stars stop responding to taps.
            buildRatingIntent(context, productId, (index + 1), notification, reviewPendingIntent, false, contextId, messageId).cancel();  // cancel the pending intent of this rating button
        }
        // The review button is inflated into review_container and opens the same intent that was
        // built from the push action.
        if (showReviewButton) {
            remoteViews.addView(R.id.review_container, new RemoteViews(context.getPackageName(), R.layout.card_rating_prompt_review_button));
            remoteViews.setOnClickPendingIntent(R.id.review_button, reviewPendingIntent);
        }
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            // Same tag and tag hash as the first post, so this replaces the notification already
            // shown.
            mNotifyMgr.notify(getRateNotificationTag(productId), getRateNotificationTag(productId).hashCode(), notification);
        }
    }

    /**
     * Product id "P1" gives "RATE.P1"; callers use this string's hashCode as the notification id.
     */
    static String getRateNotificationTag(String productId) {
        return "RATE" + "." + productId;
    }
}
