// Stand-in for Play Core's AppUpdateInfo: describes "no update available" (no Play Store here).
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.InstallStatus;

/**
 * Every value is fixed here rather than read from the Play Store.
 */
public class AppUpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    public int updateAvailability() {
        return UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }

    public int installStatus() {
        return InstallStatus.UNKNOWN;
    }

    public int availableVersionCode() {
        return 0;
    }

    public long bytesDownloaded() {
        return 0;
    }

    public long totalBytesToDownload() {
        return 0;
    }
}
