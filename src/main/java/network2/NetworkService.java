/*
 * Fetches an API response as a string through a callback, and cancels a request named by a string.
 */
package network2;

import app.network.request.ApiRequest;
import app.callback2.ResultCallback2;

public interface NetworkService {
    void getResponseString(ApiRequest apiRequest, ResultCallback2<String> resultCallback);

    void cancelNetworkRequest(String string);
}
