/*
 * Callbacks that report a response's success or failure along with both the device network info
 * and the request info.
 */
package app.net.listener;

import android.net.NetworkInfo;

import com.flipkart.okhttpstats.model.HttpRequestInfo;

public interface NetworkResponseListener {
    void onResponseError(NetworkInfo networkInfo, HttpRequestInfo httpRequestInfo, Exception exception);

    void onResponseSuccess(NetworkInfo networkInfo, HttpRequestInfo httpRequestInfo);
}
