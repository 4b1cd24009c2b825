/*
 * Builds a display model for one in-app notification from a NotificationData record and keeps it
 * in plain fields with getters and setters. The static getModel copies text, action, ids and
 * timestamp from the record. It derives a tracking id when the action's own one is empty and
 * formats a relative age string using the Context. It then picks one image request, returning as
 * soon as one succeeds: a dynamic url first, then a screen-density entry in the image map, then
 * map entries parsed into ImageInfo and split by a 75dp size bound.
 */
package app.notification.model;

import android.content.Context;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.google.gson.internal.LinkedTreeMap;

import com.flipkart.shopsy.gson.SerializerProvider;

import app.image.ImageInfo;

import inbox.NotificationData;

public class InAppNotification {

    private String title;
    private String subTitle;
    private String time;

    private FkRukminiRequest imageUrl;
    private RenderableAction action;
    private String trackingId;
    private String notificationId;
    private long timeStamp;
    private boolean notificationRead;
    private String notificationType;
    private String notificationUId;
    private String layoutType;
    private String shareUrl;

    /**
     * Returns null if either argument is null; otherwise it always returns a model, with imageUrl
     * left null when no source gives a usable url. The Context is needed for the string resource,
     * the serializer and dp-to-pixel conversion.
     */
    public static InAppNotification getModel(Context context, NotificationData inAppNotification) {
        if (null == inAppNotification || null == context) {
            return null;
        }
        InAppNotification model = new InAppNotification();
        model.setTitle(inAppNotification.getTitle());
        model.setSubTitle(inAppNotification.getText());
        String layoutType = inAppNotification.getLayoutType();
        RenderableAction action = inAppNotification.getAction();
        String notificationId = inAppNotification.getId();
        String notificationType = inAppNotification.getType();
        // The share url is copied only for the two share layouts, compared without case, and only
        // when an action exists; every other layout keeps shareUrl null.
        if (("SHARE_WITH_OFFERS".equalsIgnoreCase(layoutType) || "SHARE_WITHOUT_OFFERS".equalsIgnoreCase(layoutType)) && null != action) {
            model.setShareUrl(action.getUrl());
        }

        model.setAction(action);
        model.setTimeStamp(inAppNotification.getTimestamp());

        // Stays empty when there is no action or no tracking object. When the action's tracking id
        // is null or empty, one is built from type and id: type PROMO and id 42 give PROMO_42, an
        // empty type with id 42 gives _42, and both empty give an empty string.
        String trackingId = "";
        if (null != action && null != action.getTracking()) {
            trackingId = action.getTracking().getTrackingId();
            if (StringUtils.isNullOrEmpty(trackingId)) {
                StringBuilder sb = new StringBuilder();
                if (!StringUtils.isNullOrEmpty(notificationType)) {
                    sb.append(notificationType);
                }
                if (!StringUtils.isNullOrEmpty(notificationId)) {
                    sb.append("_");
                    sb.append(notificationId);
                }
                trackingId = sb.toString();
            }
        }
        model.setTrackingId(trackingId);
        model.setNotificationId(notificationId);
        model.setNotificationType(notificationType);
        model.setNotificationUId(inAppNotification.getUid());
        model.setLayoutType(layoutType);
        // The age is the gap from now to the notification's timestamp on the
        // System.currentTimeMillis clock, formatted by AppUiUtils and followed by a localized
        // suffix string.
        model.setTime(AppUiUtils.timeDifferenceToString(System.currentTimeMillis() - inAppNotification.getTimestamp()) + context.getString(R.string.out_of_sight_ago));
        // Stores the negation of isRead, so the field named notificationRead holds true for an
        // unread notification.
        model.setIsNew(!inAppNotification.isRead());

        // A dynamic image url takes precedence over the image map
        String dynamicImageUrl = inAppNotification.getDynamicImageUrl();
        if (!StringUtils.isNullOrEmpty(dynamicImageUrl)) {
            FkRukminiRequest fkRukminiRequest = new FkRukminiRequest(dynamicImageUrl);
            // Only this path sets a config id on the request; requests built from the image map
            // carry none.
            fkRukminiRequest.setConfigId("inAppNotification");
            model.setImageUrl(fkRukminiRequest);
            return model;
        }

        // Pick an image from the image map: a density-keyed url, else the smallest image above 75dp, else the largest within 75dp
        if (inAppNotification.getImages() != null) {
            ImageInfo largeImage = null;
            ImageInfo smallImage = null;
            // Null or empty keys and null values are skipped.
            for (String key : inAppNotification.getImages().keySet()) {
                if (!StringUtils.isNullOrEmpty(key)) {
                    Object object = inAppNotification.getImages().get(key);
                    if (null != object) {
                        if (object instanceof String) {
                            // The lookup uses the screen dpi as the key rather than the current
                            // key, so every String entry repeats the same lookup and the first hit
                            // returns. Above 720 dpi a missing entry falls back to the 720 key; at
                            // or below 720 there is no fallback and the loop moves on.
                            int screenDpi = ScreenUtils.getScreenDpi();
                            String imageUrl = (String) inAppNotification.getImages().get(screenDpi + "");
                            if (screenDpi > 720 && StringUtils.isNullOrEmpty(imageUrl)) {
                                imageUrl = (String) inAppNotification.getImages().get("720");
                            }

                            if (!StringUtils.isNullOrEmpty(imageUrl)) {
                                model.setImageUrl(new FkRukminiRequest(imageUrl));
                                return model;
                            }
                        } else if (object instanceof LinkedTreeMap) {
                            // Map values come in as generic Gson trees, so they are written back
                            // to JSON and read again as ImageInfo to get sizes and a path.
                            Serializer serializer = SerializerProvider.getSerializer(context);
                            String json = serializer.serialize(object);
                            ImageInfo productImage = serializer.deserializeProductImage(json);
                            if (null != productImage) {
                                // Both sides must fit within 75dp, converted to pixels for this
                                // screen, for an image to count as small. The small slot keeps the
                                // largest area and the large slot keeps the smallest. Example:
                                // where 75dp is 150px, a 100x100 image is small, a later 120x120
                                // one replaces it, and a 300x200 image goes to the large slot.
                                if (productImage.actualWidth <= ScreenUtils.dpToPx(context, 75) && productImage.actualHeight <= ScreenUtils.dpToPx(context, 75)) {
                                    if (null != smallImage) {
                                        if ((smallImage.actualHeight * smallImage.actualWidth) < (productImage.actualHeight * productImage.actualWidth))
                                            smallImage = productImage;
                                    } else {
                                        smallImage = productImage;
                                    }
                                } else {
                                    if (null != largeImage) {
                                        if ((largeImage.actualHeight * largeImage.actualWidth) > (productImage.actualHeight * productImage.actualWidth))
                                            largeImage = productImage;
                                    } else {
                                        largeImage = productImage;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A large image is used before a small one; a candidate whose path is empty falls
            // through to the next choice.
            if (null != largeImage) {
                String largePath = largeImage.s3Path;
                if (!StringUtils.isNullOrEmpty(largePath)) {
                    model.setImageUrl(new FkRukminiRequest(largePath));
                    return model;
                }
            }

            if (null != smallImage) {
                String smallPath = smallImage.s3Path;
                if (!StringUtils.isNullOrEmpty(smallPath)) {
                    model.setImageUrl(new FkRukminiRequest(smallPath));
                    return model;
                }
            }
            // Reached when no candidate has a usable path.
            model.setImageUrl(null);
        }
        return model;
    }

    public RenderableAction getAction() {
        return action;
    }

    public FkRukminiRequest getImageUrl() {
        return imageUrl;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getNotificationUId() {
        return notificationUId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTime() {
        return time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackingId() {
        return trackingId;
    }

    /**
     * Returns true for an unread notification, because getModel stores the negated read flag.
     */
    public boolean isNew() {
        return notificationRead;
    }

    public void setAction(RenderableAction action) {
        this.action = action;
    }

    public void setImageUrl(FkRukminiRequest imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsNew(boolean isNew) {
        this.notificationRead = isNew;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setNotificationUId(String notificationUId) {
        this.notificationUId = notificationUId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}
