package com.flipkart.android.configmodel;

/**
 * Texts of the notification-permission prompts (the titles and messages for a disabled app, a
 * disabled channel or both, which take the channel's label) and whether the prompt flow is on.
 * Read by PermissionMessageConfigAdapter and PermissionMessagesAdapter.
 */
public class PermissionConfig {
    public String overallDisabledTitle;
    public String channelDisabledTitle;
    public String overallAndChannelDisabledTitle;
    public String overallDisabledMessage;
    public String channelDisabledMessage;
    public String overallAndChannelDisabledMessage;
    public boolean permissionFlowEnabled;
    public String successSubscriptionMessage;
}
