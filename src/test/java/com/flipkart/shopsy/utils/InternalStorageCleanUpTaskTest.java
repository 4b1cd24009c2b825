/*
 * Checks that scheduling InternalStorageCleanUpTask deletes a month-old file from the media cache
 * folder only after the last clean-up timestamp has been reset, while a new file and the emptied
 * subfolder remain.
 */
package com.flipkart.shopsy.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.flipkart.shopsy.config.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Without Play services the app's start cleans the media cache itself, at most once per interval. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.permissions"})
public class InternalStorageCleanUpTaskTest {

    @Test
    public void staleCacheFilesGoOncePerInterval() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File media = MediaFileUtils.getFlipkartMediaFolder(app, "INTERNAL_STORAGE_CACHE_FOLDER");
        File stale = new File(media, "pages/old.jpg");
        File fresh = new File(media, "new.jpg");
        assertTrue(stale.getParentFile().mkdirs() && stale.createNewFile() && fresh.createNewFile());
        // Thirty days back makes this file stale; fresh keeps its current modification time.
        assertTrue(stale.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)));

        // the start has just cleaned up, so within the interval nothing goes
        new InternalStorageCleanUpTask().schedulePeriodicTask(app);
        assertTrue(stale.exists());

        // A timestamp of 0 puts the last clean-up far outside any interval, so the next scheduling
        // must clean up before it returns.
        AppPreferences.instance().edit().setLastFileCleanUpTimeStamp(0).apply();
        new InternalStorageCleanUpTask().schedulePeriodicTask(app);
        assertFalse(stale.exists());
        // Only the stale file goes: the fresh file survives, and the emptied pages folder is kept.
        assertTrue(fresh.exists() && stale.getParentFile().isDirectory());
    }
}
