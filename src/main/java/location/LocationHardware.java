/*
 * Static helpers for the location self-test. One tells whether the device has GPS hardware, two
 * read whether location providers are on, and one opens the system location settings for a result.
 * GPS hardware can be present while its provider is off, so the presence check and the enabled
 * check answer different questions.
 */
package location;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * Checks of the device's GPS for the location self-test.
 */
public final class LocationHardware {
    /**
     * The constructor is private and every member is static, so the class is never instantiated.
     */
    private LocationHardware() {
    }

    public static boolean isHardwarePresent(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as disabled instead of throwing.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * High accuracy: GPS and network location both on.
     */
    public static boolean isLocationModeHigh(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Example: with GPS on and network off, this returns false, while isGpsEnabled returns
        // true.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Opens the location settings for a result; false when no screen handles them.
     */
    public static boolean openLocationSettingsScreen(Fragment fragment, int requestCode) {
        try {
            // The result comes back to this fragment's onActivityResult under the given
            // requestCode.
            fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
