/*
 * Converts a raw notification into a display model for a notification list, and returns null when
 * either input is null. The static factory getModel does all the work. It copies the text fields
 * and derives a tracking id, a relative-time label and an unread flag. It then picks one image
 * URL, trying a dynamic URL first, then a screen-density keyed URL, then a size-ranked image.
 * Instances are plain mutable holders that the factory fills through setters.
 */
package app.viewmodel;

import android.content.Context;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.google.gson.internal.LinkedTreeMap;

import app.serialization.provider.JsonUtils2;

import notification.model.Notification2;

import app.media.ProductImage;

public class NotificationItem
{
    private String notificationId;
    private String notificationType;
    private String notificationUId;
    private String title;
    private String subTitle;
    private boolean isNew;
    private String layoutType;
    private String shareUrl;
    private String time;
    private long timeStamp;
    /**
     * Holds the image request for the chosen URL, and stays null when no candidate URL was found.
     */
    private FkRukminiRequest imageUrl;
	private RenderableAction action;
    private String trackingId;

    /**
     * Needs a Context both for the localized "ago" suffix and to convert 75dp to pixels. The image
     * steps return early as soon as one URL is found, so the text fields must all be set before
     * them.
     */
    public static NotificationItem getModel(Context context, Notification2 notification)
    {
        if(notification == null || context == null)
        {
            return null;
        }

        NotificationItem item = new NotificationItem();
        item.setTitle(notification.getTitle());
        item.setSubTitle(notification.getText());
        RenderableAction renderableAction;

        String layoutType = notification.getLayoutType();
        renderableAction = notification.getAction();
        String notificationId = notification.getId();
        String notificationType = notification.getType();
        // Only the two share layouts, matched ignoring case, expose the action URL as a share URL;
        // every other layout leaves shareUrl null.
        if (("SHARE_WITH_OFFERS".equalsIgnoreCase(layoutType) || "SHARE_WITHOUT_OFFERS".equalsIgnoreCase(layoutType)) && renderableAction != null)
        {
            item.setShareUrl(renderableAction.getUrl());
        }
		item.setAction(renderableAction);
        item.setTimeStamp(notification.getTimestamp());
        // Stays empty when there is no action or no tracking object; a fallback id is built only
        // when tracking exists but its id is empty.
        String trackingId = "";
        if (renderableAction != null && renderableAction.getTracking() != null)
        {
            trackingId = renderableAction.getTracking().getTrackingId();
            if(StringUtils.isNullOrEmpty(trackingId))
            {
                // Joins type and id with an underscore: type "PROMO" with id "42" gives
                // "PROMO_42", a missing type gives "_42", and both missing give "".
                StringBuilder builder = new StringBuilder();
                if(!StringUtils.isNullOrEmpty(notificationType))
                {
                    builder.append(notificationType);
                }
                if(!StringUtils.isNullOrEmpty(notificationId))
                {
                    builder.append("_");
                    builder.append(notificationId);
                }
                trackingId = builder.toString();
            }
        }
        item.setTrackingId(trackingId);
        item.setNotificationId(notificationId);
        item.setNotificationType(notificationType);
        String notifUid = notification.getUid();
        item.setNotificationUId(notifUid);
        item.setLayoutType(layoutType);

        long currentTime  = System.currentTimeMillis();
        long timeDifference = currentTime - (notification.getTimestamp());
        // Elapsed milliseconds since the notification timestamp are formatted, then the localized
        // "ago" string is appended directly.
        String timeDiff =  AppUiUtils.timeDifferenceToString(timeDifference)+ context.getString(R.string.ago);
        item.setTime(timeDiff);
        // An item counts as new exactly when the notification is unread.
        item.setIsNew(!notification.isRead());
        String url = notification.getDynamicImageUrl();
        if(!StringUtils.isNullOrEmpty(url))
        {
            FkRukminiRequest fkRukminiRequest = new FkRukminiRequest(url);
            // A dynamic URL wins over the images map and is the only path that tags its request
            // with the "inAppNotification" config id.
            fkRukminiRequest.setConfigId("inAppNotification");
            item.setImageUrl(fkRukminiRequest);
            return item;
        }
        if(notification.getImages() != null)
        {
            // Prefer the smallest image above 75dp, else the largest one within 75dp
            ProductImage smallImage = null;
            ProductImage largeImage = null;
            for (String key : notification.getImages().keySet())
            {
                if(StringUtils.isNullOrEmpty(key))
                {
                    continue;
                }
                Object image = notification.getImages().get(key);
                if(image != null)
                {
                    if(image instanceof String)
                    {
                        // Any String entry triggers a lookup keyed by the screen dpi, not by the
                        // current map key. For example, dpi 480 reads key "480".
                        int screenDpi = ScreenUtils.getScreenDpi();
                        String url1 = (String) notification.getImages().get("" + screenDpi);
                        // Only screens denser than 720 fall back to the "720" entry; lower
                        // densities get no fallback.
                        if (screenDpi > 720 && StringUtils.isNullOrEmpty(url1)) {
                            url1 = (String) notification.getImages().get("720");
                        }

                        if(!StringUtils.isNullOrEmpty(url1))
                        {
                            item.setImageUrl(new FkRukminiRequest(url1));
                            return item;
                        }
                    }
                    else if(image instanceof LinkedTreeMap<?, ?>)
                    {
                        // The map value is serialized and then deserialized to turn a generic map
                        // into a ProductImage.
                        Serializer instance = JsonUtils2.getSerializer(context);
                        ProductImage productImage = instance.deserializeProductImage(instance.serialize(image));
                        if(productImage != null)
                        {
                            // An image is "large" if either side exceeds 75dp in pixels. At
                            // density 2 that threshold is 150px, so 200x100 is large and 150x150
                            // is small.
                            if(productImage.width > ScreenUtils.dpToPx(context, 75) || productImage.height > ScreenUtils.dpToPx(context, 75))
                            {
                                // Among large images, the smallest area is kept: from 400x400 and
                                // 200x200, the 200x200 one wins.
                                if(largeImage == null || ((productImage.height * productImage.width) < (largeImage.height * largeImage.width)))
                                {
                                    largeImage = productImage;
                                }
                            }
                            else
                            {
                                // Among small images, the largest area is kept, so the pick comes
                                // as close to the threshold as possible.
                                if(smallImage == null || ((productImage.height * productImage.width) > (smallImage.height * smallImage.width)))
                                {
                                    smallImage = productImage;
                                }
                            }
                        }
                    }
                }
            }
            String url1;
            // A large candidate with an empty URL falls through to the small candidate rather than
            // ending the search.
            if(largeImage != null)
            {
                url1 = largeImage.url;
                if(!StringUtils.isNullOrEmpty(url1))
                {
                    item.setImageUrl(new FkRukminiRequest(url1));
                    return item;
                }
            }
            if(smallImage != null)
            {
                url1 = smallImage.url;
                if(!StringUtils.isNullOrEmpty(url1))
                {
                    item.setImageUrl(new FkRukminiRequest(url1));
                    return item;
                }
            }
            // Reached when no entry produced a usable URL, so the item has no image.
            item.setImageUrl(null);
        }

        return item;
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

    public boolean isNew() {
        return isNew;
    }

    public void setAction(RenderableAction action) {
        this.action = action;
    }

    public void setImageUrl(FkRukminiRequest imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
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
