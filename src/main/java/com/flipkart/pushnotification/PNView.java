/*
 * Turns one NotificationWrapper packet into a posted Android notification and reports what
 * happened through PushNotificationHolder. handleNotificationView is the entry point: it resets
 * per-packet state, validates the id and channel, removes duplicates through a stored id list, and
 * handles expiry and scheduled display. handlePullDownNotification then builds the notification:
 * createBasicNotification, then styleNotificationBasedOnType, then showNotification. Subclasses
 * supply action icons and image loading; a bitmap that arrives later comes back through
 * processImageResult, which reposts under the same tag and id. The mutable fields are shared
 * across one packet's pass, so calls for two packets must not overlap on the same instance.
 */
package com.flipkart.pushnotification;

import com.google.gson.JsonObject;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.cta.CtaActionList;
import app.cta.CtaButton;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.notification.data.NotificationType;
import com.flipkart.pushnotification.receivers.NotificationDeleteIntentReceiver;

import app.log.Logger2;

import app.notification2.CachedImage;
import app.notification2.NotificationWrapper;

import app.notification3.NotificationUtils;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * Abstract base that turns one NotificationWrapper into a posted notification. Subclasses
 * supply the action icons and the image lookup and download.
 */
public abstract class PNView {

    /**
     * Used as given, unlike BaseAnalyticsTracker, so the caller chooses which context this view
     * keeps alive.
     */
    public final Context context;

    public PNView(Context context) {
        this.context = context;
    }

    /**
     * Only the two-argument constructor sets this; the one-argument constructor leaves it false.
     * When true, the notification is ongoing, gets a Dismiss action and at most one CTA, and Image
     * notifications get a timeout.
     */
    private boolean isLargeStyle;
    private NotificationManager notificationManager = null;

    /**
     * Per-packet state, reset at the start of every handleNotificationView call; subclasses may
     * change it before display.
     */
    protected Bitmap iconBitmap = null;
    protected int smallIconRes = 0;
    protected boolean skipDisplay = false;
    protected boolean isSilent = false;

    protected abstract int getActionIcon(String defaultAction);

    public abstract CachedImage getBigImageBitMap(NotificationWrapper dataPacket);

    public abstract CachedImage getIconImageBitMap(NotificationWrapper dataPacket);

    protected abstract void downloadImage(CachedImage notificationImage, NotificationCompat.Builder notificationBuilder, NotificationWrapper dataPacket);



    public PNView(Context context, boolean isLargeStyle) {
        this.context = context;
        this.isLargeStyle = isLargeStyle;
    }

    /**
     * Because large-style notifications are set ongoing and cannot be swiped away, this Dismiss
     * button is the user's way to clear them.
     */
    private void addDismissAction(NotificationCompat.Builder notificationBuilder, NotificationWrapper dataPacket) {
        if (isLargeStyle) {
            PendingIntent pendingIntent = PushNotificationHolder.instance.buildPendingIntentForCancel(dataPacket);
            notificationBuilder.addAction(0, NotificationUtils.getSpannableElement("Dismiss"), pendingIntent);
        }
    }

    private void applyBigPictureStyle(NotificationCompat.Builder notificationBuilder, NotificationWrapper dataPacket) {

        Logger2.debug("PN: in bigtitle notification");
        // The simple style runs first so that the title, text and big-text style stay in place if
        // no bitmap is available yet.
        applySimpleStyle(notificationBuilder, dataPacket);

        //Handle Bigimage Here

        CachedImage notificationImage = getBigImageBitMap(dataPacket);
        // processImageResult matches on this tag to decide that the bitmap becomes the big picture
        // rather than the large icon.
        notificationImage.setTag("bigImage");

        downloadImage(notificationImage, notificationBuilder, dataPacket);

        // A bitmap still null here leaves the style from applySimpleStyle in effect; here the
        // summary comes from getSummary, while processImageResult uses getMessageExtra.
        if (notificationImage.getBitmap() != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.setBigContentTitle(dataPacket.getTitle());
            bigPictureStyle.setSummaryText(dataPacket.getSummary());
            bigPictureStyle.bigPicture(notificationImage.getBitmap());

            notificationBuilder.setStyle(bigPictureStyle);
        }
    }

    protected void updateCarousalPN(NotificationWrapper packet, NotificationCompat.Builder mBuilder, boolean first_event, int width) {
    }

    protected void handleCarouselPNAfterAppKill(NotificationWrapper dataPacket, boolean isExpirySet, int notificationId) {
    }

    public static NotificationCompat.BigTextStyle buildBigTextStyleForTextNotification(NotificationCompat.BigTextStyle bigTextStyle, NotificationWrapper packet) {

        // The expanded text is getMessageExtra, not getMessage, so the collapsed and expanded
        // bodies can differ; an empty summary leaves the style's summary unset.
        bigTextStyle.bigText(packet.getMessageExtra());
        bigTextStyle.setBigContentTitle(packet.getTitle());
        if (!StringUtils.isNullOrEmpty(packet.getSummary())) {
            bigTextStyle.setSummaryText(packet.getSummary());
        }
        return bigTextStyle;
    }

    private void displayNotification(NotificationWrapper dataPacket, Bitmap iconBitmap, int smallIconRes, boolean isSilent) {

        NotificationCompat.Builder notificationBuilder = createBasicNotification(dataPacket);

        //styling
        styleNotificationBasedOnType(notificationBuilder, dataPacket);

        showNotification(notificationBuilder, dataPacket);
    }

    protected void showNotification(NotificationCompat.Builder notificationBuilder, NotificationWrapper packet) {

        // The tag and the hashed id are derived the same way in processImageResult, so a later
        // image update replaces this notification instead of adding a second one.
        String tag = "" + packet.getNotificationId();
        int id = packet.getNotificationId().hashCode();

        // Checks run from the broadest switch to the narrowest: app-wide notifications off gives
        // PN_DISABLED, a disabled channel gives PN_CHANNEL_DISABLED with the channel id, and only
        // otherwise is the notification posted.
        if (NotificationUtils.areNotificationsEnabled(context)) {
            if (NotificationUtils.isNotificationChannelEnabled(context, packet.getChannelId(getNotificationManager()))) {
                PushNotificationHolder.instance.notify(tag, id, notificationBuilder, packet.getChannelId(getNotificationManager()));
                // Silent packets are posted but produce no AB-id or DISPLAYED tracking.
                if (!isSilent) {

                    // The packet carries its AB ids as one string, tracked on display.
                    PushNotificationHolder.instance.trackABIds(packet.getAbIds());
                    new JsonObject()
                            .addProperty("nt", packet.getNotificationType().toString());

                    PushNotificationHolder.instance.trackEvent(packet.getContextId(), packet.getMessageId(), "DISPLAYED");
                }
            } else {
                //channel disabled
                JsonObject payload = new JsonObject();
                payload.addProperty("channelId", packet.getChannelId(getNotificationManager()));
                PushNotificationHolder.instance.trackEvent(packet.getContextId(), packet.getMessageId(), "PN_CHANNEL_DISABLED", payload.toString());
            }

        } else {
            //notification disabled.
            PushNotificationHolder.instance.trackEvent(packet.getContextId(), packet.getMessageId(), "PN_DISABLED");
        }
    }

    protected void styleNotificationBasedOnType(NotificationCompat.Builder notificationBuilder, NotificationWrapper dataPacket) {

        // Every style gets the 96-pixel logo as its large icon; a later icon download can replace
        // it in processImageResult.
        Bitmap launcherIcon = NotificationUtils.drawableToBitmap(context.getDrawable(R.drawable.shopsy_logo_96), 96);
        notificationBuilder.setLargeIcon(launcherIcon);

        // Zero means no override, leaving the secondary icon that createBasicNotification set.
        if (smallIconRes != 0) {
            notificationBuilder.setSmallIcon(smallIconRes);
        }

        switch (dataPacket.getNotificationType()) {
            case Image:
                applyBigPictureStyle(notificationBuilder, dataPacket);
                buildForActions(dataPacket, notificationBuilder);
                // Only large-style Image notifications get a system timeout; OverFlowText gets no
                // action buttons at all.
                if (isLargeStyle) {
                    applyTimeout(dataPacket, notificationBuilder);
                }
                break;
            case OverFlowText:
                applyOverflowText(notificationBuilder, dataPacket);
                break;
            default:
                applySimpleStyle(notificationBuilder, dataPacket);
                buildForActions(dataPacket, notificationBuilder);
                break;
        }
    }

    private void applyOverflowText(NotificationCompat.Builder notificationBuilder, NotificationWrapper dataPacket) {

        Logger2.debug("PN: in overflow notification");

        // The custom layout replaces the standard content, so the title and message are not shown;
        // only the launcher icon and the message extra are filled in.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_overflowtext);
        contentView.setImageViewResource(R.id.notification_image, NotificationUtils.getLauncherIcon(context));

        if (!StringUtils.isNullOrEmpty(dataPacket.getMessageExtra())) {
            contentView.setTextViewText(R.id.notification_text, dataPacket.getMessageExtra());
        }
        notificationBuilder.setContent(contentView);
    }

    private void applySimpleStyle(NotificationCompat.Builder notificationBuilder, final NotificationWrapper packet) {

        Logger2.debug("PN: in simple notification");

        notificationBuilder.setContentTitle(packet.getTitle());
        notificationBuilder.setContentText(packet.getMessage());
        if (!StringUtils.isNullOrEmpty(packet.getMessageExtra())) {
            NotificationCompat.BigTextStyle bigtextstyle = new NotificationCompat.BigTextStyle();
            bigtextstyle = buildBigTextStyleForTextNotification(bigtextstyle, packet);
            notificationBuilder.setStyle(bigtextstyle);
        }

    }

    protected void handleDifferentPNTypes(NotificationWrapper packet) {

        // Only PULLDOWN_NOTIFICATION packets are displayed here; other types pass through without
        // being shown unless a subclass overrides this.
        if (packet.getType() == NotificationType.PULLDOWN_NOTIFICATION) {
            handlePullDownNotification(packet);
        }
    }

    protected void buildForActions(NotificationWrapper packet, NotificationCompat.Builder builder) {

        // A payload that doesn't parse into actions gives null, and then no buttons and no Dismiss
        // action are added, even in large style.
        CtaActionList actions = NotificationUtils.castJsonToNotificationActions(packet.getPayloadString());


        if (actions != null) {
            ArrayList<CtaButton> actionList = actions.getActions();
            // In large style one slot is reserved for the dismiss action
            int actionCount = 0;
            // Starting the count at 1 in large style means the loop stops after one CTA. For
            // example, with three CTAs the count goes 1, 2, the third pass breaks, and the Dismiss
            // button makes two actions in total. In normal style every CTA is added.
            if (isLargeStyle) {
                actionCount = 1;
            }

            for (CtaButton action : actionList) {

                if (isLargeStyle && actionCount == 2) break;

                // A null entry in the list is still added as a button with icon 0, null title and
                // null action, and it dismisses on click.
                int icon = (action != null && action.getAction() != null) ? getActionIcon(action.getAction().getScreenType()) : 0;
                String widgetAction = (action != null) ? PushNotificationHolder.getSerializer().serializeAction(action.getAction()) : null;
                String entryField = (action != null) ? action.getCtaId() : null;
                String title = (action != null) ? action.getTitle() : null;

                SpannableString spannable = (action != null) ? NotificationUtils.getSpannableElement(title) : null;
                PendingIntent pendingIntent = PushNotificationHolder.instance.buildPendingIntentForAction(widgetAction, (action != null) ? action.getOmniture() : null, packet.getNotificationId(), packet.getMessageId(), packet.getContextId(), action == null || action.isDoDismissOnClick(), packet.getAbIds(), entryField);

                builder.addAction(icon, spannable, pendingIntent);
                actionCount++;
            }
            if (isLargeStyle) {
                addDismissAction(builder, packet);
            }

        }
    }


    protected void handleActions(RenderableAction action) {
    }

    protected NotificationCompat.Builder createBasicNotification(NotificationWrapper packet) {


        // A tap on the body goes through the same pending-intent builder as the CTA buttons, but
        // with the packet's own action and a null CTA id. Auto-cancel is off, so dismissal on tap
        // depends on isDoDismissOnClick, which is passed in.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context).setSmallIcon(NotificationUtils.getSecondaryIcon(context)).setPriority(packet.getPriority()).setAutoCancel(false).setContentIntent(PushNotificationHolder.instance.buildPendingIntentForAction(PushNotificationHolder.getSerializer().serializeAction(packet.getAction()), packet.getOmniture(), packet.getNotificationId(), packet.getMessageId(), //MessageId
                packet.getContextId(), //contextId
                packet.isDoDismissOnClick(), packet.getAbIds(), null)).setColor(NotificationUtils.getNotificationMaskColor(context));
        if (isLargeStyle) {
            notificationBuilder.setOngoing(true);
        }
        if (!isSilent) {
            // The delete intent carries whether an expiry alarm was set; this uses the same
            // condition (expiry above 0 and dismiss-on-expire) as the alarm in
            // handlePullDownNotification.
            boolean shouldDismissOnExpiry = packet.getExpiry() > 0 && packet.isDoDismissOnExpire();
            notificationBuilder.setDeleteIntent(createDeleteIntent(packet.getNotificationId(), packet.getContextId(), packet.getMessageId(), shouldDismissOnExpiry));
        }
        if (packet.isEnableSound()) {
            notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        }
        // -1 means no LED; any other value is used as the colour, blinking 200 ms on and 3000 ms
        // off.
        if (packet.getLEDColor() != -1) {
            notificationBuilder.setLights(packet.getLEDColor(), 200, 3000);
        }

        return notificationBuilder;
    }

    private PendingIntent createDeleteIntent(String notificationId, String contextId, String messageId, boolean isExpirySet) {

        Intent intent = new Intent(context, NotificationDeleteIntentReceiver.class);
        intent.setAction("notification_delete_action");
        intent.putExtra("extras_notification_id", notificationId);
        intent.putExtra("extras_is_expiry_set", isExpirySet);
        intent.putExtra("extras_context_id", contextId);
        intent.putExtra("extras_message_id", messageId);
        // Using the notification id's hash as the request code gives each notification its own
        // PendingIntent, so extras from one are not shared with or overwritten by another.
        int intentCode = notificationId.hashCode();
        int flag = PendingIntent.FLAG_ONE_SHOT;
        // From API 23 the intent is also marked immutable; FLAG_ONE_SHOT alone is used on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = flag | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, intentCode, intent, flag);
    }

    protected NotificationManager getNotificationManager() {
        // Looked up once and cached, because showNotification and handleNotificationView ask for
        // it several times per packet.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    protected void handleNotificationView(NotificationWrapper packet) {
        // Reset values
        iconBitmap = null;
        smallIconRes = 0;
        skipDisplay = false;
        isSilent = false;

        if (TextUtils.isEmpty(packet.getNotificationId())) {
            PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "NOTIFICATION_ID_NULL");
            return;
        }
        // A channel id is required only from Android O, where channels exist; empty or
        // unregistered ids are tracked and the packet is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (TextUtils.isEmpty(packet.getChannelId(getNotificationManager()))) {
                PushNotificationHolder.instance.trackEvent(packet.getContextId(), packet.getMessageId(), "NOTIFICATION_CHANNEL_ID_NULL");
                return;
            } else if ((!NotificationUtils.isValidChannelId(context, packet.getChannelId(getNotificationManager())))) {
                PushNotificationHolder.instance.trackEvent(packet.getContextId(), packet.getMessageId(), "NOTIFICATION_CHANNEL_ID_UNKNOWN");
                return;
            }
        }

        // This hook runs after the reset and before the skipDisplay check, so a subclass can set
        // skipDisplay here to stop the display.
        handleActions(packet.getAction());

        String notificationId;
        // Scheduled packets are deduplicated under a "_alarm" key, so the record made when the
        // packet first arrived does not block the later scheduled display.
        String updatedNotificationId = packet.getNotificationId() + "_alarm";
        if (packet.isScheduledPN()) {
            notificationId = updatedNotificationId;
        } else {
            notificationId = packet.getNotificationId();
        }
        boolean isSameNotificationAlreadyShown = false;

        String notificationIds = PushNotificationHolder.instance.getPreferenceManager().getNotificationIds();
        if (notificationIds != null) {
            if (NotificationUtils.isNotificationAlreadyShown(notificationId, notificationIds)) {
                isSameNotificationAlreadyShown = true;
            }
        }

        // When no stored id list exists (null), the packet is neither recorded nor shown.
        if (notificationIds != null && !isSameNotificationAlreadyShown && !this.skipDisplay) {
            Logger2.debug("Notification: into the loop notification");
            Logger2.debug("Chat notification", "unhandled notification from chat");
            if (!StringUtils.isNullOrEmpty(notificationId)) {
                // The id is recorded before the expiry and schedule checks, so an expired or
                // deferred packet still counts as shown for later duplicates. 20 is passed as the
                // list bound.
                String updatedNotificationIds = NotificationUtils.getAppendedList(notificationIds, notificationId, 20);
                PushNotificationHolder.instance.getPreferenceManager().saveNotificationIds(updatedNotificationIds);
            }

            if (!StringUtils.isNullOrEmpty(packet.getMessageId())) {
                String notificationMessageIds = PushNotificationHolder.instance.getPreferenceManager().getNotificationMessageIds();
                if (notificationMessageIds != null) {
                    notificationMessageIds = NotificationUtils.getAppendedList(notificationMessageIds, packet.getMessageId(), 20);
                    PushNotificationHolder.instance.getPreferenceManager().saveNotificationMessageIds(notificationMessageIds);
                }
            }
            if (checkExpired(packet)) {
                return;
            }
            if (scheduleShowAlarm(packet)) {
                return;
            }

            // getRelativeTo names an earlier notification that is removed before this one is
            // shown.
            if (!StringUtils.isNullOrEmpty(packet.getRelativeTo())) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    NotificationUtils.removeOldNotification(notificationManager, packet.getRelativeTo());
                }
            }

            handleDifferentPNTypes(packet);
        }
    }

    private boolean checkExpired(NotificationWrapper dataPacket) {
        // An expired packet is reported as EXPIRED and stops the pass; nothing is posted.
        if (dataPacket.hasExpired()) {
            PushNotificationHolder.instance.trackEvent(dataPacket.getContextId(), dataPacket.getMessageId(), "EXPIRED");
            return true;
        }
        return false;
    }

    private void applyTimeout(NotificationWrapper dataPacket, NotificationCompat.Builder notificationBuilder) {
        // setTimeoutAfter only takes effect from Android O, so on older versions there is no
        // timeout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            long timeout = getExpiryDuration(dataPacket);
            notificationBuilder.setTimeoutAfter(timeout);
        }

    }

    private long getExpiryDuration(NotificationWrapper dataPacket) {
        //buffer of 20 seconds added //
        return (dataPacket.getExpiry() * 1000L - System.currentTimeMillis()) + 20000L;
    }

    public void handlePullDownNotification(final NotificationWrapper packet) {
        Logger2.debug("Pull down notification.. show it");
        // The expiry alarm is set before display, so dismissal on expiry is handled even when the
        // app is no longer running.
        if (packet.getExpiry() > 0 && packet.isDoDismissOnExpire()) {
            NotificationUtils.setAlarm(context, packet, "expiry_notification_alarm_received", PushNotificationHolder.config.isExactTimerAlarm());
        }
        // These arguments are the per-packet fields just reset, with any changes a subclass made
        // in handleActions.
        displayNotification(packet, iconBitmap, smallIconRes, isSilent);

    }

    protected void styleProgressBar(NotificationWrapper dataPacket, int remoteViewId, long duration, NotificationCompat.Builder notificationBuilder, final long startTime) {
    }

    private boolean scheduleShowAlarm(NotificationWrapper packet) {
        // A positive show time hands the packet to an alarm and returns true so the current pass
        // stops without displaying.
        if (packet.getTimeToshowPN() > 0) {
            NotificationUtils.setAlarm(context, packet, "show_notification_alarm_received", PushNotificationHolder.config.isExactTimerAlarm());
            return true;
        }
        return false;
    }

    public void processImageResult(CachedImage notificationImage, NotificationCompat.Builder notificationBuilder, NotificationWrapper dataPacket) {

        // The null checks make this a no-op for a failed download; otherwise the tag set by the
        // caller decides where the bitmap goes.
        if (notificationImage != null && notificationImage.getBitmap() != null && notificationBuilder != null && dataPacket != null) {
            if ((notificationImage.getTag()).contains("icon")) {
                notificationBuilder.setLargeIcon(notificationImage.getBitmap());
            } else if ((notificationImage.getTag()).contains("bigImage")) {
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.setBigContentTitle(dataPacket.getTitle());
                bigPictureStyle.setSummaryText(dataPacket.getMessageExtra());

                bigPictureStyle.bigPicture(notificationImage.getBitmap());

                notificationBuilder.setStyle(bigPictureStyle);
            }
            // Reposting with the same tag and hashed id as showNotification replaces the
            // notification already shown instead of adding a new one.
            PushNotificationHolder.instance.notify(String.valueOf(dataPacket.getNotificationId()), dataPacket.getNotificationId().hashCode(), notificationBuilder, dataPacket.getChannelId(getNotificationManager()));
        }
    }
}
