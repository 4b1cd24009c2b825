package com.moengage.pushbase.internal

import pushpermission.NotificationPermissionUpdater
import pushlogout.PushLogoutHelper
import android.content.Context
import androidx.annotation.Keep
import com.moengage.core.internal.push.base.PushBaseHandler
import sdk.SdkInstance

/**
 * App open uses one shared controller, while logout and permission updates act per SdkInstance.
 */
@Keep
class PushBaseHandlerImpl : PushBaseHandler {
    override fun onAppOpen(context: Context): Unit = PushBaseController.get().handleAppOpen(context)

    override fun onLogout(context: Context, sdkInstance: SdkInstance): Unit =
        PushLogoutHelper.clear(context, sdkInstance)

    override fun updateNotificationPermission(context: Context, sdkInstance: SdkInstance): Unit =
        NotificationPermissionUpdater(sdkInstance).update(context)
}
