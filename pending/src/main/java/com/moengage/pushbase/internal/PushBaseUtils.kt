package com.moengage.pushbase.internal

import pushmodel.PushPayload
import android.content.Context
import com.flipkart.shopsy.utils.StringUtils
import coreconfig.SdkConfig
import sdk.SdkInstance

class PushBaseUtils {

    fun isPushEnabled(context: Context, sdkInstance: SdkInstance): Boolean {
        return PushStatusRepository.get(context, sdkInstance).isPushEnabled()
    }

    fun hasValidSmallIcon(config: SdkConfig): Boolean {
        // A resource id of -1 means no small icon is set.
        return config.pushConfig.smallIcon.resourceId != -1
    }

    fun isSilentNotification(payload: PushPayload): Boolean {
        // Exact, case-sensitive match on the push type.
        return "gcm_silentNotification" == payload.pushType
    }

    fun isPayloadValid(payload: PushPayload): Boolean {
        // Null or empty in any of the three fields makes the payload invalid.
        return !StringUtils.isNullOrEmpty(payload.campaignId) &&
            !StringUtils.isNullOrEmpty(payload.details.id) &&
            !StringUtils.isNullOrEmpty(payload.details.name)
    }
}
