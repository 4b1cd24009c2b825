/*
 * Holds one background sync flag, which is on by default and visible only through toString.
 */
package app.config5

class BackgroundSyncConfig(private val isBackgroundSyncEnabled: Boolean) {
    companion object{
        fun defaultValue(): BackgroundSyncConfig {
            return BackgroundSyncConfig(true)
        }
    }

    override fun toString(): String {
        return "(isBackgroundSyncEnabled=$isBackgroundSyncEnabled)"
    }
}
