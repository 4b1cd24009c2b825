// Stand-in for the MoEngage SDK core's SdkInstance (no registry serves the SDK here): one SDK instance with its
// id, logger and remote configuration; no remote configuration is ever fetched, so the app and its modules stay disabled.
package sdk

import logging.Logger

class SdkInstance(val instanceMeta: InstanceMeta) {
    val logger = Logger
    val remoteConfig = RemoteConfig(false, ModuleStatus(false))
}

class InstanceMeta(val instanceId: String)

class RemoteConfig(val isAppEnabled: Boolean, val moduleStatus: ModuleStatus)

class ModuleStatus(val isInAppEnabled: Boolean)
