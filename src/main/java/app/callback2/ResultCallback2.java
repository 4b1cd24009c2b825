package app.callback2;

import app.network.request.ErrorResponse;

/**
 * Callback receiving either a result or an error.
 */
public interface ResultCallback2<T> {
    /**
     * Called with the result when the request succeeds.
     */
    void OnSuccess(T data);

    /**
     * Called with the error in place of OnSuccess.
     */
    void OnFailure(ErrorResponse error);
}
