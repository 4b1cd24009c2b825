/*
 * Reports whether the installed Google Play services package is at least a given major.minor
 * version, parsing the versionName that the package manager reports.
 */
package com.flipkart.shopsy.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import app.log.Logger2;

public class PlayServicesChecker {
    public static synchronized boolean checkPlayServicesVersion(final Activity context, final int majorVersion, final int minorVersion) {
        String playServicesReleaseVersion = null;
        try {
            PackageInfo playServicesInfo = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            playServicesReleaseVersion = playServicesInfo.versionName;
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
        // A missing package or an empty version yields false. For versionName '12.8.74' with major
        // 12 and minor 5, the majors match and 8 >= 5 gives true. With major 11, 12 > 11 gives
        // true whatever the minor is.
        if (!TextUtils.isEmpty(playServicesReleaseVersion)) {
            String split[] = playServicesReleaseVersion.split("\\.");
            if (split.length > 0) {
                int version = Integer.parseInt(split[0]);
                if (version == majorVersion) {
                    if (split.length > 1) {
                        int sub_version = Integer.parseInt(split[1]);
                        return sub_version >= minorVersion;
                    } else {
                        return false;
                    }
                } else {
                    return version > majorVersion;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
