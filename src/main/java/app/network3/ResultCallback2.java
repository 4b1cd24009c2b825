/*
 * Unwraps ApiEnvelope responses so subclasses see only the inner payload. Success and updates pass
 * body().response to onSuccess(T) or performUpdate(T), and failures reach errorReceived with the
 * envelope-typed error.
 */
package app.network3;

import api.ApiCallback;
import error.ErrorInfo;
import app.cart.model.ApiEnvelope;
import app.session.Call2;

import retrofit2.Response;

public abstract class ResultCallback2<T, E> implements ApiCallback<ApiEnvelope<T>, ApiEnvelope<E>> {

    public abstract void onSuccess(T result);

    public void performUpdate(T update) {
    }

    public void errorReceived(ErrorInfo<ApiEnvelope<E>> error) {
    }

    @Override
    public void onFailure(Call2<ApiEnvelope<T>, ApiEnvelope<E>> call, ErrorInfo<ApiEnvelope<E>> error) {
        errorReceived(error);
    }

    @Override
    public void onSuccess(Call2<ApiEnvelope<T>, ApiEnvelope<E>> call, Response<ApiEnvelope<T>> response) {
        onSuccess(response.body().response);
    }

    @Override
    public void performUpdate(Response<ApiEnvelope<T>> result) {
        // An update is forwarded only when the response, its body and the inner payload are all
        // non-null.
        if (result != null && result.body() != null && result.body().response != null)
            performUpdate(result.body().response);
    }
}
