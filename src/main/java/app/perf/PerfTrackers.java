/*
 * Factory helpers that create and start performance traces for page fetches, React Native bundle
 * downloads and React page loads. They also finish those traces with the response or error
 * details. Each start method returns null when its config flag is off. The static stop methods
 * accept a null trace and then do nothing, so callers can pass the result through unchanged.
 */
package app.perf;

import app.cart.model.ApiEnvelope;

import android.content.Context;

import com.flipkart.shopsy.analytics.EntryChannel;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.perf.AppPerfTrackerConsolidated;
import com.flipkart.shopsy.utils.LocaleHelper;
import com.flipkart.shopsy.utils.URLUtils;

import retrofit2.Response;

import error.ErrorInfo;

public class PerfTrackers {
    public PerfTrace startAndGetPerfTrackerForHomePage(Context context, String pageUri, int pageNumber, Long networkSpeed) {

        PerfTrace perfTrace = null;
        // Only the root page "/" is traced, and only when home page fetch tracking is enabled and
        // a config manager exists.
        if (FlipkartApplication.getConfigManager() != null &&
                FlipkartApplication.getConfigManager().isHomePageFetchTrackingEnabled() &&
                "/".equals(pageUri)) {
            perfTrace = new PerfTrace();
            perfTrace.startTrace("HP_PAGE_FETCH_TIME");
            perfTrace.putAttribute("pageNumber", pageNumber);
            putNetworkMetrics(perfTrace, networkSpeed);
        }

        return perfTrace;
    }

    private void putNetworkMetrics(PerfTrace perfTrace, Long networkSpeed) {
        // A null speed falls back to the request queue's running average, cast to long.
        perfTrace.putMetric("networkSpeed", networkSpeed != null ? networkSpeed : (long) FlipkartApplication.getRequestQueueHelper().getAverageNetworkSpeed());
        perfTrace.putAttribute("connectionQuality", FlipkartApplication.getRequestQueueHelper().getAverageNetworkQuality().name());
        perfTrace.putAttribute("language", LocaleHelper.getSelectedLanguage(FlipkartApplication.getAppContext()));
    }

    /**
     * Path segments are normalized before they are recorded, so similar URIs aggregate under one
     * pageUri value. The caller must supply the speed here, because there is no fallback.
     */
    public PerfTrace startAndGetPerfTracker(String pageUri, int pageNumber, long networkSpeed) {
        PerfTrace perfTrace = null;
        if (FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().isMapiNetworkTrackingEnabled()) {
            perfTrace = new PerfTrace();
            perfTrace.startTrace("PAGE_FETCH_TIME");
            perfTrace.putAttribute("pageUri", URLUtils.getNormalizedPathSegmentForAggregation(pageUri));
            perfTrace.putAttribute("pageNumber", pageNumber);
            perfTrace.putMetric("networkSpeed", networkSpeed);
            perfTrace.putAttribute("connectionQuality", FlipkartApplication.getRequestQueueHelper().getAverageNetworkQuality().name());
        }
        return perfTrace;
    }



    /**
     * No config flag is checked here, but PerfTrace.startTrace still skips recording unless
     * NewRelic is enabled.
     */
    public PerfTrace startAndGetPerfTrackerForReactBundleDownload() {
        PerfTrace perfTrace = new PerfTrace();
        perfTrace.startTrace("REACT_NATIVE_BUNDLE_DOWNLOAD_TRACE");
        putNetworkMetrics(perfTrace, null);

        return perfTrace;
    }

    /**
     * The error fields are read only when a trace exists, so a null trace never touches error.
     */
    public static void stopTraceForFailure(ErrorInfo<ApiEnvelope<Object>> error, PerfTrace perfTrace) {
        if (perfTrace != null) {
            perfTrace.putAttribute("httpStatusCode", error.responseCode);
            perfTrace.putAttribute("serverErrorCode", error.errorCode);
            perfTrace.stopTrace();
        }
    }

    /**
     * A null response still stops the trace, just without a status code or content length.
     */
    public static <T> void stopTraceForSuccess(Response<ApiEnvelope<T>> response, PerfTrace perfTrace) {
        if (perfTrace != null) {
            if (response != null) {
                perfTrace.putAttribute("httpStatusCode", response.code());
                if (response.raw() != null) {
                    PerfTrace.putMetricsFromResponseBody(perfTrace, response.raw().body());
                }
            }
            perfTrace.stopTrace();
        }
    }

    public AppPerfTrackerConsolidated startAndGetPerfTrackerForReactPage(Context context, String action) {
        AppPerfTrackerConsolidated appPerfTracker = null;

        if (FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().isReactLoadTrackingEnabled()) {
            appPerfTracker = new AppPerfTrackerConsolidated(context);
            // Deep-link entries get a separate trace name, chosen by comparing action with
            // EntryChannel.DeepLinking.name(); a null action uses the default name.
            appPerfTracker.startTrace((action != null && action.equals(EntryChannel.DeepLinking.name())) ? "REACT_NATIVE_LOAD_DEEPLINK_TIME" : "REACT_NATIVE_LOAD_TIME");
        }

        return appPerfTracker;
    }

    /**
     * Shares the React load tracking flag with the page load tracker but always uses the prerun
     * trace name.
     */
    public AppPerfTrackerConsolidated startAndGetPerfTrackerForPreRunReactVM(Context context, String action) {
        AppPerfTrackerConsolidated appPerfTracker = null;

        if (FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().isReactLoadTrackingEnabled()) {
            appPerfTracker = new AppPerfTrackerConsolidated(context);
            appPerfTracker.startTrace("REACT_NATIVE_PRERUN_TIME");
        }

        return appPerfTracker;
    }


}
