/*
 * Builds a GeneralConfig with logging and log persistence off and push-kit support on, taking the
 * default channel id from the SDK instance's push channel config.
 */
package app.push

import sdk.SdkInstance

internal fun createGeneralConfig(sdkInstance: SdkInstance): GeneralConfig = GeneralConfig(
    tag = "general",
    enableLogs = false,
    enableLogPersistence = false,
    shouldEnableLogPersistence = false,
    shouldEnableLogs = false,
    enablePushKitSupport = true,
    pushServicePriority = -1L,
    defaultChannelId = sdkInstance.appConfig.pushConfig.channelConfig.id,
    "",
    false
)
