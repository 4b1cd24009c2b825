/*
 * Declares three callbacks for an HTTP exchange: a transport error, an error while reading the
 * response stream, and a received response. They pass read-only request and response views that
 * use OkHttp body types.
 */
package net.obvara;

import java.io.IOException;
import java.net.URL;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface HttpEventListener {


    void httpExchangeError(HttpRequestInfo info, IOException error);

    void responseInputStreamError(HttpRequestInfo requestInfo, HttpResponseInfo responseInfo, Exception ex);

    void responseReceived(HttpRequestInfo requestInfo, HttpResponseInfo responseInfo);


    /**
     * A read-only view of the request, with its id, URL, method, size, host and body.
     */
    interface HttpRequestInfo {

        int requestId();

        URL url();

        String method();

        long requestSize();

        String hostName();

        RequestBody requestBody();

    }

    /**
     * A read-only view of the response, with its id, size, status, start and end times, and body.
     */
    interface HttpResponseInfo {

        int requestId();

        long responseSize();

        int statusCode();


        long startTime();

        long endTime();

        ResponseBody responseBody();
    }
}
