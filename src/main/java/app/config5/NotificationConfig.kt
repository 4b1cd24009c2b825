/*
 * Carries notification display settings: icon and color values as ints, plus switches for keeping
 * multiple notifications in the drawer, building a back stack and showing the large icon.
 */
package app.config5

class NotificationConfig(
    val smallIcon: Int,
    val largeIcon: Int,
    val notificationColor: Int,
    val isMultipleNotificationInDrawerEnabled: Boolean,
    val isBuildingBackStackEnabled: Boolean,
    val isLargeIconDisplayEnabled: Boolean) {

    companion object{
        fun defaultValue(): NotificationConfig {
            // Every int defaults to -1. Of the switches, only multiple-notifications-in-drawer
            // starts off.
            return NotificationConfig(-1, -1, -1,
                false, true, true)
        }
    }

    override fun toString(): String {
        return "(smallIcon=$smallIcon, largeIcon=$largeIcon, notificationColor=$notificationColor," +
                "isMultipleNotificationInDrawerEnabled=$isMultipleNotificationInDrawerEnabled, " +
                "isBuildingBackStackEnabled=$isBuildingBackStackEnabled, " +
                "isLargeIconDisplayEnabled=$isLargeIconDisplayEnabled)"
    }
}
