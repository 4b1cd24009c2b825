/*
 * Reports free and total bytes on the device's data partition through one StatFs that is created
 * lazily and shared by both methods. Each method returns -1 when StatFs fails or its
 * long-returning methods are missing.
 */
package com.flipkart.shopsy.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import app.log.Logger2;

public class StorageInfo {

    private static StatFs statFs;

    /**
     * Free bytes are available blocks times block size, e.g. 1000 blocks of 4096 bytes give
     * 4,096,000. The cached StatFs is never restat-ed, so later calls reuse the figures read when
     * it was created.
     */
    public static long phone_storage_free() {

        long result = -1;
        try {
            if (statFs == null) {
                File phone_storage_path = Environment.getDataDirectory();
                statFs = new StatFs(phone_storage_path.getPath());
            }
            result = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        } catch (NoSuchMethodError | Exception e) {
            // NoSuchMethodError is an Error, not an Exception, so it has to be named to be caught
            // when the Long getters are absent.
            Logger2.printStackTrace(e);
        }
        return result;
    }

    public static long phone_storage_total() {

        long result = -1;
        try {
            if (statFs == null) {
                File phone_storage_path = Environment.getDataDirectory();
                statFs = new StatFs(phone_storage_path.getPath());
            }
            result = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        } catch (NoSuchMethodError | Exception e) {
            Logger2.printStackTrace(e);
        }
        return result;
    }

}
