/*
 * Groups periodic and background sync switches with a periodic interval; the default enables both
 * switches and sets the interval to -1.
 */
package app.config5

class SyncConfig(val isPeriodicSyncEnabled: Boolean, val periodicSyncInterval: Long, val isBackgroundSyncEnabled: Boolean) {
    companion object{
        fun defaultValue(): SyncConfig {
            return SyncConfig(true, -1, true)
        }
    }

    override fun toString(): String {
        return "(isPeriodicSyncEnabled=$isPeriodicSyncEnabled, periodicSyncInterval=$periodicSyncInterval, isBackgroundSyncEnabled=$isBackgroundSyncEnabled)"
    }
}
