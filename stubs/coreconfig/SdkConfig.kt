// Stand-in for the MoEngage SDK core's SdkConfig (no registry serves the SDK here): the push part of the SDK set-up;
// no small icon is set (resource id -1).
package coreconfig

class SdkConfig(val pushConfig: PushConfig = PushConfig())

class PushConfig(val smallIcon: NotificationIcon = NotificationIcon(-1))

class NotificationIcon(val resourceId: Int)
