/*
 * Fetches auto-suggest results for a search keyword and hands the response to
 * AutoSuggestHistoryStore, which writes it through the given ContentResolver. fetchPageData reads
 * the marketplace and q query parameters from the page URI, and starts a request only when q is
 * present. fetchAutoSuggest packs the request into an OrderInfo and makes it the single in-flight
 * call under a lock, cancelling any earlier one, then enqueues it. Its callback records the
 * response time in AppPreferences before the data is stored.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import app.cart.model.ApiEnvelope;
import app.log.Logger2;
import app.network3.ResultCallback2;
import error.ErrorInfo;
import app.payload.RequestPayload;
import app.session.Call2;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryStore;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import model.order.OrderInfo;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

public class AutoSuggestDataProcessor implements PageDataProcessor {

    /**
     * Builds page URIs of type auto_suggest_v4 and always hands out the one processor made in its
     * constructor, so every request from this factory shares the same in-flight call field.
     */
    static class AutoSuggestProcessorFactory implements ProcessorBuilder {
        private AutoSuggestDataProcessor processor;
        AutoSuggestProcessorFactory() {
            processor = new AutoSuggestDataProcessor();
        }

        @Override
        public Uri buildUri(Bundle params) {
            // A missing screenName becomes an empty host rather than a null passed to
            // getPageLoadUri.
            String host = params.getString("screenName");
            if (host == null) {
                host = "";
            }
            return MultiWidgetContract.WidgetDetailsTable.getPageLoadUri(host, getType());
        }

        @Override
        public PageDataProcessor create() {
            return processor;
        }

        @Override
        public PageDataProcessor create(Handler handler) {
            // The handler is ignored; this returns the same shared instance as create().
            return processor;
        }

        @Override
        public String getType() {
            return "auto_suggest_v4";
        }
    }

    /**
     * Most recent request, guarded by this object's monitor so that a newer keyword cancels the
     * older request.
     */
    private Call2<ApiEnvelope<RequestPayload>, ApiEnvelope<Object>> autoSuggestCall;

    private void fetchAutoSuggest(final ContentResolver resolver, String keyword, final String marketplace) {
        // The request values are carried in OrderInfo fields as they stand: orderId holds the
        // keyword, orderType the marketplace, items the marketplace history and sellerId the
        // impression ID for this keyword.
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.orderId = keyword;
        orderInfo.orderType = marketplace;
        orderInfo.timestamp = System.currentTimeMillis();
        orderInfo.itemIds = AutoSuggestHistoryStore.getSupportedAutoSuggestTypes();
        orderInfo.status = ActionRouter.getCurrentContext();
        orderInfo.isPaid = FlipkartApplication.getConfigManager().isAutoSuggestNoCacheEnabled();
        orderInfo.items = AutoSuggestHistoryStore.getHistoryListForMarketPlace(marketplace);
        orderInfo.sellerId = AutoSuggestHistoryStore.getImpressionID(keyword);
        // The call is built outside the lock; only the swap of autoSuggestCall is synchronized.
        Call2<ApiEnvelope<RequestPayload>, ApiEnvelope<Object>> currentCall = FlipkartApplication.getMAPIHttpService().getAutoSuggestV4(orderInfo);
        // When 'ab' follows 'a', the 'a' call is cancelled here and only the 'ab' call stays
        // referenced.
        synchronized (this) {
            if (autoSuggestCall != null) {
                autoSuggestCall.cancel();
            }
            autoSuggestCall = currentCall;
        }

        ResultCallback2<RequestPayload, Object> resultCallback2 = new ResultCallback2<RequestPayload, Object>() {
            // Set when the callback is created, just before enqueue, so the recorded time runs
            // from enqueue until performUpdate executes.
            long startTime = System.currentTimeMillis();
            @Override
            public void errorReceived(ErrorInfo<ApiEnvelope<Object>> errorInfo) {
                // Errors are only logged; no stored data or screen state is changed.
                Logger2.error("AutoSuggestV4Processor", "errorReceived: ", errorInfo.throwable);
            }

            @Override
            public void onSuccess(RequestPayload value) {
            // nop
            }

            @Override
            public void performUpdate(RequestPayload value) {
                // Example: a callback created at 1000 ms that updates at 1350 ms stores 350 as the
                // auto-suggest response time.
                long responseTime = System.currentTimeMillis() - startTime;
                AppPreferences.instance().edit().setAutoSuggestResponseTime(responseTime).apply();
                AutoSuggestHistoryStore.updateData(value, resolver, marketplace, value.id);
            }
        };

        currentCall.enqueue(resultCallback2);
    }

    @Override
    public void fetchPageData(Context context, ContentResolver resolver, Uri autoSuggestV4Uri, boolean isSecure) {
        String marketplace = autoSuggestV4Uri.getQueryParameter("marketplace"); // the marketplace will determine what user history items should be sent to the server
        if (TextUtils.isEmpty(marketplace)) {
            marketplace = "FLIPKART";
        }
        // A null q skips the request, but an empty q still triggers it because only null is
        // checked.
        String keyword = autoSuggestV4Uri.getQueryParameter("q");
        if (keyword != null) {
            fetchAutoSuggest(resolver, keyword, marketplace);
        }
    }
}
