package app.callback;

import android.webkit.ValueCallback;

import app.cart.model.KeyValue;
import app.cart.model.MetaInfo;

import com.flipkart.rome.datatypes.response.session.v1.SessionResponse;

import okhttp3.Request;
import okhttp3.Response;

/**
 * App-wide events of the network client: session changes, responses and failures, and the three
 * recoveries (re-register, DC change, Kevlar refresh) that answer through the ValueCallback
 * whether the original call is sent again.
 */
public interface ResponseCallback {

    void onClearSession();

    void onDCChange(KeyValue page, String host, ValueCallback<Boolean> callback);

    void onForcedLogout(SessionResponse sessionResponse);

    void onKevlarRefresh(String action, ValueCallback<Boolean> callback);

    void onLoggedIn();

    void onLoginStateChanged(boolean loggedIn);

    void onRegistrationRequired(ValueCallback<Boolean> callback);

    void onRequestFailed(Request request, Throwable t);

    void onResponseMetaInfoReceived(MetaInfo metaInfo, Object pojo);

    void onResponseSucceeded(Response response);

    void onSessionInfoReceived(SessionResponse sessionResponse);
}
