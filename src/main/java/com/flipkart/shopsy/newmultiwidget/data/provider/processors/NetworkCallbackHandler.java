/*
 * Receives the result of one page request enqueued by PageDataFetcher.makeV4Call and routes it
 * back into that fetcher. On both success and failure it stops the screen-type and home-page perf
 * traces and removes the call key from the network-call keeper, so the fetcher can request this
 * screen type again. A response whose body carries a payload goes to processNetworkResponse with
 * the widget's stored position and the requested page number. A failed call, or a response with no
 * payload, marks the page-break widget FAILURE.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import android.content.ContentResolver;

import app.cart.model.ApiEnvelope;
import app.session.Call2;
import app.network3.ResultCallback2;
import model.checkout.CheckoutInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.AsyncRunner;
import error.ErrorInfo;
import app.model8.DetailContainer;
import app.perf.PerfTrace;
import app.perf.PerfTrackers;
import retrofit2.Response;

class NetworkCallbackHandler extends ResultCallback2<DetailContainer, Object> {
    final PerfTrace homePageTrace;
    final PerfTrace perfTrace;
    final String callKey;
    final ContentResolver resolver;
    final long widgetId;
    final long screenId;
    final String screenName;
    final int pageNumber;
    final PageDataFetcher.WidgetPosition widgetPosition;
    final PageDataFetcher fetcher;

    /**
     * Whether the screen details marked the widget visible; passed unchanged to
     * processNetworkResponse.
     */
    final boolean visible;

    NetworkCallbackHandler(PageDataFetcher fetcher, PerfTrace homePageTrace, PerfTrace perfTrace,
                           String callKey, ContentResolver resolver, long widgetId, long screenId,
                           String screenName, PageDataFetcher.WidgetPosition position, int pageNumber, boolean visible) {
        this.fetcher = fetcher;
        this.homePageTrace = homePageTrace;
        this.perfTrace = perfTrace;

        this.callKey = callKey;
        this.resolver = resolver;
        this.widgetId = widgetId;
        this.screenId = screenId;
        this.screenName = screenName;
        this.widgetPosition = position;
        this.pageNumber = pageNumber;
        this.visible = visible;
    }

    @Override
    public void onFailure(Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> call, ErrorInfo<ApiEnvelope<Object>> errorInfo) {
        PerfTrackers.stopTraceForFailure(errorInfo, homePageTrace);
        PerfTrackers.stopTraceForFailure(errorInfo, perfTrace);
        FlipkartApplication.getMultiWidgetFetchNetworkCallKeeper().removeUri(this.callKey);
        // The FAILURE write queries and updates the widget row, so it runs as a separate parallel
        // task instead of inside this callback.
        AsyncRunner.runAsyncParallel(new FailureRunnable(this));
    }

    @Override
    public void performUpdate(Response<ApiEnvelope<DetailContainer>> response) {
        // The superclass handling runs first; the traces and keeper entry are cleared before the
        // body is examined, so a bad body still frees the call key.
        super.performUpdate(response);
        PerfTrackers.stopTraceForSuccess(response, homePageTrace);
        PerfTrackers.stopTraceForSuccess(response, perfTrace);
        FlipkartApplication.getMultiWidgetFetchNetworkCallKeeper().removeUri(this.callKey);
        DetailContainer detailDomain = null;
        CheckoutInfo vellatro = null;
        // A null response or null body leaves both values null, which sends control to the FAILURE
        // branch below.
        if (response!=null && response.body() != null) {
                detailDomain = response.body().response;
                vellatro = response.body().vellatro;
        }

        if (detailDomain != null) {
            // The base model of the fetcher's last request state goes along, or null if no request
            // state was recorded.
            fetcher.processNetworkResponse(resolver, detailDomain, vellatro, screenName,
                    this.callKey, this.screenId, this.widgetId, widgetPosition.position, this.pageNumber,
                    fetcher.pageState != null ? fetcher.pageState.base : null, visible);
        } else {
            fetcher.updateWidgetState(resolver, widgetId, screenId, "FAILURE");
        }
    }

    @Override
    public void onSuccess(DetailContainer detailDomain) {
        // the response is handled in performUpdate
    }


}
