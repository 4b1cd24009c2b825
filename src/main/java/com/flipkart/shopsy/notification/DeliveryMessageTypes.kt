/*
 * Decides whether a delivery notification can be shown and which theme it gets.
 * canShowNotification records arriving image tags in two flags on this singleton, so for image
 * notifications the answer depends on earlier calls too. getNotificationTheme picks a dark or
 * light theme name from the device night mode and resolves it through the config manager.
 */
package com.flipkart.shopsy.notification

import android.content.Context
import android.content.res.Configuration
import app.notification2.CachedImage
import app.notification2.NotificationWrapper
import com.flipkart.android.configmodel.NotificationTheme
import com.flipkart.mapi.model.notification.NotificationTypeEnum
import com.flipkart.shopsy.init.FlipkartApplication

object DeliveryMessageTypes {
    /**
     * Only ever set to true here, and it stays set for later notifications handled in the same
     * process.
     */
    var isInlineImageAdded = false
    var isBigImageAdded = false

    @JvmStatic
    fun canShowNotification(cachedImage: CachedImage<*>?, notificationData: NotificationWrapper): Boolean {
        if (cachedImage?.tag == "INLINE_IMAGE") {
            isInlineImageAdded = true
        } else if (cachedImage?.tag == "BIG_IMAGE") {
            isBigImageAdded = true
        }
        // For an Image notification, a call tagged INLINE_IMAGE returns false, and a later call
        // tagged BIG_IMAGE returns true because both flags are then set; Text and OverFlowText
        // never wait for images.
        return when (notificationData.notificationType) {
            null -> false
            NotificationTypeEnum.Text, NotificationTypeEnum.OverFlowText -> true
            NotificationTypeEnum.Image -> isInlineImageAdded && isBigImageAdded
            else -> false
        }
    }

    @JvmStatic
    fun getNotificationTheme(notificationData: NotificationWrapper, context: Context): NotificationTheme? =
        if (checkIfDarkModeEnabled(context)) {
            val darkTheme = FlipkartApplication.getConfigManager().getNotificationTheme(notificationData.darkTheme)
            // When the wrapper names no known dark theme, including a null name, the lookup falls
            // back to the "darkDefaultTheme" entry, which may itself be null.
            if (darkTheme == null) FlipkartApplication.getConfigManager().getNotificationTheme("darkDefaultTheme") else darkTheme
        } else {
            val theme = FlipkartApplication.getConfigManager().getNotificationTheme(notificationData.lightTheme)
            if (theme == null) FlipkartApplication.getConfigManager().getNotificationTheme("lightDefaultTheme") else theme
        }

    @JvmStatic
    fun isStickyPNWithoutTimer(notificationData: NotificationWrapper):Boolean {
        return notificationData.isStickyNotification && notificationData.isStickyNotificationWOTimer
    }

    @JvmStatic
    fun isThemeInfoAvailable(notificationData: NotificationWrapper):Boolean {
        return !notificationData.darkTheme.isNullOrBlank() && !notificationData.lightTheme.isNullOrBlank()
    }

    fun checkIfDarkModeEnabled(context: Context): Boolean {
        // Masking keeps only the night bits of uiMode; a missing resources or configuration gives
        // null and so counts as light mode.
        val uiMode = context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        return uiMode != null && uiMode == Configuration.UI_MODE_NIGHT_YES
    }
}
