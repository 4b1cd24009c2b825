/*
 * Base activity that applies the chosen locale when the context is attached, creates a
 * DialogManager on first use, and registers with the app-wide event callback only between onStart
 * and onStop so error callbacks appear as alerts. updateLocale first optionally force-clears VM
 * caches at activity and app level, then hands the locale to LocaleManager.
 */
package com.flipkart.shopsy.activity.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.dialog2.DialogManagerProvider;
import app.locale.LocaleHost;
import app.locale.LocaleManager;
import app.log.Logger2;

import com.flipkart.crossplatform.VMManager;
import com.flipkart.shopsy.dialogmanager.DialogManager;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.EventCallback;
import com.google.android.play.core.splitcompat.SplitCompat;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity implements DialogManagerProvider, EventCallback, LocaleHost {
    private DialogManager dialogManager;
    /**
     * Created as a field initialiser, so it already exists when attachBaseContext runs.
     */
    private LocaleManager localeDelegate = new LocaleManager();

    @Override
    protected void attachBaseContext(Context base) {
        // The config manager is read before super.attachBaseContext, so it must be ready before
        // any activity attaches.
        boolean vernacularEnabled = FlipkartApplication.getConfigManager().isVernacularEnabled();
        if(vernacularEnabled) {
            Context context = localeDelegate.attachBaseContext(base);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(base);
        }
        // Installed after the base context is attached, using the possibly locale-wrapped context.
        SplitCompat.install(this);
    }

    @NonNull
    @Override
    public DialogManager getDialogManager() {
        // Created on first request and reused for the life of the activity.
        if (dialogManager == null) {
           dialogManager = new DialogManager(BaseActivity.this);
        }

        return dialogManager;
    }

    @NonNull
    @Override
    public LocaleManager getLocaleDelegate() {
        return this.localeDelegate;
    }

    @Override
    public void onEventCallbackError(String errorTitle, String message) {
        getDialogManager().showAlertMessage(errorTitle, message, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts only while started, so error callbacks arriving while stopped do not
        // show alerts here.
        FlipkartApplication.getEventCallback().addUIObserver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlipkartApplication.getEventCallback().removeUIObserver(this);
    }



    /**
     * With false this only logs; with true the activity-level provider is cleared before the
     * app-level one, and a null provider at either level is skipped.
     */
    protected void performVMClearOperation(boolean shouldClearVMs) {
        Logger2.debug("performVMClearOperation");
        if (shouldClearVMs) {

            VMManager activityVmProvider = getActivityLevelVMProvider();
            if (activityVmProvider != null) {
                activityVmProvider.forceClearAllVMs();
            }

            VMManager appVmProvider = FlipkartApplication.getInstance().getDependency(VMManager.class);
            if (appVmProvider != null) {
                appVmProvider.forceClearAllVMs();
            }

        }
    }

    @Override
    public void updateLocale(Locale locale, boolean shouldClearVMs) {
        // VMs are cleared before the new locale is set.
        performVMClearOperation(shouldClearVMs);
        localeDelegate.setLocale(this, locale, shouldClearVMs);
    }

    /**
     * Returns null by default, so only subclasses that override this have activity-level VMs
     * cleared.
     */
    protected VMManager getActivityLevelVMProvider() {
        return null;
    }
}
