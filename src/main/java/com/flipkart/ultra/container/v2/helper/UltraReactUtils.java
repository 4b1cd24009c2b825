/*
 * Assembles CrossPlatformViewParams and launch arguments for cross-platform pages, and routes
 * exceptions to an analytics logger. getCPViewParams copies its inputs into a new params object.
 * It adds the Ultra React packages through addSolsaRaToParams when the type is exactly
 * REACT_NATIVE. It then attaches a FragmentCache and the native package when one can be located
 * from the context. getApplicationArguments builds the Bundle of launch values. Optional services
 * are found with DependencyLocator and skipped when absent.
 */
package com.flipkart.ultra.container.v2.helper;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.flipkart.crossplatform.CrossPlatformReactPackage;
import com.flipkart.crossplatform.CrossPlatformViewParams;
import com.flipkart.crossplatform.FragmentCache;
import com.flipkart.crossplatform.VMListener;
import com.flipkart.ultra.container.v2.jsbridge.UltraMainReactPackage;
import com.flipkart.ultra.container.v2.jsbridge.UltraReactPackage;

import reporting.AnalyticsLogger;

import app.manager.DependencyLocator;

import crossplatform.reactnative.CrossPlatformNativePackage;

public class UltraReactUtils {
    /**
     * Keys that getApplicationArguments writes into the arguments Bundle.
     */
    private static final String KEY_VIEW_TYPE = "viewType";
    private static final String KEY_IS_DEBUG_MODE = "isDebugMode";
    private static final String KEY_USER_AGENT = "userAgent";
    private static final String KEY_PAGE_URL = "pageUrl";
    private static final String KEY_PAGE_UID = "pageUID";
    private static final String KEY_INITIAL_PROPS = "initialProps";
    private static final String KEY_APPLICATION_NAME = "applicationName";

    /**
     * Always adds the two Ultra packages, built with a fragment that may be null. A third,
     * app-supplied package is added only when a fragment and a provider both exist and the
     * provider returns a non-null package.
     */
    public static void addSolsaRaToParams(@NonNull CrossPlatformViewParams crossPlatformViewParams, @Nullable Fragment fragment, @NonNull Context context, @Nullable String userAgent, @NonNull String clientId) {
        crossPlatformViewParams.addPackage(new UltraMainReactPackage(clientId, fragment));
        crossPlatformViewParams.addPackage(new UltraReactPackage(fragment, userAgent, clientId));
        UltraApplicationPackageProvider reactPackageProvider = new DependencyLocator<>(context, UltraApplicationPackageProvider.class).find();
        if (fragment != null && reactPackageProvider != null) {
            CrossPlatformReactPackage ultraReactApplicationPackage = reactPackageProvider.getUltraReactApplicationPackage(fragment);
            if (ultraReactApplicationPackage != null) {
                crossPlatformViewParams.addPackage(ultraReactApplicationPackage);
            }
        }
    }

    /**
     * For example, a url u gives pageUrl and initialProps both equal to u. viewType is always
     * REACT_NATIVE, and userAgent is stored even when null.
     */
    public static Bundle getApplicationArguments(boolean isDebugMode, @NonNull String url, @Nullable String userAgent, @NonNull String pageUID, @NonNull String applicationName) {
        Bundle applicationBundle = new Bundle();
        applicationBundle.putString(KEY_VIEW_TYPE, "REACT_NATIVE");
        applicationBundle.putBoolean(KEY_IS_DEBUG_MODE, isDebugMode);
        applicationBundle.putString(KEY_PAGE_URL, url);
        applicationBundle.putString(KEY_USER_AGENT, userAgent);
        applicationBundle.putString(KEY_PAGE_UID, pageUID);
        // initialProps receives the page url as well, not a separate props value.
        applicationBundle.putString(KEY_INITIAL_PROPS, url);
        applicationBundle.putString(KEY_APPLICATION_NAME, applicationName);
        return applicationBundle;
    }

    public static CrossPlatformViewParams getCPViewParams(@Nullable Fragment fragment, @Nullable Application application, @NonNull Context context, boolean isDebugMode, @NonNull String applicationType, @NonNull String url, @Nullable String userAgent, @NonNull String dusBundleName, @NonNull String pageUID, boolean explicitRetry, @Nullable VMListener viewCallback, @NonNull String clientId) {
        CrossPlatformViewParams crossPlatformViewParams = new CrossPlatformViewParams();
        // The application and view callback are set only when non-null, leaving the params'
        // defaults otherwise. The fragment and user agent are set even when null.
        if (application != null)
            crossPlatformViewParams.setApplication(application);
        crossPlatformViewParams.setFragment(fragment);
        crossPlatformViewParams.setCrossPlatformViewType(applicationType);
        crossPlatformViewParams.setDebugMode(isDebugMode);
        crossPlatformViewParams.setUrl(url);
        crossPlatformViewParams.setUserAgent(userAgent);
        crossPlatformViewParams.setDusBundleName(dusBundleName);
        if (viewCallback != null)
            crossPlatformViewParams.setViewCallback(viewCallback);
        crossPlatformViewParams.setPageUID(pageUID);
        crossPlatformViewParams.setExplicitRetry(explicitRetry);
        // Exact, case-sensitive comparison, so other application types get no Ultra packages from
        // this step.
        if (applicationType.equals("REACT_NATIVE")) {
            addSolsaRaToParams(crossPlatformViewParams, fragment, context, userAgent, clientId);
        }
        // When a FragmentCache is found it becomes the VM manager and the native package is added
        // last. Package order is then Ultra main, Ultra, optional app package, native.
        FragmentCache virtualFragmentManager = new DependencyLocator<>(context, FragmentCache.class).find();
        if (virtualFragmentManager != null) {
            crossPlatformViewParams.setCrossPlatformVMManager(virtualFragmentManager);
            crossPlatformViewParams.addPackage(new CrossPlatformNativePackage());
        }
        return crossPlatformViewParams;
    }

    /**
     * Logs nothing when the context, the exception or the located logger is null.
     */
    public static void logException(Exception e, @Nullable String tag, @Nullable Context context) {
        if (context != null) {
            @Nullable AnalyticsLogger analyticsLogger = new DependencyLocator<>(context, AnalyticsLogger.class).find();
            if (e != null && analyticsLogger != null) {
                analyticsLogger.logException(e);
            }
        }
    }
}
