/*
 * Reads the device advertising ID from Google Play Services and pairs it with the
 * limit-ad-tracking flag. It returns null instead of throwing when the ID is null or empty or the
 * lookup fails.
 */
@file:JvmName("AdvertisingIdHelper")

package adid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import logging.Logger

fun getAdvertisingInfo(context: Context): AdvertisingIdInfo? {
    return try {
        val advertisingIdInfo =
            AdvertisingIdClient.getAdvertisingIdInfo(context)
        val id = advertisingIdInfo.id
        if (id == null || id.length == 0) {
            null
        } else {
            // The Boolean flag is stored as 1 when tracking is limited and 0 otherwise.
            AdvertisingIdInfo(id, if (advertisingIdInfo.isLimitAdTrackingEnabled) 1 else 0)
        }
    } catch (e: GooglePlayServicesNotAvailableException) {
        Logger.log(1) { "Core_AdIdHelper getAdvertisementInfo() : Google Play Services not found." }
        null
    } catch (e: GooglePlayServicesRepairableException) {
        Logger.log(1) { "Core_AdIdHelper getAdvertisementInfo() : Google Play Services repairing." }
        null
    } catch (e: Exception) {
        Logger.logException(1, e) { "Core_AdIdHelper getAdvertisementInfo() : " }
        null
    }
}
