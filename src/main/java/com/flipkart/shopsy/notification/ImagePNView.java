/*
 * Renders image push notifications. It supplies image URLs and action icons, downloads big images
 * through either Fresco or the Satyabhama/Glide loader depending on remote config, and feeds each
 * bitmap or a placeholder back into processImageResult. Both load paths report success or failure
 * as tracking events whose JSON payload records app version, library, URL, tray count and whether
 * the notification runs on WorkManager. On a Fresco failure the notification data is also saved to
 * preferences for a periodic backup task. It also handles the in-app unread count and
 * rate-and-review notification types, passing other types to the parent view.
 */
package com.flipkart.shopsy.notification;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.flipkart.mapi.model.notification.data.NotificationType;
import com.flipkart.pushnotification.PNView;
import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.AdIdInitializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;

import app.crash.CrashLogger;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.drawee.backends.pipeline.Fresco;
import app.log.Logger2;
import app.notification2.CachedImage;
import app.notification2.NotificationWrapper;
import app.notification3.NotificationUtils;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import app.serialization.provider.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class ImagePNView extends PNView {

    ImagePNView(Context c) {
        super(c);
    }

    /**
     * The sticky variant is what AppNotificationManager returns for sticky notifications without a
     * timer.
     */
    ImagePNView(Context c, boolean isSticky) {
        super(c, isSticky);
    }

    /**
     * Workmanager to be triggered only if the below conditions are satisfied
     * <p>
     * 1. If the current pn is not running in the PN Work Manager
     * 2. If PN Work Manager is enabled in the config
     */
    private void backupNotificationData(NotificationWrapper notificationWrapper) {
        //Check if schedule is required
        //If the image pn is already running in WorkManager no need to schedule work
        if (!notificationWrapper.isRunningOnWorkManager() && FlipkartApplication.getConfigManager().isImagePNWorkManagerEnabled()) {
            //check if data has already been stored
            if (TextUtils.isEmpty(AppPreferences.instance().getNotificationDataPacket())) {
                // if its empty, back up the notification data packet
                AppPreferences.instance().edit().saveNotificationDataPacket(PushNotificationHolder.getSerializer().serializeNotificationDataPacket(notificationWrapper.getNotificationData())).commit();
                //schedule the work
                ((FlipkartApplication) context.getApplicationContext()).getImageNotificationBackupHandler().schedulePeriodicTask(context);
            } else {
                // if its not empty, clear the stored packet
                AppPreferences.instance().edit().remove(AppPreferences.notificationDataPacket).commit();
            }
        }
    }

    @Override
    public void downloadImage(CachedImage cachedImage, NotificationCompat.Builder builder, NotificationWrapper notificationWrapper) {
        // The URL must be an FkRukminiRequest, or the cast fails. With a null URL no download
        // starts and no fallback image is applied.
        FkRukminiRequest url = (FkRukminiRequest) cachedImage.getUrl();
        if (url != null) {
            // Remote config chooses the library. The Fresco request is issued from the calling
            // thread, while the Glide path is posted to the main looper as a BigImageLoader.
            if (FlipkartApplication.getConfigManager().isFrescoImageDownloadPNEnabled()) {
                downloadImageUsingFresco(url, cachedImage, builder, notificationWrapper);
            } else {
                //load the image on the main looper
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new BigImageLoader(this, url, notificationWrapper, cachedImage, builder));
            }
        }
    }

    final String buildTrackingPayload(Library library, final NotificationWrapper notificationWrapper, final String url) {
        return buildErrorTrackingPayload(library, notificationWrapper, url, null);
    }

    /**
     * Builds the JSON tracking payload for both success and failure. A non-null exception adds its
     * class name and message as error info, and the method returns null only if the builder
     * produces no payload.
     */
    final String buildErrorTrackingPayload(Library library, final NotificationWrapper notificationWrapper, final String url, Throwable exception) {
        NotificationBuilder notificationBuilder;
        if (exception != null) {
            ErrorInfo errorInfo = new ErrorInfo(exception.getClass().getName(), exception.getMessage());
            notificationBuilder = new NotificationBuilder(errorInfo);
        } else {
            notificationBuilder = new NotificationBuilder();
        }
        // The tray count is read when the payload is built, so it reflects the tray at the moment
        // the load finished or failed.
        int pnCount = AppPreferences.instance().getNumPushNotificationInSysTray();
        PNTrackingCargoPayload payload = notificationBuilder
                .setAppVersionCode(getAppVersionCode())
                .setUrl(url)
                .setLib(library)
                .setRunningOnWorkManager(notificationWrapper.isRunningOnWorkManager())
                .setPnCount(pnCount)
                .setAppVersionName(getAppVersionName())
                .build();

        if (payload != null) {
            return JsonUtils2.getSerializer(context).serialize(payload);
        }
        return null;
    }

    /**
     * Falls back to 0 when the package lookup fails, just as getAppVersionName falls back to NA.
     */
    private int getAppVersionCode() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private String getAppVersionName() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "NA";
    }

    public void downloadImageUsingFresco(FkRukminiRequest request, CachedImage cachedImage, NotificationCompat.Builder builder, NotificationWrapper notificationWrapper) {
        // Fresco is initialised on first use, so this path works even if nothing earlier set it
        // up.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(request.getRawUrl()))
                .build();
        // The view itself is passed as the caller context of the fetch.
        DataSource dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        // CallerThreadExecutor runs these callbacks on whatever thread delivers the result, not on
        // the main thread.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // Only a finished data source with a non-null bitmap is acted on, so intermediate
                // results are ignored. processImageResult runs before close, so the bitmap is used
                // while the data source still holds it.
                if (dataSource.isFinished()) {
                    if (bitmap != null) {
                        String payload = buildTrackingPayload(Library.FRESCO, notificationWrapper, request.toString());
                        PushNotificationHolder.instance.trackEvent(notificationWrapper.getContextId(), notificationWrapper.getMessageId(), "IMAGE_LOAD_SUCCESS", payload);
                        cachedImage.setBitmap(bitmap);
                        processImageResult(cachedImage, builder, notificationWrapper);
                        dataSource.close();
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // This parameter shadows the outer dataSource, so the close below releases the
                // failed source handed to this callback.
                Throwable throwable = dataSource.getFailureCause();
                if (throwable != null) {
                    Logger2.printStackTrace(throwable);
                    String payload = buildErrorTrackingPayload(Library.FRESCO, notificationWrapper, request.toString(), throwable);
                    if (payload != null) {
                        PushNotificationHolder.instance.trackEvent(notificationWrapper.getContextId(), notificationWrapper.getMessageId(), "IMAGE_LOAD_ERROR", payload);
                    }
                } else {
                    // Without a cause no payload can be built, so the event is sent with only the
                    // ids and the type.
                    PushNotificationHolder.instance.trackEvent(notificationWrapper.getContextId(), notificationWrapper.getMessageId(), "IMAGE_LOAD_ERROR");
                }
                //Fall back to the placeholder image and schedule the PN work manager if necessary
                applyFallbackImage(cachedImage, builder, notificationWrapper);
                // Unlike the Glide failure path, a Fresco failure also calls
                // backupNotificationData. That method saves the data packet and schedules the
                // periodic task only when none is stored yet, and clears a stored packet
                // otherwise.
                backupNotificationData(notificationWrapper);
                dataSource.close();
            }

        }, CallerThreadExecutor.getInstance());
    }

    final void applyFallbackImage(CachedImage<FkRukminiRequest> cachedImage, NotificationCompat.Builder builder, NotificationWrapper notificationWrapper) {
        // The placeholder applies only when remote config enables it and the image's tag contains
        // bigImage, INLINE_IMAGE or BIG_IMAGE. For any other tag nothing is set and
        // processImageResult is not called.
        if (FlipkartApplication.getConfigManager().isFallbackImageForPNEnabled() && (cachedImage.getTag().contains("bigImage") || cachedImage.getTag().contains("INLINE_IMAGE")
                || cachedImage.getTag().contains("BIG_IMAGE"))) {
            Drawable drawable = context.getDrawable(R.drawable.ic_noti_placeholder);
            // The placeholder drawable is rasterised at its own intrinsic width and height.
            Bitmap bitmap = NotificationUtils.drawableToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            if (bitmap == null) {
                Map<String, String> params = new HashMap<>();
                params.put("message", "fallback image null");
                CrashLogger.logCustomEvents("IMAGE_LOAD_ERROR", params);
            }
            // A null bitmap is only logged as a custom event; it is still stored and processed.
            cachedImage.setBitmap(bitmap);
            processImageResult(cachedImage, builder, notificationWrapper);
        }
    }

    @Override
    protected int getActionIcon(String actionName) {
        // Names are matched case-insensitively against AppAction names. Any other non-empty name
        // gets the default action icon, and a null or empty name returns 0.
        if (!TextUtils.isEmpty(actionName)) {
            if (actionName.equalsIgnoreCase(AppAction.share.toString())) {
                return R.drawable.ic_noti_share;
            } else if (actionName.equalsIgnoreCase(AppAction.upgradeApp.toString())) {
                return R.drawable.pn_rounded_noti_icon;
            } else if (actionName.equalsIgnoreCase(AppAction.addToCalendar.toString())) {
                return R.drawable.ic_noti_calendar;
            } else if (actionName.equalsIgnoreCase(AppAction.addTocart.toString())) {
                return R.drawable.ic_pn_cart_action;
            } else if (actionName.equalsIgnoreCase(AppAction.addToWishList.toString())) {
                return R.drawable.ic_noti_wishlist;
            } else if (actionName.equalsIgnoreCase(AppAction.productPage.toString())) {
                return R.drawable.ic_noti_product;
            } else {
                return R.drawable.pn_default_action_ic;
            }
        }
        return 0;
    }

    @Override
    public CachedImage getBigImageBitMap(NotificationWrapper notificationWrapper) {
        CachedImage cachedImage = new CachedImage();
        // Only the URL is set here; downloadImage later reads it back and fills in the bitmap.
        cachedImage.setUrl(ImageUtils.getImageUrl(context, notificationWrapper.getBigImage()));
        return cachedImage;
    }

    @Override
    public CachedImage getIconImageBitMap(NotificationWrapper notificationWrapper) {
        CachedImage cachedImage = new CachedImage();
        // Both the dynamic and the static icon image go to ImageUtils.getImageUrl, together with
        // the fixed label ProductPage image Gallery Thumbnails.
        cachedImage.setUrl(ImageUtils.getImageUrl(context, notificationWrapper.getDynamicIconImage(), notificationWrapper.getIconImage(), "ProductPage image Gallery Thumbnails"));
        return cachedImage;

    }

    @Override
    protected void handleDifferentPNTypes(NotificationWrapper notificationWrapper) {
        //init adid sdk
        AdIdInitializer.init(context);
        // A null type makes the enum switch throw NullPointerException. In-app count and
        // rate-and-review are handled here, and all other types by the parent.
        NotificationType type = notificationWrapper.getType();
        switch (type) {
            case INAPP_NOTIFICATION_COUNT:
                handleInAppCount(notificationWrapper);
                break;
            case RATE_N_REVIEW_PN:
                Logger2.debug("Handling rate-review PN.");
                RateNotificationHandler.showRateNotification(context.getApplicationContext(), notificationWrapper);
                break;
            default:
                super.handleDifferentPNTypes(notificationWrapper);
                break;

        }
    }

    private void handleInAppCount(NotificationWrapper notificationWrapper) {
        // Acts only for a logged-in user. A timestamp of -1 always broadcasts; otherwise the count
        // is broadcast only if the notification is newer than the stored in-app get-call
        // timestamp. For example, with 1000 stored, a notification stamped 900 is dropped and one
        // stamped 1100 broadcasts.
        if (FlipkartApplication.getSessionManager().isLoggedIn()) {
            if (notificationWrapper != null) {
                Logger2.debug("Inapp count:" + notificationWrapper.getInAppCount());
                long pnInAppCountTimeStamp = notificationWrapper.getInAppTimeStamp();
                Logger2.debug("PN:" + System.currentTimeMillis());
                if (pnInAppCountTimeStamp == -1L || pnInAppCountTimeStamp > AppPreferences.instance().getInAppGetCallTimeStamp()) {
                    broadcastInAppCount(notificationWrapper.getInAppCount());
                }

            }
        }
    }

    private void broadcastInAppCount(String count) {
        // The broadcast is sent even for a null or empty count. Only a non-empty count is trimmed,
        // parsed and saved as the unread count, so " 7 " saves 7, and a non-numeric count throws
        // NumberFormatException before any broadcast.
        Intent in = new Intent();
        in.setAction("inapp_count_updated");
        in.putExtra("count", count);
        if (!StringUtils.isNullOrEmpty(count)) {
            AppPreferences.instance().edit().saveInAppUnreadCount(Integer.parseInt(count.trim())).apply();
        }
        context.sendBroadcast(in);
    }
}
