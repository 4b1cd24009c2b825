/*
 * Callbacks for an HTTP exchange that report an exchange I/O failure, a failure reading the
 * response stream, or a received response, each with the request info.
 */
package app.net.listener;

import com.flipkart.okhttpstats.model.HttpRequestInfo;

import java.io.IOException;

public interface HttpExchangeListener {
    void onHttpExchangeError(HttpRequestInfo httpRequestInfo, IOException iOException);

    void onResponseInputStreamError(HttpRequestInfo httpRequestInfo, Exception exception);

    void onResponseReceived(HttpRequestInfo httpRequestInfo);
}
