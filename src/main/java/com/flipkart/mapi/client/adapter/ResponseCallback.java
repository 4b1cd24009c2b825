/*
 * Receives each outcome for one EnqueueRunnable. Failures are retried on a cloned delegate while
 * the RetryPolicy agrees; otherwise FailureDeliveryRunnable delivers them. Responses pass through
 * the call's ErrorResponseChecker. Registration, DC-change and Kevlar-refresh errors go to the
 * event callback with a ReceiveValueCallback that can re-send the call; ResponseDeliveryRunnable
 * delivers everything else on the callback executor.
 */
package com.flipkart.mapi.client.adapter;

import error.ErrorInfo;
import error.ErrorInfoUtils;
import app.cart.model.ApiEnvelope;
import app.session.RetryPolicy;
import com.flipkart.mapi.client.adapter.FkCallAdapterFactory.ExecutingCall;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback {
    final EnqueueRunnable enqueueRunnable;
    /**
     * Counts failures across retries, because the same ResponseCallback is passed to each cloned
     * delegate.
     */
    int retryCount;
    ResponseCallback(EnqueueRunnable enqueueRunnable) {
        this.enqueueRunnable = enqueueRunnable;
        this.retryCount = 0;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        RetryPolicy retryPolicy = enqueueRunnable.executingCall.config.retryPolicy;
        // The post-increment gives shouldRetry 0 on the first failure, 1 on the second, and so on.
        // A retry enqueues the clone directly on the Retrofit call, not through Dispatcher2, and
        // reuses this object.
        if (retryPolicy != null && retryPolicy.shouldRetry(t, retryCount++)) {
            enqueueRunnable.executingCall.delegate.clone().enqueue(this);
        } else {
            enqueueRunnable.executingCall.config.callbackExecutor.execute(new FailureDeliveryRunnable(this, t, call));
        }
    }

    @Override public void onResponse(Call call, Response response) {
        ExecutingCall executingCall = enqueueRunnable.executingCall;
        final ErrorInfo errorInfo = executingCall.responseAdapter.checkResponseForError(response, executingCall.getEventCallback());
        // Requests whose URL contains "4/register/app" are excluded, so a failed registration call
        // is not routed back into onRegistrationRequired.
        if (ErrorInfoUtils.isRegistrationFailed(errorInfo) && (call.request() != null && !call.request().url().toString().contains("4/register/app"))) {
                enqueueRunnable.executingCall.getEventCallback().onRegistrationRequired(
                        new AuthenticationErrorCallback(this, enqueueRunnable.executingCall, enqueueRunnable.callback, enqueueRunnable.executingCall.isCanceled()));
        } else if (ErrorInfoUtils.isDCChangeRequest(errorInfo)) {
            ApiEnvelope apiEnvelope = (ApiEnvelope) errorInfo.envelope;
            if (apiEnvelope != null && apiEnvelope.metaInfo != null && apiEnvelope.metaInfo.page != null) {
                // onDCChange gets the page from the envelope's meta info and the host of the
                // request that received this response.
                String host = call.request().url().host();
                enqueueRunnable.executingCall.getEventCallback().onDCChange(
                        apiEnvelope.metaInfo.page,
                        host,
                        new DcChangeCallback(this, enqueueRunnable.executingCall, enqueueRunnable.callback, enqueueRunnable.executingCall.isCanceled()));
            }
        } else if(ErrorInfoUtils.isKevlarRefreshRequest(errorInfo)){
            // The X-K-ACTION header value goes to the event callback, or null when there is no
            // response.
            enqueueRunnable.executingCall.getEventCallback().onKevlarRefresh(
                    response != null ? response.headers().get("X-K-ACTION") : null,
                    new KevlarRefreshCallback(this, enqueueRunnable.executingCall, enqueueRunnable.callback, enqueueRunnable.executingCall.isCanceled())
            );
        } else {
            // performUpdate runs on the thread delivering this response, before the hop to the
            // callback executor. It runs only for an error-free response on a call not yet
            // canceled.
            if (!enqueueRunnable.executingCall.delegate.isCanceled() && errorInfo == null) {
                enqueueRunnable.callback.performUpdate(response);
            }
            //  Deliver the result on the callback executor.
            this.enqueueRunnable.executingCall.config.callbackExecutor.execute(
                    new ResponseDeliveryRunnable(this, errorInfo, response)
            );
        }
    }
}
