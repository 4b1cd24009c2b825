/*
 * Holds an advertising ID and its limit-ad-tracking flag as an Int, both read-only after
 * construction.
 */
package adid

class AdvertisingIdInfo(private val advertisingId: String, private val limitAdTrackingEnabled: Int) {
    val isLimitAdTrackingEnabled: Int
        get() = this.limitAdTrackingEnabled

    fun getAdvertisingId(): String {
        return this.advertisingId
    }
}
