/*
 * Bridges HttpEventListener callbacks to an HttpExchangeListener. Each callback copies fields from
 * the listener's request and response views into a new okhttpstats HttpRequestInfo and passes it
 * to the matching delegate method. A callback is dropped silently when any info argument it needs
 * is null.
 */
package net.obvara;

import java.io.IOException;

import app.net.listener.HttpExchangeListener;

/**
 * Adapts HttpEventListener callbacks to an HttpExchangeListener.
 */
public class HttpEventAdapter implements HttpEventListener {
    /**
     * Receives every forwarded event; it is set once in the constructor and never replaced.
     */
    private final HttpExchangeListener delegate;

    public HttpEventAdapter(HttpExchangeListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void httpExchangeError(HttpRequestInfo info, IOException error) {

        // Without request info nothing is forwarded, so the delegate never sees this error.
        if (info != null) {
            int requestId = info.requestId();
            com.flipkart.okhttpstats.model.HttpRequestInfo adaptedInfo = new com.flipkart.okhttpstats.model.HttpRequestInfo(requestId);
            adaptedInfo.url = info.url();
            adaptedInfo.method = info.method();
            adaptedInfo.hostName = info.hostName();
            adaptedInfo.requestSize = info.requestSize();
            adaptedInfo.requestBody = info.requestBody();

            delegate.onHttpExchangeError(adaptedInfo, error);
        }
    }

    @Override
    public void responseInputStreamError(HttpRequestInfo requestInfo, HttpResponseInfo responseInfo, Exception ex) {
        if (requestInfo != null && responseInfo != null) {
            // When a response exists, the request id is taken from the response info, not the
            // request info.
            com.flipkart.okhttpstats.model.HttpRequestInfo info = new com.flipkart.okhttpstats.model.HttpRequestInfo(responseInfo.requestId());
            info.requestSize = requestInfo.requestSize();
            info.url = requestInfo.url();
            info.method = requestInfo.method();
            info.hostName = requestInfo.hostName();
            info.requestBody = requestInfo.requestBody();

            // Status code, timing and body come from the response, and no response size is copied
            // in this path.
            info.statusCode = responseInfo.statusCode();
            info.startTime = responseInfo.startTime();
            info.endTime = responseInfo.endTime();

            info.responseBody = responseInfo.responseBody();
            delegate.onResponseInputStreamError(info, ex);

        }
    }

    @Override
    public void responseReceived(HttpRequestInfo requestInfo, HttpResponseInfo responseInfo) {
        if (requestInfo != null && responseInfo != null) {
            // Both infos must be non-null; the request fields and then the response fields,
            // including responseSize, are copied before the delegate's onResponseReceived is
            // called.
            com.flipkart.okhttpstats.model.HttpRequestInfo info = new com.flipkart.okhttpstats.model.HttpRequestInfo(responseInfo.requestId());
            info.requestSize = requestInfo.requestSize();
            info.url = requestInfo.url();
            info.method = requestInfo.method();
            info.hostName = requestInfo.hostName();
            info.requestBody = requestInfo.requestBody();

            info.responseSize = responseInfo.responseSize();
            info.statusCode = responseInfo.statusCode();
            info.startTime = responseInfo.startTime();
            info.endTime = responseInfo.endTime();

            info.responseBody = responseInfo.responseBody();
            delegate.onResponseReceived(info);

        }
    }
}
