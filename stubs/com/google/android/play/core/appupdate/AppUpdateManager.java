// Stand-in for Play Core's AppUpdateManager: there is no Play Store here, so no update is ever available.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppUpdateManager {
    private final List<InstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo());
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public Task<Void> completeUpdate() {
        return Tasks.forException(new IllegalStateException("No downloaded update to install"));
    }

    /** Returns false: with no update available there is no flow to start. */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode)
            throws android.content.IntentSender.SendIntentException {
        return false;
    }
}
