/*
 * Detects whether notifications are blocked, overall or for one channel, and if so shows a dialog
 * that sends the user to the matching system settings. trigger must run first: it loads the
 * notification config, stores the channel id and records the current disabled flags.
 * handleNotificationSettingsChange later compares those flags with freshly read ones to detect
 * re-enabling and report analytics. The same object serves as the dialog listener, tracking cancel
 * and enable clicks and launching the settings intent with request code 333. The shared instance
 * is created lazily without synchronization.
 */
package com.flipkart.shopsy.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.log.Logger2;
import app.notification3.NotificationUtils;
import com.flipkart.android.configmodel.NotificationConfig;
import com.flipkart.android.configmodel.PermissionConfig;
import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.EnableDialogHelper;
import com.flipkart.shopsy.utils.ToastHelper;

import notification.NotificationChannelConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushPermissionManager implements EnableDialogHelper.DialogListener {
private static PushPermissionManager instance;

/**
 * Loaded in trigger and null until then; findLabelForKey and showDisabledToast dereference it, so
 * they depend on trigger having run with a valid config.
 */
private NotificationConfig pnConfig;
private String channelId;
/**
 * Disabled flags as of the last refreshStatus; both start false.
 */
private boolean overallDisabled;
private boolean channelDisabled;

private PushPermissionManager() {
}

/**
 * Reads the system state for the app as a whole and for the channel stored by the last trigger.
 */
private void refreshStatus(Context context) {
        overallDisabled = !NotificationUtils.areNotificationsEnabled(context);
        channelDisabled = !NotificationUtils.isNotificationChannelEnabled(context, channelId);
        }

/**
 * Past flags come from the caller and current flags from the fields; returns null if building the
 * JSON fails.
 */
private String buildStatusJson(boolean pastPN,boolean pastChannel) {
        try {
        JSONObject jsonObject = new JSONObject();
            jsonObject.put("pastPNDisabled", pastPN);
            jsonObject.put("pastChannelDisabled", pastChannel);
            jsonObject.put("currentPNDisabled", overallDisabled);
            jsonObject.put("currentChannelDisabled", channelDisabled);
            jsonObject.put("channelId", channelId);

            return jsonObject.toString();
                    } catch (JSONException e) {
        Logger2.printStackTrace(e);
        return null;
        }
        }

/**
 * Returns the display name of the first configured channel whose id equals key, or null if none
 * matches; pnConfig and its channel list must be set.
 */
private String findLabelForKey(String key) {
        for (NotificationChannelConfig channelConfig : pnConfig.channelInfoList) {
        if (channelConfig.channelId.equals(key)) {
        return channelConfig.name;
        }
        }

        return null;
        }

/**
 * Text depends on which flags are set: when both are disabled, or only the overall one is, the
 * intent opens app-level settings (null channel); otherwise it opens this channel's settings. The
 * %s formats receive the channel label, which may be null. Returns null when there is no
 * permission config or no settings intent.
 */
private PermissionDialogContent buildDialogContent(Context context) {
        String label = findLabelForKey(channelId);
        PermissionDialogContent dialogContent = null;

        if (pnConfig != null && pnConfig.pnPermissionConfig != null) {
        PermissionConfig permissionConfig = pnConfig.pnPermissionConfig;
        String title;
        String message;
        Intent intent;

        if (overallDisabled && channelDisabled) {
        title = String.format(permissionConfig.overallAndChannelDisabledTitle, label);
        message = String.format(pnConfig.pnPermissionConfig.overallAndChannelDisabledMessage, label);
        intent = NotificationUtils.getIntentForNotificationSettings(context, null);
        } else if (overallDisabled) {
        title = permissionConfig.overallDisabledTitle;
        message = permissionConfig.overallDisabledMessage;
        intent = NotificationUtils.getIntentForNotificationSettings(context, null);
        } else {
        title = String.format(permissionConfig.channelDisabledTitle, label);
        message = String.format(pnConfig.pnPermissionConfig.channelDisabledMessage, label);
        intent = NotificationUtils.getIntentForNotificationSettings(context, channelId);
        }

        // A null intent means no dialog content, so trigger falls through to the toast path.
        if (intent != null) {
        dialogContent = new PermissionDialogContent(title, message, intent);
        }
        }

        return dialogContent;
        }

/**
 * Shows the configured successSubscriptionMessage; needs pnConfig and its permission config to be
 * non-null.
 */
private void showDisabledToast(Context context) {
        ToastHelper.showToast(context, pnConfig.pnPermissionConfig.successSubscriptionMessage, false);
        }

public static PushPermissionManager getInstance() {
        if (instance == null) {
        instance = new PushPermissionManager();
        }

        return instance;
        }

/**
 * Example: overall notifications were disabled at the last refresh and are now enabled, so
 * PN_PERMISSION_OVERALL_ENABLED is tracked. PN_PERMISSION_RESULT is tracked every time with all
 * four flags. Only when both flags are now clear are the toast and PN_PERMISSION_ENABLED added.
 */
public void handleNotificationSettingsChange(Context context) {
            // Captured before refreshStatus overwrites the fields; otherwise past and current
            // would always match.
            boolean pastPNDisabled = overallDisabled;
            boolean pastChannelDisabled = channelDisabled;
        refreshStatus(context);
        boolean overallEnabled = pastPNDisabled && !overallDisabled;
        boolean channelEnabled = pastChannelDisabled && !channelDisabled;

        //send analytics
        if (overallEnabled) {
        PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "PN_PERMISSION_OVERALL_ENABLED");
        }
        if (channelEnabled) {
        PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "PN_PERMISSION_CHANNEL_ENABLED", channelId);
        }
        String eventData = buildStatusJson(pastPNDisabled, pastChannelDisabled);
        PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "PN_PERMISSION_RESULT", eventData);
        if (!overallDisabled && !channelDisabled) {
        showDisabledToast(context);
        PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "PN_PERMISSION_ENABLED", eventData);
        }
        }

@Override
public void onCancelledClick() {
        PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "PN_PERMISSION_POPUP_CANCELLED");
        }

@Override
public void onEnabledClick(Activity activity, Intent intent) {
        PushNotificationHolder.instance.trackEvent("ANDROIDPNTRACKER", null, "PN_PERMISSION_POPUP_ENABLED");
        // The result for request code 333 returns to the launching activity's onActivityResult.
        activity.startActivityForResult(intent, 333);
        }

/**
 * Returns true only when a dialog was shown. When the config is missing or the permission flow is
 * off, it returns false before updating channelId or the flags.
 */
public boolean trigger(Activity context, String channelId, final boolean showToastIfDisabled) {
        pnConfig = FlipkartApplication.getConfigManager().getPNConfig();
        if (pnConfig == null || pnConfig.pnPermissionConfig == null || !pnConfig.pnPermissionConfig.permissionFlowEnabled) {
        return false;
        }
        this.channelId = channelId;

        refreshStatus(context);

        if (overallDisabled || channelDisabled) {
        PermissionDialogContent permissionDialogContent = buildDialogContent(context);

        if (permissionDialogContent != null) {
        new EnableDialogHelper().showDialog(permissionDialogContent, context, this);
        return true;
        }
        }

        // Reached both when nothing is disabled and when a dialog could not be built.
        if (showToastIfDisabled) {
        showDisabledToast(context);
        }

        return false;
        }
        }
