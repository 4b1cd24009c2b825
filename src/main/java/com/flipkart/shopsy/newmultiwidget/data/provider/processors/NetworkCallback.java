/*
 * Receives the result of one screen's page fetch. On failure, it stops the perf traces, clears the
 * in-progress mark for the screen URL and runs a FailureTask in the background to write the ERROR
 * state. On a response, performUpdate stops the traces and writes the body through the processor's
 * applyResponseOperations, or sets ERROR when there is no body. It then clears the in-progress
 * mark and records the database time. onSuccess does nothing; all the work is in performUpdate.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import app.cart.model.ApiEnvelope;
import app.model.page2.StateWrapper;
import app.model8.DetailContainer;
import app.network3.ResultCallback2;
import app.perf.PageLoadEvent;
import app.perf.PerfTrace;
import app.perf.PerfTrackers;
import app.session.Call2;
import model.checkout.CheckoutInfo;
import retrofit2.Response;
import error.ErrorInfo;

import android.content.ContentResolver;
import android.content.Context;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.perf.AppPerfTrackerConsolidated;
import com.flipkart.shopsy.utils.AsyncRunner;

class NetworkCallback extends ResultCallback2<DetailContainer, Object> {

    final PerfTrace homePageTracker;
    final PerfTrace perfTracker;
    final ContentResolver resolver;
    final String traceKey;
    final int pageNumber;
    final boolean isSecure;
    final Context context;
    /**
     * The request body that was sent; its base becomes the request context stored in pagination
     * rows.
     */
    final StateWrapper requestGroup;
    final String screenUrl;
    final String screenName;
    final AppPerfTrackerConsolidated consolidatedTracker;
    final PageLoadEvent.TraceTimer networkTimer;
    final MultiWidgetPageProcessor processor;

    NetworkCallback(MultiWidgetPageProcessor processor,
                    PerfTrace homePageTracker,
                    PerfTrace perfTracker,
                    PageLoadEvent.TraceTimer networkTimer,
                    AppPerfTrackerConsolidated consolidatedTracker,
                    String screenUrl,
                    String screenName,
                    String traceKey,
                    ContentResolver resolver,
                    Context context,
                    StateWrapper requestGroup,
                    int pageNumber,
                    boolean isSecure
    ) {
        this.processor = processor;
        this.homePageTracker = homePageTracker;
        this.perfTracker = perfTracker;
        this.networkTimer = networkTimer;
        this.consolidatedTracker = consolidatedTracker;
        this.screenUrl = screenUrl;
        this.screenName = screenName;
        this.traceKey = traceKey;
        this.resolver = resolver;
        this.context = context;
        this.requestGroup = requestGroup;
        this.pageNumber = pageNumber;
        this.isSecure = isSecure;
    }

    @Override
    public void onFailure(Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> call, ErrorInfo<ApiEnvelope<Object>>
            errorInfo) {
        PerfTrackers.stopTraceForFailure(errorInfo, homePageTracker);
        PerfTrackers.stopTraceForFailure(errorInfo, perfTracker);
        // The network timer is stopped and reported with the failure's response code.
        processor.stopPerfTrace(networkTimer, consolidatedTracker, screenUrl,
                screenName, errorInfo
                        .responseCode, traceKey);
        // Cleared here so a later fetchPageData for the same URL can start a new call.
        FlipkartApplication.getMultiWidgetFetchNetworkCallKeeper()
                .removeUri(screenUrl);
        // The state write runs off the callback thread.
        AsyncRunner.runAsyncParallel(new FailureTask(this, errorInfo));
    }

    @Override
    public void onSuccess(DetailContainer body) {
    }

    @Override
    public void performUpdate(Response<ApiEnvelope<DetailContainer>> response) {
        super.performUpdate(response);
        PerfTrackers.stopTraceForSuccess(response, homePageTracker);
        PerfTrackers.stopTraceForSuccess(response, perfTracker);
        networkTimer.stopTrace();

        // Measures the time spent writing the response to the database.
        PageLoadEvent.TraceTimer dbTimer = new PageLoadEvent.TraceTimer("OVERALL_DB_TIME");
        dbTimer.startTrace();
        DetailContainer body = null;
        CheckoutInfo vellatro = null;
        if ((response != null) && (response.body() != null)) {
            body = response.body().response;
            vellatro = response.body().vellatro;
        }

        if (body != null) {
            // A null local flag stores local_only as 0.
            processor.applyResponseOperations(context, resolver,
                    body, vellatro, screenName, screenUrl,
                    requestGroup.base, null, pageNumber, isSecure);
        } else {
            processor.setScreenStateWithMessage(resolver, screenName,
                    "ERROR", null);
        }
        // The mark is cleared only after the write, so a new fetch for the URL cannot start while
        // the rows are still being written.
        FlipkartApplication.getMultiWidgetFetchNetworkCallKeeper()
                .removeUri(screenUrl);
        dbTimer.stopTrace();
        if (consolidatedTracker != null) {
            consolidatedTracker.addDistributedTrace(dbTimer);
        }

        // Called with a non-null response only, so its HTTP code is reported with the page
        // metadata.
        if (response != null) {
            processor.stopPerfTrace(networkTimer, consolidatedTracker, screenUrl,
                    screenName, response.code(), traceKey);
        }
    }
}
