package com.flipkart.shopsy.dynamicmodule;

import android.app.Activity;

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Installs feature modules on demand and tells the registered listeners how an install goes.
 * The host here has no store to deliver feature modules (Play Core is a stand-in answering "none
 * available"): no module is installed, none is ever in progress, and each install request fails
 * with API_NOT_AVAILABLE.
 */
public class DynamicModuleManager {

    public interface DynamicModuleListener {
        void onCancelled(String moduleName);

        void onDownloaded(String moduleName);

        void onDownloading(String moduleName, int downloadPercent);

        void onInstalled(String moduleName);

        void onRequestFailed(String moduleName, int errorCode);

        void onRequestSuccess(String moduleName);
    }

    private static final DynamicModuleManager INSTANCE = new DynamicModuleManager();

    private final CopyOnWriteArrayList<DynamicModuleListener> listeners = new CopyOnWriteArrayList<>();

    public static DynamicModuleManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(DynamicModuleListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unRegisterListener(DynamicModuleListener listener) {
        listeners.remove(listener);
    }

    public boolean isInstalled(String moduleName) {
        return false;
    }

    public DynamicModuleInfo getActiveModule() {
        return null;
    }

    public void startInstall(String moduleName, Activity activity) {
        for (DynamicModuleListener listener : listeners) {
            listener.onRequestFailed(moduleName, SplitInstallErrorCode.API_NOT_AVAILABLE);
        }
    }

    public void cancelInstall(String moduleName) {
    }
}
