/*
 * Turns the call-level ApiCallback events into simpler hooks that receive only the response body.
 * A subclass must implement onSuccess(T), and may override performUpdate(T) and errorReceived,
 * which do nothing by default.
 */
package app.network3;

import api.ApiCallback;
import error.ErrorInfo;
import app.session.Call2;

import retrofit2.Response;

public abstract class BodyCallback<T> implements ApiCallback<T, Object> {

    public abstract void onSuccess(T result);

    public void performUpdate(T update) {
    }

    public void errorReceived(ErrorInfo error) {
    }

    @Override
    public void onFailure(Call2<T, Object> call, ErrorInfo<Object> error) {
        errorReceived(error);
    }

    @Override
    public void onSuccess(Call2<T, Object> call, Response<T> response) {
        // The body is forwarded without a null check, so onSuccess(T) can receive null.
        onSuccess(response.body());
    }

    @Override
    public void performUpdate(Response<T> result) {
        // An update with no response or no body is dropped instead of being forwarded.
        if (result != null && result.body() != null)
            performUpdate(result.body());
    }
}
