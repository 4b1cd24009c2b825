/*
 * Holds a private geofence flag, which defaults to off and shows only through toString.
 */
package app.config5

class GeofenceConfig(private val isGeofenceEnabled: Boolean) {
    companion object{
        fun defaultValue(): GeofenceConfig {
            return GeofenceConfig(false)
        }
    }

    override fun toString(): String {
        return "(isGeofenceEnabled=$isGeofenceEnabled)"
    }
}
