/*
 * Asks the HTTP service for the app configuration and passes the response to the shared config
 * manager. An optional callback is told whether the request succeeded or failed. A static helper
 * pushes the stored JS resource configuration into the web resource manager. When the context is
 * null, the readConfig calls do nothing.
 */
package com.flipkart.shopsy.config;

import android.content.Context;
import android.text.TextUtils;

import app.network3.ResultCallback2;
import error.ErrorInfo;
import appconfigmodel.AppConfig;
import appconfigmodel.AppConfigResponse;
import device.DeviceInfo;
import app.locale.ConfigReadCallback;
import app.log.Logger2;
import app.webconfig.WebResourceConfig;

import com.flipkart.mapi.model.sync.Locale;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.richviews.WebResourceManager;
import com.flipkart.shopsy.sync.ResourceType;
import com.flipkart.shopsy.sync.ResourceManagerRegistry;
import com.flipkart.shopsy.utils.ScreenUtils;

public class ConfigHelper {
    private Context context;

    public ConfigHelper(Context context) {
        this.context = context;
    }

    public void readConfig() {
        if (context != null) {
            // The null callback is safe because every callback use below checks for null first.
            readConfig(null);
        }
    }

    public void readConfig(final ConfigReadCallback callback) {
        if (context != null) {
            fetchAppConfig(context, callback);
        }
    }

    private void fetchAppConfig(Context context, final ConfigReadCallback callback) {

        ResultCallback2<AppConfigResponse, Object> apiCallback = new ResultCallback2<AppConfigResponse, Object>() {
            @Override
            public void performUpdate(AppConfigResponse appConfigResponse) {
                super.performUpdate(appConfigResponse);
                // The config manager is updated only for a non-null response. The caller's
                // callback is notified separately, in onSuccess.
                if (appConfigResponse != null) {
                    FlipkartApplication.getConfigManager().update(appConfigResponse.responseMeta, appConfigResponse.data, context);
                }
            }

            @Override
            public void errorReceived(ErrorInfo errorInfo) {
                Logger2.debug("this is for app config data....");
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onSuccess(AppConfigResponse configResponse) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };

        // Reuses the stored config request for the current locale. A fresh request, which fetches
        // all the config, is used when none is stored or when a forced refresh is set.
        AppConfig request = FlipkartApplication.getConfigManager().getAppConfigVersion(LocaleHolder.currentLocale);

        //Fetch all the Config
        if (request == null || FlipkartApplication.forceConfigRefresh) {
            request = new AppConfig();
        }
        // These fields are overwritten on every call, so a reused request always carries the
        // current screen density, locale and app version.
        request.params.screenSize = ScreenUtils.getScreenDpiString();
        request.params.language = LocaleHolder.currentLocale;
        request.additionalData = FlipkartApplication.getConfigManager().isEnableAdditionalData();
        request.params.appVersion = DeviceInfo.getAppVersionName();
        request.params.appVersionNumber = AppPreferences.instance().getAppVersionNumber();
        FlipkartApplication.getMAPIHttpService().getAppConfig(request).enqueue(apiCallback);
    }

    public static void fetchJsResource(boolean forceFetch) {
        // Runs when forced, or when the session manager returns a non-empty getSn value.
        if (forceFetch || !TextUtils.isEmpty(FlipkartApplication.getSessionManager().getSn())) {
            WebResourceConfig staticResources = FlipkartApplication.getConfigManager().getJsResourceData();

            if (staticResources != null) {
                try {
                    // Any exception from the registry lookup, the cast or the update is logged and
                    // swallowed, so a prefetch failure does not reach the caller.
                    WebResourceManager resourceManager = (WebResourceManager) ResourceManagerRegistry.getInstance().getResourceManager(ResourceType.WEB, Locale.EN);
                    resourceManager.update(staticResources);
                } catch (Exception e) {
                    Logger2.debug("Couldn't pre-fetch Static resources");
                    Logger2.printStackTrace(e);
                }
            }
        }
    }
}
