/*
 * Reports a RenderableAction that no handler took as an UNHANDLED_ACTION custom event through
 * CrashLogger, when the app config enables monitoring. It skips action types on the config's
 * blacklist, and logs failures instead of throwing them to the caller.
 */
package com.flipkart.shopsy.utils;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.init.FlipkartApplication;
import app.crash.CrashLogger;
import app.log.Logger2;

public class UnhandledActionMonitor {

    public static void logUnhandledAction(RenderableAction action) {
        try {
            AppConfigManager configManager = FlipkartApplication.getConfigManager();
            // A null action or disabled monitoring sends nothing.
            if (configManager.isMonitoringEnabled() && action != null) {
                if (configManager.getBlackListedMonitoringActions().contains(action.getType())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("screenType", action.getScreenType());
                bundle.putString("actionType", action.getType());
                // screenName is included only when the params contain it, converted with
                // String.valueOf so non-string values still fit.
                if (action.getParams() != null && action.getParams().containsKey("screenName")) {
                    bundle.putString("screenName", String.valueOf(action.getParams().get("screenName")));
                }
                bundle.putString("originalActionUrl", action.getOriginalUrl());
                bundle.putString("actionUrl", action.getUrl());
                CrashLogger.logCustomEvents("UNHANDLED_ACTION", bundle);
            }
        } catch (Exception e) {
           Logger2.error("MonitoringUtils", e.getMessage());
        }
    }
}
