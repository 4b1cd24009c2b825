/*
 * Reports whether the Google services framework package is installed by asking PackageManager for
 * its package info.
 */
package app.notification3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PlayServicesUtil {

    private static PackageInfo findPackage(String packageName, Context context) {
        // Any exception, including the not-found case, is swallowed and leaves null, so callers
        // see only present or absent.
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception ignored) {

        }
        return packageInfo;
    }

    public static boolean isGooglePlayServicesPresent(Context context) {
        return findPackage("com.google.android.gsf", context) != null;
    }
}
